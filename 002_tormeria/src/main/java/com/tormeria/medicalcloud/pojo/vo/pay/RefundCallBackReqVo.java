/*
 * Holds the fields of a refund notification that the payment service posts back. Jackson reads
 * refundTime with the pattern and zone below, so a time string in any other layout fails to bind.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 支付服务退款回调参数；验签时整个对象转为键值对，sign 为签名
 */
@Data
@ApiModel("退款回调参数")
public class RefundCallBackReqVo {

    @ApiModelProperty(value = "应用ID，用于查找验签密钥")
    private String applyId;

    @ApiModelProperty(value = "返回码 SUCCESS/FAIL")
    private String returnCode;

    @ApiModelProperty(value = "商户订单号")
    private String outTradeNo;

    @ApiModelProperty(value = "退款单号")
    private String refundNo;

    @ApiModelProperty(value = "退款金额")
    private BigDecimal refundMoney;

    /**
     * Fixing GMT+8 means a string such as "2000-01-01 08:00:00" is read as the same instant
     * whatever the server's default zone is.
     */
    @ApiModelProperty(value = "退款时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date refundTime;

    @ApiModelProperty(value = "签名")
    private String sign;
}
