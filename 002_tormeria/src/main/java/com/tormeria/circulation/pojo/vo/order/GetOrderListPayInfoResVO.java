/*
 * Carries one payment or refund record of an order in the DTP order sync response, with @Data
 * supplying accessors.
 */
package com.tormeria.circulation.pojo.vo.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * @description 订单信息同步接口出参订单支付信息对象
 */
@Data
@ApiModel("DTP订单信息同步接口出参订单支付信息对象")
public class GetOrderListPayInfoResVO {
    @ApiModelProperty("业务单号")
    private String viewId;

    @ApiModelProperty("支付类型code")
    private Integer payCode;

    @ApiModelProperty("支付类型名称")
    private String payName;

    /**
     * BigDecimal keeps the amount exact, free of binary floating-point rounding.
     */
    @ApiModelProperty("支付金额")
    private BigDecimal payValue;

    @ApiModelProperty("三方订单号")
    private String tradeNo;

    @ApiModelProperty("支付单号")
    private String dealTradeNo;

    @ApiModelProperty("发起支付时间")
    private String applyTime;

    @ApiModelProperty("支付成功时间")
    private String successTime;

    /**
     * This status is separate from type below, which marks a payment (1) or a refund (2).
     */
    @ApiModelProperty("支付状态 1：未支付 2：已支付")
    private Integer payStatus;

    @ApiModelProperty("1：支付 2：退款")
    private Integer type;

    @ApiModelProperty("卡号")
    private String cardNo;
}
