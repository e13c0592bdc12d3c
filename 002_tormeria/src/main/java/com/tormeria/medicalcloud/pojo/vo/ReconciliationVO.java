/*
 * One order row for daily reconciliation. It ties an order and prescription to their trade
 * numbers, merchant, channel, method, amounts, status, and pay and refund times.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 日对账订单数据
 */
@Data
public class ReconciliationVO {

    @ApiModelProperty(value = "订单ID")
    private String orderId;

    @ApiModelProperty(value = "处方ID")
    private String mainId;

    @ApiModelProperty(value = "订单编号")
    private String orderSeq;

    @ApiModelProperty(value = "交易单号")
    private String dealSeq;

    @ApiModelProperty(value = "支付流水号")
    private String bankTradeNo;

    /**
     * merchantId and mchId are two distinct merchant identifiers kept side by side.
     */
    @ApiModelProperty(value = "商户编号")
    private String merchantId;

    @ApiModelProperty(value = "商户号")
    private String mchId;

    @ApiModelProperty(value = "机构编码")
    private String organCode;

    @ApiModelProperty(value = "支付渠道")
    private String channelCode;

    @ApiModelProperty(value = "支付方式")
    private String payMethod;

    /**
     * orderAmount and payAmount are separate exact BigDecimals, so a row can report both.
     */
    @ApiModelProperty(value = "订单金额")
    private BigDecimal orderAmount;

    @ApiModelProperty(value = "支付金额")
    private BigDecimal payAmount;

    @ApiModelProperty(value = "订单状态")
    private Integer status;

    /**
     * Both times are preformatted 19-character strings, not Date objects.
     */
    @ApiModelProperty(value = "支付时间 yyyy-MM-dd HH:mm:ss")
    private String payTime;

    @ApiModelProperty(value = "退款时间 yyyy-MM-dd HH:mm:ss")
    private String refundTime;
}
