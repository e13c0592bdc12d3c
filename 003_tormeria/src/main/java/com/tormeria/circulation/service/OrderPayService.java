package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.vo.order.CancelOrderRequestVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.BaseOperationDto;
import com.tormeria.medicalcloud.pojo.vo.pay.DownStorePayVO;
import com.tormeria.medicalcloud.pojo.vo.pay.DrugPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.LogisticsPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.LogisticsRefundReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.PayNotifyReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundCallBackReqVo;

/**
 * 订单支付服务接口
 *
 */
public interface OrderPayService {

    /**
     * 日间药
     */
    boolean createDownStoreDrug(DownStorePayVO requestVO);


    /**
     * 取消订单
     * @param cancelOrderRequestVO
     * @return
     */
    boolean cancelOrder(CancelOrderRequestVO cancelOrderRequestVO);

    /**
     * 联机3期创建订单
     */
    BaseResponse createTradeDrug(DrugPayReqVO requestVO);

    /**
     * 配送费支付
     */
    BaseResponse createTradeLogistics(LogisticsPayReqVO requestVO);

    /**
     * 药品退款
     */
    BaseResponse refundLogistics(RefundCallBackReqVo requestVO);

    /**
     * 配送费回调
     */
    BaseResponse logisticsPayCall(PayNotifyReqVO requestVO);

    /**
     * 申请退款 更新状态
     */
    BaseResponse<String> applyRefundSecond(BaseOperationDto vo);

    /**
     * 配送费退款申请
     * @param vo
     * @return
     */
    BaseResponse applyRefundLogistics(LogisticsRefundReqVO vo);
}
