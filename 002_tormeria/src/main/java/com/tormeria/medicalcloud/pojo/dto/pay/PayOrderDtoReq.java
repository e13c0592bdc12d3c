/*
 * Order and pay request for a prescription: payment method and channel, the chosen pharmacy and
 * the shipping type.
 */
package com.tormeria.medicalcloud.pojo.dto.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 处方下单支付请求参数
 */
@Data
public class PayOrderDtoReq {

    @ApiModelProperty(value = "处方id")
    private String mainId;

    @ApiModelProperty(value = "支付方式")
    private String payMethod;

    @ApiModelProperty(value = "支付渠道")
    private String payChannel;

    @ApiModelProperty(value = "药房id")
    private String drugStoreId;

    /**
     * An Integer code taken from OrderTypeEnum.
     */
    @ApiModelProperty(value = "配送方式 OrderTypeEnum")
    private Integer shippingType;
}
