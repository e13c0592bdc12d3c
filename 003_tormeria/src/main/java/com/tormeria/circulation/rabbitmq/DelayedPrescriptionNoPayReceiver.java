/*
 * Marks a prescription as UNPAID_TIME_OUT when its delayed no-pay message arrives, but only while
 * it is still ZRYH_UNPAID. Any other status, such as one reached by paying in the meantime, leaves
 * it untouched. The status update is written first and the remark row second, and mapper
 * exceptions propagate out of the handler.
 */
package com.tormeria.circulation.rabbitmq;

import com.alibaba.fastjson.JSON;
import com.tormeria.circulation.common.enums.DrugMainStatusEnum;
import com.tormeria.circulation.common.enums.RemarkTypeEnum;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugRemarkMapper;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugRemarkEntity;
import com.tormeria.circulation.utils.GenSeqUtils;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
* @Description: 处方超过规定时间未支付，自动改为超时未支付
*/
@Component
public class DelayedPrescriptionNoPayReceiver {
    
    private static final Logger log = LoggerFactory.getLogger(DelayedPrescriptionNoPayReceiver.class);

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;
    
    @Autowired
    private MosDrugRemarkMapper mosDrugRemarkService;

    @RabbitListener(queues = "prescription.delayed.main.no.pay.queue")
    @RabbitHandler
    public void addMainNoPay(String mainId) {
       log.info("开始执行订单超时未支付执行,mainID:"+ mainId);
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
        if(drugMainEntity == null){
            log.info("没有找到该处方，退出任务!");
            return;
        }
        log.info("找到处方:" + JSON.toJSONString(drugMainEntity));
        // This status check makes a late or repeated message harmless: once the prescription has
        // left ZRYH_UNPAID, nothing is written.
        if(DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(drugMainEntity.getItemStatus())){
            log.info("处方状态为未支付，开始执行修改为超时未支付!");
            // The update uses a new entity carrying only xId and the new status, so none of the
            // other loaded fields are sent back.
            DrugMainEntity drugMainEntityNew = new DrugMainEntity();
            drugMainEntityNew.setxId(drugMainEntity.getxId());
            drugMainEntityNew.setItemStatus(DrugMainStatusEnum.UNPAID_TIME_OUT.getValue());
            mosDrugMainMapper.updateByPrimaryKeySelective(drugMainEntityNew);
            //添加备注信息
            DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
            drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
            drugRemarkEntity.setxUpdateTime(new Date());
            drugRemarkEntity.setRemarkContent("超时未支付");
            drugRemarkEntity.setMainId(drugMainEntity.getxId());
            // The UNPAY_MAIN_TIME_OUT remark type pairs with the status set above, and the remark
            // is attributed to "ADMIN".
            drugRemarkEntity.setRemarkType(RemarkTypeEnum.UNPAY_MAIN_TIME_OUT.getValue());
            drugRemarkEntity.setRemarkUser("ADMIN");
            drugRemarkEntity.setxCreateTime(new Date());
            mosDrugRemarkService.insert(drugRemarkEntity);
            log.info("添加超时未支付处方备注，完成更改！");
        }else {
            log.info("订单没有超时，取消修改!");
        }
    }
}
