/*
 * Holds one drug purchase order as a mutable record extending BaseEntity. It covers payer and
 * order identifiers, payment, expiry and next-purchase times, and the amount breakdown across
 * medical insurance, self-paid and per-channel payments. It also holds invoice links and status
 * and type codes. Every field has a plain getter and setter that return or assign it unchanged, so
 * values read back as last set, or null if never set. No method derives, validates or reconciles
 * any amount, so relationships such as totals versus their parts are kept only by the code that
 * fills the entity.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Numeric and date fields use wrapper or object types, so an unset field reads as null rather than
 * zero. Unboxing status or orderType into an int before they are set throws NullPointerException.
 */
public class DrugOrderEntity extends BaseEntity {
    /**
     * Fixed serialization version; under Java serialization, changing it makes instances written
     * with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String mainId;
    private String merchantId;
    // 红票路径
    private String redInvoiceUrl;
    // 发票路径
    private String invoiceUrl;
    // 用户id
    private String userId;
    // 订单渠道
    private Integer orderSource;
    // 交易流水号
    private String dealSeq;
    // 订单号
    private String orderSeq;
    // 银行流水号
    private String bankTradeNo;
    // 支付时间
    private Date payTime;
    // 到期作废时间
    private Date invalidTime;
    // 下次购买时间
    private Date nextBuyTime;
    // 支付方式
    private String payMethod;
    // 支付金额
    private BigDecimal payAmount;
    // 订单总金额
    private BigDecimal orderAmount;
    // 药品总金额
    private BigDecimal totalDrugAmount;
    // 医保金额
    private BigDecimal fundAmount;
    // 自费金额
    private BigDecimal selfAmount;
    // 医保医师服务费（线上处方费/线上问诊费）
    private BigDecimal physicianServiceAmount;
    // 医保机构编号
    private String organCode;
    // 业务系统流水
    private String bizSysSeq;
    // 支付渠道
    private String channelCode;
    // 订单状态
    private Integer status;
    // 订单类型
    private Integer orderType;
    // 商户号
    private String mchId;
    //退款成功时间
    private Date refundTime;
    // 银行卡支付金额
    private BigDecimal bankAmount;
    // 人民币支付金额
    private BigDecimal rmbAmount;
    // 微信支付金额
    private BigDecimal wxAmount;
    // 支付宝支付金额
    private BigDecimal zfbAmount;
    // 会员支付金额
    private BigDecimal meberAmount;
    // 优惠券支付金额
    private BigDecimal couponAmount;

    /**
     * Swagger labels this as the invoice number in the generated API docs. It is independent of
     * invoiceUrl and redInvoiceUrl, which are set separately.
     */
    @ApiModelProperty("发票号")
    private String invoiceNo;

    public String getMainId() {
        return mainId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getRedInvoiceUrl() {
        return redInvoiceUrl;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public String getUserId() {
        return userId;
    }

    public Integer getOrderSource() {
        return orderSource;
    }

    public String getDealSeq() {
        return dealSeq;
    }

    public String getOrderSeq() {
        return orderSeq;
    }

    public String getBankTradeNo() {
        return bankTradeNo;
    }

    /**
     * Returns the stored Date instance itself, so mutating it also changes this order's pay time;
     * the same holds for invalidTime, nextBuyTime and refundTime.
     */
    public Date getPayTime() {
        return payTime;
    }

    public Date getInvalidTime() {
        return invalidTime;
    }

    public Date getNextBuyTime() {
        return nextBuyTime;
    }

    public String getPayMethod() {
        return payMethod;
    }

    /**
     * Returned as stored. Nothing here checks that payAmount equals the sum of the per-channel
     * amounts, or the sum of fundAmount and selfAmount.
     */
    public BigDecimal getPayAmount() {
        return payAmount;
    }

    /**
     * orderAmount and totalDrugAmount are separate fields, and neither is computed from the other.
     */
    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public BigDecimal getTotalDrugAmount() {
        return totalDrugAmount;
    }

    public BigDecimal getFundAmount() {
        return fundAmount;
    }

    public BigDecimal getSelfAmount() {
        return selfAmount;
    }

    public BigDecimal getPhysicianServiceAmount() {
        return physicianServiceAmount;
    }

    public String getOrganCode() {
        return organCode;
    }

    public String getBizSysSeq() {
        return bizSysSeq;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public String getMchId() {
        return mchId;
    }

    public Date getRefundTime() {
        return refundTime;
    }

    public BigDecimal getBankAmount() {
        return bankAmount;
    }

    public BigDecimal getRmbAmount() {
        return rmbAmount;
    }

    public BigDecimal getWxAmount() {
        return wxAmount;
    }

    public BigDecimal getZfbAmount() {
        return zfbAmount;
    }

    public BigDecimal getMeberAmount() {
        return meberAmount;
    }

    public BigDecimal getCouponAmount() {
        return couponAmount;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    /**
     * Setters assign the argument directly, accept null, and overwrite any previous value without
     * validation.
     */
    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setRedInvoiceUrl(String redInvoiceUrl) {
        this.redInvoiceUrl = redInvoiceUrl;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        this.invoiceUrl = invoiceUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrderSource(Integer orderSource) {
        this.orderSource = orderSource;
    }

    public void setDealSeq(String dealSeq) {
        this.dealSeq = dealSeq;
    }

    public void setOrderSeq(String orderSeq) {
        this.orderSeq = orderSeq;
    }

    public void setBankTradeNo(String bankTradeNo) {
        this.bankTradeNo = bankTradeNo;
    }

    /**
     * Stores the caller's Date reference, not a copy.
     */
    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }

    public void setInvalidTime(Date invalidTime) {
        this.invalidTime = invalidTime;
    }

    public void setNextBuyTime(Date nextBuyTime) {
        this.nextBuyTime = nextBuyTime;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    /**
     * Setting payAmount does not adjust orderAmount, totalDrugAmount or any channel amount; each
     * must be set on its own.
     */
    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setTotalDrugAmount(BigDecimal totalDrugAmount) {
        this.totalDrugAmount = totalDrugAmount;
    }

    /**
     * fundAmount and selfAmount are set independently, so a caller that splits an amount between
     * them does the arithmetic itself. For example, a 100.00 total with 60.00 insured leaves 40.00
     * to pass to setSelfAmount.
     */
    public void setFundAmount(BigDecimal fundAmount) {
        this.fundAmount = fundAmount;
    }

    public void setSelfAmount(BigDecimal selfAmount) {
        this.selfAmount = selfAmount;
    }

    public void setPhysicianServiceAmount(BigDecimal physicianServiceAmount) {
        this.physicianServiceAmount = physicianServiceAmount;
    }

    public void setOrganCode(String organCode) {
        this.organCode = organCode;
    }

    public void setBizSysSeq(String bizSysSeq) {
        this.bizSysSeq = bizSysSeq;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * Accepts any Integer; this class does not define what the status codes mean.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public void setRefundTime(Date refundTime) {
        this.refundTime = refundTime;
    }

    public void setBankAmount(BigDecimal bankAmount) {
        this.bankAmount = bankAmount;
    }

    public void setRmbAmount(BigDecimal rmbAmount) {
        this.rmbAmount = rmbAmount;
    }

    public void setWxAmount(BigDecimal wxAmount) {
        this.wxAmount = wxAmount;
    }

    public void setZfbAmount(BigDecimal zfbAmount) {
        this.zfbAmount = zfbAmount;
    }

    public void setMeberAmount(BigDecimal meberAmount) {
        this.meberAmount = meberAmount;
    }

    public void setCouponAmount(BigDecimal couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }
}
