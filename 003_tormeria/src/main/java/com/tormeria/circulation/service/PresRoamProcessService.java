/*
 * Declares the payment steps for a drug order: creating a trade order, handling the payment
 * callback for an order, applying for a refund again, and handling the refund callback.
 */
package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugOrderEntity;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.BaseOperationDto;
import com.tormeria.medicalcloud.pojo.vo.pay.DrugPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.PayNotifyReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundCallBackReqVo;

public interface PresRoamProcessService {

    /**
     * 创建支付交易订单
     * @param vo
     * @return
     */
    BaseResponse createTradeOrder(DrugPayReqVO vo);

    /**
     * 支付回调
     * @param body
     * @param singOrder
     * @param drugMainEntity
     */
    BaseResponse<String> orderNotify(PayNotifyReqVO body, DrugOrderEntity singOrder, DrugMainEntity drugMainEntity);

    /**
     * 订单退款(对订单二次申请退款)
     * @param vo
     * @param drugMainEntity
     * @return
     */
    BaseResponse<String> applyRefundSecond(BaseOperationDto vo, DrugMainEntity drugMainEntity);

    /**
     * Unlike the payment callback, this returns nothing, so the caller gets no response object
     * back from the refund callback.
     */
    void refundNotify(DrugMainEntity orderByOutTradeNo, RefundCallBackReqVo vo);

}
