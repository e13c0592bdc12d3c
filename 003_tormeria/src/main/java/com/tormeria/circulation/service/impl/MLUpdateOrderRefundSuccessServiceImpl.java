/*
 * Handles a refund-success callback for a drug order. Once a refund time is present, it marks the
 * order refunded, sets the linked main record's refund and item statuses, moves the matching paid
 * bill to refunded and writes a refund remark. It relies on the bill written by the
 * payment-success handler, which it looks up by the order's orderSeq with PAID status. All steps
 * share one transaction that rolls back on any exception.
 */
package com.tormeria.circulation.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.circulation.annotation.PresRoamProcessCode;
import com.tormeria.circulation.common.enums.DrugMainStatusEnum;
import com.tormeria.circulation.common.enums.OrderStatusEnum;
import com.tormeria.circulation.common.enums.PayBillOrderStatusEnum;
import com.tormeria.circulation.common.enums.PayStatusEnum;
import com.tormeria.circulation.common.enums.RemarkTypeEnum;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugOrderMapper;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugOrderEntity;
import com.tormeria.circulation.pojo.entity.DrugRemarkEntity;
import com.tormeria.circulation.pojo.entity.ServicePayBillEntity;
import com.tormeria.circulation.service.IMLUpdateMainOrderStatusService;
import com.tormeria.circulation.service.MosDrugMainService;
import com.tormeria.circulation.service.MosDrugOrderService;
import com.tormeria.circulation.service.MosDrugRemarkService;
import com.tormeria.circulation.service.ServicePayBillService;
import com.tormeria.circulation.utils.DateUtils;
import com.tormeria.circulation.utils.GenSeqUtils;
import com.tormeria.ml.pojo.vo.MLPaySuccessRequestVO;
import com.tormeria.ml.pojo.vo.MLUpdateOrderStatusCommonVO;

import java.util.Date;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 退款成功触发
 * 更新主订单状态、子单状态
 *
 */

@Service("mLUpdateOrderRefundSuccessServiceImpl")
@PresRoamProcessCode("2_ML_UPDATE_PAY_ORDER_STATUS_SUFFIX")//处理指定后缀类型
public class MLUpdateOrderRefundSuccessServiceImpl implements IMLUpdateMainOrderStatusService {
    private static final Logger log = LoggerFactory.getLogger(MLUpdateOrderRefundSuccessServiceImpl.class);


    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    @Autowired
    private MosDrugOrderService mosDrugOrderService;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private MosDrugRemarkService mosDrugRemarkService;

    @Autowired
    private MosDrugMainService mosDrugMainService;

    @Autowired
    private ServicePayBillService servicePayBillService;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Integer updateStatus(MLUpdateOrderStatusCommonVO mlUpdateOrderMainStatusVO) {
        log.info("美零调用了我方 退款 完成修改状态接口");

        MLPaySuccessRequestVO mlPaySuccessRequestVO = mlUpdateOrderMainStatusVO.getMlPaySuccessRequestVO();

        // Only the refund time is required. It is converted the same way for the order here and
        // for the bill below.
        if(Objects.isNull(mlPaySuccessRequestVO.getRefundTime())){
            throw new BusinessException("退款时间为空");
        }

        // 更新主子订单表信息
        // 查询主子订单表
        DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryById(mlPaySuccessRequestVO.getOrderId());
        if(Objects.isNull(drugOrderEntity)){
            throw new BusinessException("该订单ID找不到对应的订单");
        }

        // Only the key, the REFUNDED status and the refund time are set on the entity passed to
        // update, so the payment amounts stored at payment time are not part of this update.
        DrugOrderEntity drugOrderEntityNew = new DrugOrderEntity();
        drugOrderEntityNew.setxId(drugOrderEntity.getxId());
        drugOrderEntityNew.setStatus(OrderStatusEnum.REFUNDED.getValue());
        drugOrderEntityNew.setRefundTime(DateUtils.getDateByTimeStampSecond(mlPaySuccessRequestVO.getRefundTime()));
        mosDrugOrderService.update(drugOrderEntityNew);

        //更新主单信息
        DrugMainEntity drugMainEntity = mosDrugMainService.queryById(drugOrderEntity.getMainId());
        // refundStatus takes the order-status REFUNDED value, and the item status becomes
        // DEPLOY_BACK.
        drugMainEntity.setRefundStatus(OrderStatusEnum.REFUNDED.getValue());
        drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
        mosDrugMainService.update(drugMainEntity);

        //更新已支付的账单信息
        ServicePayBillEntity servicePayBillEntity = servicePayBillService.selectByOutTradeNoAndStatus(drugOrderEntity.getOrderSeq(), PayBillOrderStatusEnum.PAID.getValue());
        // A missing bill is only logged, and the order, main and remark writes still go ahead.
        if(Objects.isNull(servicePayBillEntity)){
            log.warn("药品退款回调接口未找到已支付账单, orderSeq:{}", drugOrderEntity.getOrderSeq());
        } else {
            servicePayBillEntity.setStatus(PayBillOrderStatusEnum.REFUNDED.getValue());
            servicePayBillEntity.setTradeStatus(PayStatusEnum.SUCCESS.getValue());
            servicePayBillEntity.setRefundTime(DateUtils.getDateByTimeStampSecond(mlPaySuccessRequestVO.getRefundTime()));
            // Refund amount is the full dealAmount, which the payment handler set to the order's
            // payAmount. A bill with dealAmount 15.50 therefore records 15.50 refunded.
            servicePayBillEntity.setRefundAmount(servicePayBillEntity.getDealAmount());

            log.info("药品退款回调接口更新账单信息订单状态:{}", JSON.toJSONString(servicePayBillEntity));
            servicePayBillService.update(servicePayBillEntity);
        }

        DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
        drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
        drugRemarkEntity.setxUpdateTime(new Date());
        drugRemarkEntity.setRemarkContent("美零调用康云退款接口");
        drugRemarkEntity.setMainId(drugMainEntity.getxId());
        drugRemarkEntity.setRemarkType(RemarkTypeEnum.REFUND.getValue());
        drugRemarkEntity.setRemarkUser("ADMIN");
        drugRemarkEntity.setxCreateTime(new Date());
        mosDrugRemarkService.insert(drugRemarkEntity);
        return 1;
    }
}
