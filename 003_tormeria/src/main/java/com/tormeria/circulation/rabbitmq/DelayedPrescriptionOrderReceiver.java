/*
 * Auto-completes an in-store pickup prescription when a delayed message carrying its mainId
 * arrives. A prescription still in TO_TAKE is set to FINISH, gets a TAKE_MEDICAL remark, has its
 * new status sent through DrugMainManage, and, for the JIUJIANG_ZYY presOrgan, is synced to the
 * hospital on the thread pool. A missing prescription or any other status ends the method with
 * only a log line.
 */
package com.tormeria.circulation.rabbitmq;

import com.alibaba.fastjson.JSON;
import com.tormeria.circulation.common.enums.DrugMainStatusEnum;
import com.tormeria.circulation.common.enums.HospitalHISPushMainEnum;
import com.tormeria.circulation.common.enums.RemarkTypeEnum;
import com.tormeria.circulation.manage.DrugMainManage;
import com.tormeria.circulation.manage.JiujiangPresSyncManage;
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
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Component;

/**
* @Description: 到店支付完成72小时自动完成
*/
@Component
public class DelayedPrescriptionOrderReceiver {
    
    private static final Logger log = LoggerFactory.getLogger(DelayedPrescriptionOrderReceiver.class);

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;
    
    @Autowired
    private MosDrugRemarkMapper mosDrugRemarkService;

    @Autowired
    private DrugMainManage drugMainManage;

    @Autowired
    private JiujiangPresSyncManage jiujiangPresSyncManage;
    @Autowired
    private ThreadPoolTaskExecutor threadPoolExecutor;

    @RabbitListener(queues = "prescription.delayed.order.test_pre_new")
    @RabbitHandler
    public void process(String mainId) {
       log.info("开始执行到店支付完成72小时自动完成取药,mainID:"+ mainId);
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
        if(drugMainEntity == null){
            log.info("没有找到该处方，退出任务!");
            return;
        }
        log.info("找到处方:" + JSON.toJSONString(drugMainEntity));
        // Only TO_TAKE is acted on, so a repeated message finds FINISH and changes nothing.
        if(DrugMainStatusEnum.TO_TAKE.getValue().equals(drugMainEntity.getItemStatus())){
            log.info("处方状态为代取药，开始启动完成取药动作!");
            // The update entity holds only the id and the FINISH status, so the other loaded
            // fields are not written back.
            DrugMainEntity drugMainEntityNew = new DrugMainEntity();
            drugMainEntityNew.setxId(drugMainEntity.getxId());
            drugMainEntityNew.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
            mosDrugMainMapper.updateByPrimaryKeySelective(drugMainEntityNew);
            //添加取药完成的备注信息
            DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
            drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
            drugRemarkEntity.setxUpdateTime(new Date());
            drugRemarkEntity.setRemarkContent("72小时自动取药完成");
            drugRemarkEntity.setMainId(drugMainEntity.getxId());
            drugRemarkEntity.setRemarkType(RemarkTypeEnum.TAKE_MEDICAL.getValue());
            drugRemarkEntity.setRemarkUser("ADMIN");
            drugRemarkEntity.setxCreateTime(new Date());
            mosDrugRemarkService.insert(drugRemarkEntity);
            log.info("添加备注成功，完成更改！");
            log.info("72小时自动完成取药结束!");
            // The status notification runs synchronously after both database writes. An exception
            // here propagates after the status and remark are already stored.
            drugMainManage.sendPresStatusByMainId(drugMainEntityNew.getxId(),DrugMainStatusEnum.FINISH.getValue());
            // The lambda reads presOrgan from the originally loaded entity, because the update
            // entity carries only the id and status. It syncs using the mainId parameter.
            threadPoolExecutor.execute(() ->{
                if(HospitalHISPushMainEnum.JIUJIANG_ZYY.getAppCode().equals(drugMainEntity.getPresOrgan())){
                    jiujiangPresSyncManage.presSync(mainId,DrugMainStatusEnum.FINISH.getValue());
                }
            });
        }else {
            log.info("订单状态不为代取药，不修改!");
        }
    }
}
