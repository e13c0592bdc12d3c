/*
 * A mutable request body carrying a prescription order's outcome (review rejected or order
 * complete) with its verification, pharmacy, delivery, payment and courier details; the Swagger
 * annotations describe each field in the generated API docs. Every getter and setter simply reads
 * or writes its field, with no checks or conversion, so callers get back exactly what was set,
 * including null. Times stay as text rather than parsed dates, and the fee is a BigDecimal so
 * amounts keep exact decimal values.
 */
package com.tormeria.three.zkhouse.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * <p>
 *   处方发货传入参数
 * </p>
 *
 */

@ApiModel(value = "订单发货接口入参")
public class ZKRequestUpdateOrderMainStatusVO {

    /**
     * 订单id
     */
    @ApiModelProperty("订单ID")
    private String orderId;

    /**
     * 1、处方审核不通过；2、订单完成
     */
    @ApiModelProperty("1、处方审核不通过；2、订单完成")
    private Integer status;

    /**
     * 处方核销时间:yyyy-MM-dd HH:mm:ss
     */
    @ApiModelProperty("处方核销时间:yyyy-MM-dd HH:mm:ss")
    private String verificationTime;

    /**
     * 药房编码
     */
    @ApiModelProperty("药房编码")
    private String deliveryFirmCode;

    /**
     * 药房名称
     */
    @ApiModelProperty("药房名称")
    private String deliveryFirmName;

    /**
     * 处方核销人编码
     */
    @ApiModelProperty("处方核销人编码")
    private String deliveryPeople;

    /**
     * 处方核销人姓名
     */
    @ApiModelProperty("处方核销人姓名")
    private String deliveryPeopleName;

    /**
     * 处方开始配送日期:yyyy-MM-dd HH:mm:ss
     */
    @ApiModelProperty("处方开始配送日期:yyyy-MM-dd HH:mm:ss")
    private String deliverySTDate;

    /**
     * 处方完成配送日期
     */
    @ApiModelProperty("处方完成配送日期")
    private String deliveryEndDate;

    /**
     * 配送金额
     */
    @ApiModelProperty("配送金额")
    private BigDecimal deliveryFee;

    /**
     * 支付交易流水号
     */
    @ApiModelProperty("支付交易流水号")
    private String tradeNo;

    /**
     * 快递公司
     */
    @ApiModelProperty(value = "快递公司")
    private String express;

    /**
     * 运单号
     */
    @ApiModelProperty(value = "运单号")
    private String expressno;

    public String getOrderId() {
        return orderId;
    }

    /**
     * Because status is an Integer, an unset status reads as null, not 0; the annotation names 1
     * for prescription review not passed and 2 for order complete, and nothing in this class
     * rejects other values.
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * Comes back as the raw string; nothing here parses it against yyyy-MM-dd HH:mm:ss, so a
     * malformed time passes through unchanged.
     */
    public String getVerificationTime() {
        return verificationTime;
    }

    public String getDeliveryFirmCode() {
        return deliveryFirmCode;
    }

    public String getDeliveryFirmName() {
        return deliveryFirmName;
    }

    public String getDeliveryPeople() {
        return deliveryPeople;
    }

    public String getDeliveryPeopleName() {
        return deliveryPeopleName;
    }

    public String getDeliverySTDate() {
        return deliverySTDate;
    }

    public String getDeliveryEndDate() {
        return deliveryEndDate;
    }

    /**
     * BigDecimal keeps the scale it was given, so 5.0 and 5.00 differ under equals while compareTo
     * treats them as equal.
     */
    public BigDecimal getDeliveryFee() {
        return deliveryFee;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getExpress() {
        return express;
    }

    public String getExpressno() {
        return expressno;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Accepts any Integer, null included; checking for the codes 1 and 2 falls to whoever reads
     * the value.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setVerificationTime(String verificationTime) {
        this.verificationTime = verificationTime;
    }

    public void setDeliveryFirmCode(String deliveryFirmCode) {
        this.deliveryFirmCode = deliveryFirmCode;
    }

    public void setDeliveryFirmName(String deliveryFirmName) {
        this.deliveryFirmName = deliveryFirmName;
    }

    public void setDeliveryPeople(String deliveryPeople) {
        this.deliveryPeople = deliveryPeople;
    }

    public void setDeliveryPeopleName(String deliveryPeopleName) {
        this.deliveryPeopleName = deliveryPeopleName;
    }

    public void setDeliverySTDate(String deliverySTDate) {
        this.deliverySTDate = deliverySTDate;
    }

    public void setDeliveryEndDate(String deliveryEndDate) {
        this.deliveryEndDate = deliveryEndDate;
    }

    /**
     * Holds the reference it is given; sharing it is harmless since BigDecimal is immutable.
     */
    public void setDeliveryFee(BigDecimal deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    /**
     * Like every setter here, this accepts null and does no trimming or format check on the
     * waybill number.
     */
    public void setExpressno(String expressno) {
        this.expressno = expressno;
    }
}
