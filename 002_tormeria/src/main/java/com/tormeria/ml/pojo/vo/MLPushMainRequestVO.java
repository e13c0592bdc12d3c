/*
 * Carries one prescription order pushed to an external service: order and prescription
 * identifiers, the pharmacy, totals, orderer and recipient contact details, and two nested lists.
 * goodsDetail holds one MLPushMainDrugInfoVO per drug, which
 * MLPushMainDrugInfoVO.getListToDetailList can produce, and payList holds MLPushMainPayInfoVO
 * entries. Four fields start with fixed values that go out unchanged unless their setters are
 * called; every other field starts as null. Common fields come from MLCommonRequestVO.
 */
package com.tormeria.ml.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

@ApiModel(value ="调用美零推送处方接口请求参数")
public class MLPushMainRequestVO extends MLCommonRequestVO {

    @ApiModelProperty(value = "订单id")
    private String orderId;
    /**
     * A java.util.Date, unlike the Long timestamps on the payment classes; how it is written out
     * depends on the serializer in use, not on this class.
     */
    @ApiModelProperty(value = "创建时间")
    private Date createTime;
    @ApiModelProperty(value = "处方唯一标识")
    private String mainId;
    /**
     * Boxed, so an order built without setOrderType carries null rather than either type.
     */
    @ApiModelProperty(value = "订单类型 1 药房取药 2 送货上门")
    private Integer orderType;
    @ApiModelProperty(value = "取药码二维码")
    private String codeImage;
    @ApiModelProperty(value = "订单状态")
    private Integer status;
    @ApiModelProperty(value = "药房id")
    private String shopId;
    /**
     * Totals are text, while goodsDetail and payList entries carry BigDecimal amounts; nothing
     * here checks that the lines add up to these totals.
     */
    @ApiModelProperty(value = "总金额")
    private String totalPrice;
    @ApiModelProperty(value = "实际支付金额")
    private String payPrice;
    @ApiModelProperty(value = "实际支付收入")
    private String actualIncome;
    @ApiModelProperty(value = "备注")
    private String remark;
    /**
     * Preset to a fixed code that is sent unless setCashier replaces it; the code is used as it
     * stands.
     */
    @ApiModelProperty(value = "收银员")
    private String cashier = "CFLZ";
    @ApiModelProperty(value = "店铺当天流水号")
    private String daySn;
    /**
     * Preset to the text "90", not a number, and sent unchanged unless setChannelId is called.
     */
    @ApiModelProperty(value = "渠道ID")
    private String channelId = "90";
    /**
     * Shares its annotation text with channelId but is a separate Integer preset to 1; setting one
     * does not affect the other.
     */
    @ApiModelProperty(value = "渠道ID")
    private Integer type = 1;
    /**
     * Preset to 1, so a request built without setPayStatus still reports that value;
     * prePaymentType below has the same annotation text but no default and stays null until set.
     */
    @ApiModelProperty(value = "支付状态")
    private Integer payStatus = 1;
    @ApiModelProperty(value = "支付状态")
    private Integer prePaymentType;
    @ApiModelProperty(value = "订货人姓名")
    private String ordererName;
    @ApiModelProperty(value = "订货人电话")
    private String ordererPhone;
    /**
     * Kept apart from ordererPhone and recipientPhone; the three numbers can differ, and each must
     * be set on its own.
     */
    @ApiModelProperty(value = "登陆人手机号")
    private String patientLoginPhone;
    @ApiModelProperty(value = "收货人电话")
    private String recipientPhone;
    @ApiModelProperty(value = "收货人姓名")
    private String recipientName;
    @ApiModelProperty(value = "订货人地址")
    private String recipientAddress;
    /**
     * The setter stores the caller's list itself, so later changes to that list show up in this
     * request.
     */
    @ApiModelProperty(value = "商品详情对象")
    private List<MLPushMainDrugInfoVO> goodsDetail;
    /**
     * May hold several entries, each with its own payCode and payPrice; null until setPayList is
     * called.
     */
    @ApiModelProperty(value = "支付方式")
    private List<MLPushMainPayInfoVO> payList;

    public String getOrderId() {
        return orderId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getMainId() {
        return mainId;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public String getCodeImage() {
        return codeImage;
    }

    public Integer getStatus() {
        return status;
    }

    public String getShopId() {
        return shopId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getActualIncome() {
        return actualIncome;
    }

    public String getRemark() {
        return remark;
    }

    public String getCashier() {
        return cashier;
    }

    public String getDaySn() {
        return daySn;
    }

    public String getChannelId() {
        return channelId;
    }

    public Integer getType() {
        return type;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public Integer getPrePaymentType() {
        return prePaymentType;
    }

    public String getOrdererName() {
        return ordererName;
    }

    public String getOrdererPhone() {
        return ordererPhone;
    }

    public String getPatientLoginPhone() {
        return patientLoginPhone;
    }

    public String getRecipientPhone() {
        return recipientPhone;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public List<MLPushMainDrugInfoVO> getGoodsDetail() {
        return goodsDetail;
    }

    public List<MLPushMainPayInfoVO> getPayList() {
        return payList;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public void setCodeImage(String codeImage) {
        this.codeImage = codeImage;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public void setActualIncome(String actualIncome) {
        this.actualIncome = actualIncome;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCashier(String cashier) {
        this.cashier = cashier;
    }

    public void setDaySn(String daySn) {
        this.daySn = daySn;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    public void setPrePaymentType(Integer prePaymentType) {
        this.prePaymentType = prePaymentType;
    }

    public void setOrdererName(String ordererName) {
        this.ordererName = ordererName;
    }

    public void setOrdererPhone(String ordererPhone) {
        this.ordererPhone = ordererPhone;
    }

    public void setPatientLoginPhone(String patientLoginPhone) {
        this.patientLoginPhone = patientLoginPhone;
    }

    public void setRecipientPhone(String recipientPhone) {
        this.recipientPhone = recipientPhone;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public void setGoodsDetail(List<MLPushMainDrugInfoVO> goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public void setPayList(List<MLPushMainPayInfoVO> payList) {
        this.payList = payList;
    }
}
