/*
 * Auto-completes every prescription tied to a logistics order sequence that is still in SENT
 * status. For each registration row, the prescription is loaded by mainId, set to FINISH, given a
 * RECEIVING remark, then reported in two ways: asynchronously to the hospital side, only for the
 * JIUJIANG_ZYY presOrgan, and synchronously to the platform through DynamicInvokePlatformServer.
 * Rows whose prescription is missing or in another status are skipped, so a repeated message
 * leaves finished prescriptions unchanged. No try/catch wraps the loop, so an exception ends
 * process and the remaining rows are not handled.
 */
package com.tormeria.circulation.rabbitmq;

import com.alibaba.fastjson.JSON;
import com.tormeria.circulation.abstracts.DynamicInvokePlatformServer;
import com.tormeria.circulation.common.enums.DrugMainStatusEnum;
import com.tormeria.circulation.common.enums.DynamicMethodTypeEnum;
import com.tormeria.circulation.common.enums.HospitalHISPushMainEnum;
import com.tormeria.circulation.common.enums.MLDrugMainOptionEnum;
import com.tormeria.circulation.common.enums.RemarkTypeEnum;
import com.tormeria.circulation.config.NodeConfig;
import com.tormeria.circulation.manage.JiujiangPresSyncManage;
import com.tormeria.circulation.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.pojo.entity.DrugLogisticsOrderRegEntity;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugRemarkEntity;
import com.tormeria.circulation.service.MosDrugRemarkService;
import com.tormeria.circulation.utils.GenSeqUtils;
import com.tormeria.ml.pojo.vo.MLUpdateSynchronizationMainStatusVO;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Component;

/**
* @Description: 物流延时未签收，系统自动完成
*/
@Component
public class DelayedLogisticsOrderReceiver {
    private static final Logger log = LoggerFactory.getLogger(DelayedLogisticsOrderReceiver.class);

    @Autowired
    private MosDrugLogisticsOrderRegMapper mosDrugLogisticsOrderRegMapper;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private MosDrugRemarkService mosDrugRemarkService;

    @Autowired
    private DynamicInvokePlatformServer dynamicInvokePlatformServer;

    @Autowired
    private JiujiangPresSyncManage jiujiangPresSyncManage;

    @Autowired
    private ThreadPoolTaskExecutor threadPoolExecutor;

    @Autowired
    private NodeConfig nodeConfig;

    @RabbitListener(queues = "logistics.delayed.order.test_pre_new")
    @RabbitHandler
    public void process(String logisticsOrderSeq) {
        log.info("开始执行代签收变成已签收定时任务，id:{}", logisticsOrderSeq);
        log.info("=========================logisticsOrderId: "+logisticsOrderSeq);
        //查询当前物流单信息
        List<DrugLogisticsOrderRegEntity> mosDrugLogisticsOrderRegEntityList = mosDrugLogisticsOrderRegMapper.selectByLogisticsOrderSeq(logisticsOrderSeq);
        log.info("mosDrugLogisticsOrderRegEntityList->{}",mosDrugLogisticsOrderRegEntityList.toString());
        mosDrugLogisticsOrderRegEntityList.stream().forEach(mosDrugLogisticsOrderRegEntity -> {
            //确认当前处方是否为已送达状态
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mosDrugLogisticsOrderRegEntity.getMainId());
            log.info("处方信息为：{}", JSON.toJSONString(drugMainEntity));
            // Only SENT moves to FINISH. A second delivery finds FINISH and does nothing for that
            // row.
            if (Objects.nonNull(drugMainEntity) && DrugMainStatusEnum.SENT.getValue().equals(drugMainEntity.getItemStatus())) {
                //修改当前的处方状态为已完成
                drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                // The whole loaded entity is passed here. The prescription receivers instead pass
                // a fresh entity holding only xId and itemStatus.
                mosDrugMainMapper.updateByPrimaryKeySelective(drugMainEntity);
                log.info("{}，该处方状态已经修改成已完成", drugMainEntity.getxId());
                //添加自动收货的备注信息
                DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
                // The remark gets a generated id and is authored as "ADMIN". Its text states that
                // the receipt was completed automatically after 72 hours.
                drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
                drugRemarkEntity.setxUpdateTime(new Date());
                drugRemarkEntity.setRemarkContent("72小时未收货，自动收货完成");
                drugRemarkEntity.setMainId(drugMainEntity.getxId());
                drugRemarkEntity.setRemarkType(RemarkTypeEnum.RECEIVING.getValue());
                drugRemarkEntity.setRemarkUser("ADMIN");
                drugRemarkEntity.setxCreateTime(new Date());
                mosDrugRemarkService.insert(drugRemarkEntity);
                //异步推送医院处方状态
                threadPoolExecutor.execute(() -> {
                    if (HospitalHISPushMainEnum.JIUJIANG_ZYY.getAppCode().equals(drugMainEntity.getPresOrgan())) {
                        jiujiangPresSyncManage.presSync(drugMainEntity.getxId(), DrugMainStatusEnum.FINISH.getValue());
                    }
                });
                //同步处方状态到平台
                MLUpdateSynchronizationMainStatusVO mlUpdateSynchronizationMainStatusVO = new MLUpdateSynchronizationMainStatusVO();
                // The platform expects the status as a string, so the ML_MAIN_SUCCESS value is
                // converted with toString.
                mlUpdateSynchronizationMainStatusVO.setStatus(MLDrugMainOptionEnum.ML_MAIN_SUCCESS.getValue().toString());
                mlUpdateSynchronizationMainStatusVO.setMainId(drugMainEntity.getxId());
                // The enum constant's name() is the dispatch key. organId is parsed with
                // Integer.valueOf, so a null or non-numeric organId throws NumberFormatException
                // and stops the loop.
                dynamicInvokePlatformServer.adapterConfig(DynamicMethodTypeEnum.DRUG_STORE_UPDATE_MAIN_STATUS.name(), Integer.valueOf(drugMainEntity.getOrganId()), mlUpdateSynchronizationMainStatusVO);
            }
        });
        // This line is reached only if every row was processed without an exception.
        log.info("本次修改物流已签收定时任务完成");
    }
}
