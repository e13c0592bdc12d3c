/*
 * Plain data holder for order and payment details, with getters, setters, equals, hashCode and
 * toString generated by Lombok. It declares no validation constraints, so any field may be null.
 * Amounts use BigDecimal to keep exact decimal values.
 */
package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class DrugOrderDTO {

    @ApiModelProperty(value = "医嘱ID")
    private String mainId;

    @ApiModelProperty(value = "医嘱状态")
    private Integer itemStatus;

    /**
     * The API documentation labels this field appCode, not presOrgan.
     */
    @ApiModelProperty(value = "appCode")
    private String presOrgan;

    @ApiModelProperty("药品总价")
    private BigDecimal price;

    @ApiModelProperty(value = "订单ID")
    private String orderId;

    @ApiModelProperty(value = "交易单号")
    private String dealSeq;

    @ApiModelProperty(value = "订单编号")
    private String orderSeq;

    @ApiModelProperty(value = "订单支付状态")
    private Integer orderStatus;

    /**
     * The description gives 1 for a drug order and 2 for an express order; nothing here restricts
     * the value to those two.
     */
    @ApiModelProperty(value = "订单类型 1 药品订单 2 快递订单")
    private Integer orderType;

    @ApiModelProperty(value = "支付方式")
    private String payMethod;

    @ApiModelProperty(value = "支付金额")
    private BigDecimal payAmount;

    /**
     * Stored as a String, so its format is not checked here.
     */
    @ApiModelProperty(value = "支付时间")
    private String payTime;

    @ApiModelProperty(value = "支付流水号")
    private String bankTradeNo;

    @ApiModelProperty("商户编号")
    private String merchantId;

    @ApiModelProperty("业务系统编号")
    private String bizSysSeq;

    @ApiModelProperty("药品总金额")
    private BigDecimal drugTotalAmount;
}
