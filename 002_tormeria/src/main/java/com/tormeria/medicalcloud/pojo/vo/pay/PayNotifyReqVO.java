/*
 * Payment callback body carrying return and result codes, merchant and trade numbers, channel,
 * service code, amount, pay time and a signature.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 支付服务支付回调参数；验签时整个对象转为键值对，sign 为签名
 */
@Data
@ApiModel("支付回调参数")
public class PayNotifyReqVO {

    /**
     * returnCode and resultCode are separate fields, each holding its own SUCCESS or FAIL.
     */
    @ApiModelProperty(value = "返回码 SUCCESS/FAIL")
    private String returnCode;

    @ApiModelProperty(value = "支付结果 SUCCESS/FAIL")
    private String resultCode;

    @ApiModelProperty(value = "商户号")
    private String mchId;

    @ApiModelProperty(value = "商户订单号")
    private String outTradeNo;

    @ApiModelProperty(value = "支付平台交易流水号")
    private String dealTradeNo;

    @ApiModelProperty(value = "第三方交易号")
    private String tradeNo;

    @ApiModelProperty(value = "支付渠道")
    private String payChannel;

    @ApiModelProperty(value = "业务编码")
    private String serviceCode;

    @ApiModelProperty(value = "支付金额")
    private BigDecimal totalAmount;

    @ApiModelProperty(value = "支付时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date payTime;

    /**
     * sign sits on the same object as the data fields it signs.
     */
    @ApiModelProperty(value = "签名")
    private String sign;
}
