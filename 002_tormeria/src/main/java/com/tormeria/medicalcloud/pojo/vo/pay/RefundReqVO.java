/*
 * Bundles the order number, the platform trade number, the merchant and the amount for one refund
 * request to the payment service. payAmount is a BigDecimal, so the amount passes through without
 * floating-point rounding.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 向支付服务申请退款的内部参数
 */
@Data
public class RefundReqVO {

    @ApiModelProperty(value = "订单号")
    private String orderSeq;

    @ApiModelProperty(value = "支付平台交易流水号")
    private String dealSeq;

    @ApiModelProperty(value = "商户号")
    private String merchantId;

    /**
     * This is a plain Integer, so values other than 1 and 2 are not rejected here.
     */
    @ApiModelProperty(value = "商户类型 1:药品 2:物流")
    private Integer merchantType;

    @ApiModelProperty(value = "支付方式")
    private String payMethod;

    @ApiModelProperty(value = "支付金额")
    private BigDecimal payAmount;
}
