/*
 * Carries one notification about an order, sent either after payment completes or when it is
 * refunded, with operationType telling the two apart. It adds order identifiers, timing, operator
 * details and a per-channel breakdown of the money to whatever MLCommonRequestVO supplies. Every
 * amount is held as text, so a receiver that adds or compares them has to parse them first, and
 * nothing in the class checks that the parts add up to payAmount or orderAmount. The class is a
 * plain holder: each field is read and written only through its own getter and setter, with no
 * defaults and no validation.
 */
package com.tormeria.ml.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value ="请求支付完成后、退款推送请求参数")
public class MLPaySuccessRequestVO extends MLCommonRequestVO {

    @ApiModelProperty(value = "处方id")
    private String mainId;

    @ApiModelProperty(value = "订单id")
    private String orderId;

    @ApiModelProperty(value = "第三方订单id")
    private String threeOrderId;

    /**
     * A Long rather than a Date; every field starts as null, so an unset time stays null instead
     * of becoming zero.
     */
    @ApiModelProperty(value = "支付时间戳")
    private Long payTime;

    /**
     * Boxed Integer, so a request that omits it arrives as null rather than as either operation;
     * code that switches on it must handle that third case.
     */
    @ApiModelProperty(value = "订单操作类型 1 支付回调 2 退款")
    private Integer operationType;

    @ApiModelProperty(value = "操作人")
    private String operationUser;

    @ApiModelProperty(value = "备注")
    private String remarkContent;

    /**
     * Kept as a String although the listed codes are digits, so comparisons must be made against
     * text such as "2", not the number 2.
     */
    @ApiModelProperty(value = "支付渠道 1 微信支付  2 支付宝支付 3 银行卡支付 4 现金支付 5 医保支付 6 组合支付")
    private String payChannel;

    /**
     * Text such as "12.50"; parsing it with new BigDecimal keeps the exact cents, whereas a double
     * cannot hold every decimal amount exactly.
     */
    @ApiModelProperty(value = "支付金额")
    private String payAmount;

    @ApiModelProperty(value = "订单金额需要支付金额")
    private String orderAmount;

    @ApiModelProperty(value = "人民币支付金额")
    private String rmbAmount;

    @ApiModelProperty(value = "微信支付金额")
    private String wxAmount;

    @ApiModelProperty(value = "支付宝支付金额")
    private String zfbAmount;

    @ApiModelProperty(value = "银行卡支付金额")
    private String bankAmount;

    @ApiModelProperty(value = "医保卡支付金额")
    private String medicalCardAmount;

    @ApiModelProperty(value = "红包抵扣金额")
    private String couponAmount;

    @ApiModelProperty(value = "会员积分抵扣金额")
    private String memberAmount;
    /**
     * The rule that refunds must carry this value is stated only in the annotation; setRefundTime
     * accepts null and no code here checks it against operationType.
     */
    @ApiModelProperty(value = "订单退款时间戳  订单退款的时候不能为空")
    private Long refundTime;

    public String getMainId() {
        return mainId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getThreeOrderId() {
        return threeOrderId;
    }

    public Long getPayTime() {
        return payTime;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public String getOperationUser() {
        return operationUser;
    }

    public String getRemarkContent() {
        return remarkContent;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getRmbAmount() {
        return rmbAmount;
    }

    public String getWxAmount() {
        return wxAmount;
    }

    public String getZfbAmount() {
        return zfbAmount;
    }

    public String getBankAmount() {
        return bankAmount;
    }

    public String getMedicalCardAmount() {
        return medicalCardAmount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getMemberAmount() {
        return memberAmount;
    }

    public Long getRefundTime() {
        return refundTime;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setThreeOrderId(String threeOrderId) {
        this.threeOrderId = threeOrderId;
    }

    public void setPayTime(Long payTime) {
        this.payTime = payTime;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public void setOperationUser(String operationUser) {
        this.operationUser = operationUser;
    }

    public void setRemarkContent(String remarkContent) {
        this.remarkContent = remarkContent;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setRmbAmount(String rmbAmount) {
        this.rmbAmount = rmbAmount;
    }

    public void setWxAmount(String wxAmount) {
        this.wxAmount = wxAmount;
    }

    public void setZfbAmount(String zfbAmount) {
        this.zfbAmount = zfbAmount;
    }

    public void setBankAmount(String bankAmount) {
        this.bankAmount = bankAmount;
    }

    public void setMedicalCardAmount(String medicalCardAmount) {
        this.medicalCardAmount = medicalCardAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setMemberAmount(String memberAmount) {
        this.memberAmount = memberAmount;
    }

    public void setRefundTime(Long refundTime) {
        this.refundTime = refundTime;
    }
}
