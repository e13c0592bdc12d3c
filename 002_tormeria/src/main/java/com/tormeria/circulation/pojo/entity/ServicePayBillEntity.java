/*
 * Payment bill for a service order: app and organisation, service codes, application number,
 * goods, payment channel, merchant and platform trade numbers, trade status, billed and paid
 * amounts, trade time, refund numbers, refund amount and time, and a bill status.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 支付账单
 */
@Data
public class ServicePayBillEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    private Long id;

    @ApiModelProperty("appCode")
    private String appCode;

    @ApiModelProperty("机构id")
    private String organId;

    @ApiModelProperty("机构名称")
    private String organName;

    @ApiModelProperty("服务码")
    private String serviceCode;

    @ApiModelProperty("业务服务码")
    private String workServiceCode;

    @ApiModelProperty("申请单号")
    private String applyCode;

    @ApiModelProperty("商品信息")
    private String goodsInfo;

    @ApiModelProperty("支付渠道")
    private String payChannel;

    @ApiModelProperty("商户订单号")
    private String outTradeNo;

    @ApiModelProperty("交易流水号")
    private String tradeNo;

    @ApiModelProperty("支付流水号")
    private String dealTradeNo;

    /**
     * The trade status is text, while the bill's own status is an Integer, so the two are tracked
     * separately.
     */
    @ApiModelProperty("交易状态")
    private String tradeStatus;

    /**
     * orderAmount is the billed sum and dealAmount the sum actually paid; both are BigDecimal, so
     * their difference is exact.
     */
    @ApiModelProperty("订单金额")
    private BigDecimal orderAmount;

    @ApiModelProperty("实付金额")
    private BigDecimal dealAmount;

    @ApiModelProperty("交易时间")
    private Date tradeTime;

    @ApiModelProperty("退款流水号")
    private String refundNo;

    @ApiModelProperty("商户退款单号")
    private String outRefundNo;

    @ApiModelProperty("退款金额")
    private BigDecimal refundAmount;

    @ApiModelProperty("退款时间")
    private Date refundTime;

    @ApiModelProperty("账单状态")
    private Integer status;
}
