/*
 * Builds the request that pushes a prescription awaiting dispatch to the warehouse. It covers the
 * prescribing organisation, order and prescription numbers, patient and prescriber details,
 * diagnosis, pickup or delivery data, payment and invoice details, and the drug lines as
 * ZKRequestPushSendMainDrugInfoVO objects. All scalar fields are Strings, including codes, amounts
 * and dates, so the caller formats them and the receiver parses them. Nothing here checks that
 * related fields agree, for example that payType is filled when payMode is online.
 */
package com.tormeria.three.zkhouse.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel("请求华远推送待发货处方接口")
public class ZKRequestPushSendMainVO {

    /**
     * 开方机构编码
     */
    @ApiModelProperty("开方机构编码")
    private String orgCode;
    /**
     * 订单编码
     */
    @ApiModelProperty("订单编码")
    private String orderNo;

    /**
     * 处方编码
     */
    @ApiModelProperty("处方编码")
    private String prescriptionNo;
    /**
     * 就诊人姓名
     */
    @ApiModelProperty("就诊人姓名")
    private String patientName;

    /**
     * 就诊人性别
     */
    @ApiModelProperty("就诊人性别")
    private String sex;

    /**
     * 就诊人联系方式
     */
    @ApiModelProperty("就诊人联系方式")
    private String patientPhone;

    /**
     * 身份证号
     */
    @ApiModelProperty("身份证号")
    private String idCard;

    /**
     * 医嘱
     */
    @ApiModelProperty("医嘱")
    private String advice;

    /**
     * 开方医生姓名
     */
    @ApiModelProperty("开方医生姓名")
    private String thirdDoctorName;

    /**
     * 开方科室
     */
    @ApiModelProperty("开方科室")
    private String thirdDeptName;
    /**
     * 诊断
     */
    @ApiModelProperty("诊断")
    private String diagnosisName;

    /**
     * 处方时间
     */
    @ApiModelProperty("处方时间")
    private String prescriptionTime;

    /**
     * 处方图片
     */
    @ApiModelProperty("处方图片")
    private String prescriptionImg;
    /**
     * 取货方式 1 自提 2 快递
     */
    @ApiModelProperty("取货方式 1 自提 2 快递")
    private String takeTypeCode;
    /**
     * 自提码
     */
    @ApiModelProperty("自提码")
    private String orderTakeSelfCode;
    /**
     * 流向门店编码
     */
    @ApiModelProperty("流向门店编码")
    private String shopCode;
    /**
     * 门店名称
     */
    @ApiModelProperty("门店名称")
    private String shopName;
    /**
     * 门店地址
     */
    @ApiModelProperty("门店地址")
    private String shopAddress;
    /**
     * 收货人姓名
     */
    @ApiModelProperty("收货人姓名")
    private String buyerName;
    /**
     * 收货人联系方式
     */
    @ApiModelProperty("收货人联系方式")
    private String buyerPhone;

    /**
     * 收货省
     */
    @ApiModelProperty("收货省")
    private String provinceName;
    /**
     * 收货市
     */
    @ApiModelProperty("收货市")
    private String cityName;
    /**
     * 收货区域
     */
    @ApiModelProperty("收货区域")
    private String districtName;
    /**
     * 详细收货地址
     */
    @ApiModelProperty("详细收货地址")
    private String buyerAddress;

    /**
     * 1 货到付款 4在线支付 6到店支付
     */
    @ApiModelProperty("1 货到付款 4在线支付 6到店支付 ")
    private String payMode;
    /**
     * 1微信支付 2支付宝支付 3网银支付 当支付方式为在线支付时该项非空
     */
    @ApiModelProperty("1微信支付 2支付宝支付 3网银支付 当支付方式为在线支付时该项非空")
    private String payType;
    /**
     * 费用类别 1公费 2自费 3医保 9其他
     */
    @ApiModelProperty("费用类别 1公费 2自费 3医保 9其他")
    private String costType;

    /**
     * 流水单号
     */
    @ApiModelProperty("流水单号")
    private String transactNo;
    /**
     * 支付时间 yyyy-MM-dd hh:MM:ss
     */
    @ApiModelProperty("支付时间 yyyy-MM-dd hh:MM:ss")
    private String payDate;

    /**
     * 订单金额
     */
    @ApiModelProperty("订单金额")
    private String money;
    /**
     * 物流费
     */
    @ApiModelProperty("物流费")
    private String expressMoney;
    /**
     * 发票类型 1企业 2个人
     */
    @ApiModelProperty("发票类型 1企业 2个人")
    private String billType;

    /**
     * 企业开票公司名称
     */
    @ApiModelProperty("企业开票公司名称")
    private String company;
    /**
     * 企业开票纳税号
     */
    @ApiModelProperty("企业开票纳税号")
    private String taxNumber;
    /**
     * 个人开票名称
     */
    @ApiModelProperty("个人开票名称")
    private String title;

    /**
     * 药品信息
     */
    @ApiModelProperty("药品信息")
    private List<ZKRequestPushSendMainDrugInfoVO> drugList;

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPrescriptionNo() {
        return prescriptionNo;
    }

    public String getPatientName() {
        return patientName;
    }

    /**
     * Sex is kept as free text; this class fixes no encoding, so the value is passed through
     * exactly as the caller set it.
     */
    public String getSex() {
        return sex;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    /**
     * The identity card number is a String, which keeps leading zeros and any non-digit characters
     * that a numeric type would drop.
     */
    public String getIdCard() {
        return idCard;
    }

    public String getAdvice() {
        return advice;
    }

    public String getThirdDoctorName() {
        return thirdDoctorName;
    }

    public String getThirdDeptName() {
        return thirdDeptName;
    }

    public String getDiagnosisName() {
        return diagnosisName;
    }

    /**
     * The prescription time is a String, not a date type, so its format is whatever the caller
     * wrote; no parsing happens here.
     */
    public String getPrescriptionTime() {
        return prescriptionTime;
    }

    public String getPrescriptionImg() {
        return prescriptionImg;
    }

    /**
     * The pickup mode is documented as "1" for self-pickup and "2" for courier. As a String it
     * must be compared with equals, for example "1".equals(getTakeTypeCode()), which yields false
     * rather than throwing when the field is null.
     */
    public String getTakeTypeCode() {
        return takeTypeCode;
    }

    public String getOrderTakeSelfCode() {
        return orderTakeSelfCode;
    }

    /**
     * Shop code, name and address identify the store the prescription flows to. They are three
     * independent fields, so changing one does not update the others.
     */
    public String getShopCode() {
        return shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    /**
     * Receiver name and phone, plus province, city, district and detailed address, make up the
     * delivery address as separate strings; nothing here joins them into one line.
     */
    public String getBuyerName() {
        return buyerName;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getBuyerAddress() {
        return buyerAddress;
    }

    /**
     * Payment mode is documented as "1" cash on delivery, "4" online and "6" pay in store. Values
     * are compared as text, so "04" would not match "4".
     */
    public String getPayMode() {
        return payMode;
    }

    /**
     * The payment channel takes the documented codes "1" to "3" and is meant to be filled only
     * when payMode is "4" (online). The class itself accepts null or any string in every case.
     */
    public String getPayType() {
        return payType;
    }

    /**
     * Cost category codes are documented as 1 public, 2 self-paid, 3 medical insurance and 9
     * other; 9 is a catch-all, not the next number in sequence.
     */
    public String getCostType() {
        return costType;
    }

    public String getTransactNo() {
        return transactNo;
    }

    /**
     * The payment time is text in the pattern given by the annotation. The class neither formats
     * nor parses it, so the producer must build the string to match.
     */
    public String getPayDate() {
        return payDate;
    }

    /**
     * Order amount and express fee are strings, for example "35.00" and "8.00". Adding them needs
     * a conversion such as new BigDecimal(getMoney()).add(new BigDecimal(getExpressMoney())),
     * which gives 43.00.
     */
    public String getMoney() {
        return money;
    }

    public String getExpressMoney() {
        return expressMoney;
    }

    /**
     * Per the annotations, invoice type "1" (company) goes with company and taxNumber, and "2"
     * (personal) goes with title. All three fields can be set whatever billType is.
     */
    public String getBillType() {
        return billType;
    }

    public String getCompany() {
        return company;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing lines through it changes
     * this request. It is null until setDrugList is called.
     */
    public List<ZKRequestPushSendMainDrugInfoVO> getDrugList() {
        return drugList;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPrescriptionNo(String prescriptionNo) {
        this.prescriptionNo = prescriptionNo;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public void setThirdDoctorName(String thirdDoctorName) {
        this.thirdDoctorName = thirdDoctorName;
    }

    public void setThirdDeptName(String thirdDeptName) {
        this.thirdDeptName = thirdDeptName;
    }

    public void setDiagnosisName(String diagnosisName) {
        this.diagnosisName = diagnosisName;
    }

    public void setPrescriptionTime(String prescriptionTime) {
        this.prescriptionTime = prescriptionTime;
    }

    public void setPrescriptionImg(String prescriptionImg) {
        this.prescriptionImg = prescriptionImg;
    }

    public void setTakeTypeCode(String takeTypeCode) {
        this.takeTypeCode = takeTypeCode;
    }

    public void setOrderTakeSelfCode(String orderTakeSelfCode) {
        this.orderTakeSelfCode = orderTakeSelfCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setBuyerAddress(String buyerAddress) {
        this.buyerAddress = buyerAddress;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setCostType(String costType) {
        this.costType = costType;
    }

    public void setTransactNo(String transactNo) {
        this.transactNo = transactNo;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setExpressMoney(String expressMoney) {
        this.expressMoney = expressMoney;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up in
     * this request.
     */
    public void setDrugList(List<ZKRequestPushSendMainDrugInfoVO> drugList) {
        this.drugList = drugList;
    }
}
