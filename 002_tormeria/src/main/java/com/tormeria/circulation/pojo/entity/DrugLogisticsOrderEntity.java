/*
 * Holds one drug delivery order as a mutable record. It covers payment identifiers and times, the
 * fee breakdown, sender and recipient address parts, parcel details, carrier and hospital
 * references, and a status code. Every field is private and is reached through a plain getter and
 * setter pair; mainId is the exception, and Lombok generates its pair. No method validates,
 * converts or derives anything, so each value reads back exactly as last set, or null if it was
 * never set. Swagger annotations on some fields only add descriptions to the generated API
 * documentation.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Every field starts as null, including the numeric ones, because they use wrapper types (Long,
 * Integer, BigDecimal) rather than primitives; code that unboxes an unset Integer such as
 * orderStatus into an int throws NullPointerException.
 */
public class DrugLogisticsOrderEntity {

    /**
     * Held as a Long and null until setId is called.
     */
    private Long id;
    /**
     * The creation and update timestamps are mutable java.util.Date objects, stored and returned
     * by reference. Changing a Date after passing it to a setter, or after reading it from a
     * getter, also changes this entity's value.
     */
    private Date createTime;
    private Date updateTime;
    //订单号
    private String orderSeq;
    //交易流水号
    private String dealSeq;
    //银行订单号
    private String bankTradeNo;
    //支付时间
    private Date payTime;
    /**
     * Payment method kept as free text. It is separate from the Integer logisticsPayMethod, and
     * nothing here keeps the two in step.
     */
    private String payMethod;
    // 商户号
    private String mchId;
    //退款成功时间
    private Date refundTime;
    /**
     * Independent of mainId below: setting one never changes the other.
     */
    private String mainNo;
    /**
     * The only field whose getter and setter Lombok generates at compile time instead of having
     * them written out below, so getMainId and setMainId exist even though this class declares no
     * such methods; removing the annotations removes those methods.
     */
    @lombok.Getter @lombok.Setter private String mainId;
    //基础金额
    private BigDecimal logisticsBasisAmount;
    //加价金额
    private BigDecimal overweightAmount;
    //包材费用
    private BigDecimal packageAmout;
    //合计金额
    private BigDecimal payAmount;
    //发票抬头
    private String invoiceTitle;
    //发票号码
    private String invoiceNum;
    //发件人姓名
    private String srcName;
    //发件人电话
    private String srcPhone;
    //发件人省
    private String srcProvince;
    // 发件人市
    private String srcCity;
    // 发件人区
    private String srcDistrict;
    //发件人详细地址
    private String srcDetailAddress;
    //发件人地址
    private String srcAddress;
    //收件人姓名
    private String destName;
    //收件人电话
    private String destPhone;
    // 收件人省
    private String destProvince;
    // 收件人市
    private String destCity;
    // 收件人区
    private String destDistrict;
    //收件详细地址
    private String destDetailAddress;
    //地址
    private String destAddress;
    //地址纬度
    private String destLatitude;
    //地址经度
    private String destLongitude;
    //配送距离
    private String destDeliveryDistance;
    //收货地址id
    private String destAddressId;
    //包裹重量
    private String parcelWeighs;
    //包裹数量总数
    private Integer packageNo;
    //包裹信息内容
    private String depositumInfo;
    //包裹数量
    private Integer depositumNo;
    //remark
    private String remark;
    //月结账号
    private String monthlyCard;
    /**
     * Carries a money-like value as a String, unlike the BigDecimal amounts above. This class does
     * no parsing or rounding, so arithmetic on it needs an explicit conversion by the caller.
     */
    private String packStandardMoney;
    //订单产品类型
    private String productCode;
    //支付方式
    private Integer logisticsPayMethod;
    //快递类型
    private Integer expressType;
    //物流渠道
    private String channelCode;
    // 物流公司名称
    private String logisticsName;
    //医院id
    private String hospitalId;
    //医院名称
    private String hospitalName;
    //appCode
    private String appCode;
    // 订单状态
    private Integer orderStatus;
    //业务系统流水
    private String bizSysSeq;

    /**
     * The Swagger annotation labels this as the doctor's identity card number in the generated API
     * docs; it has no effect on how the value is stored or checked.
     */
    @ApiModelProperty("医生身份证")
    private String doctorNo;

    /**
     * Documented as the patient's identity card number. Like the doctor number, it is a plain
     * String with no format or length check.
     */
    @ApiModelProperty("患者身份证")
    private String patientNo;



    /**
     * Documented as the logistics fee. It is a separate BigDecimal from payAmount and from the fee
     * components declared earlier, and no method here computes one from the others, so callers
     * must keep them consistent.
     */
    @ApiModelProperty("物流费用")
    private BigDecimal totalPrice;

    /**
     * Documented as a medical insurance device service fee. It is null when never set, so any sum
     * that includes it needs a null check.
     */
    @ApiModelProperty("医保设备服务费")
    private BigDecimal medicalDeviceFee;

    /**
     * The documentation lists 1 as multi-stop delivery and 2 as same-city express delivery. The
     * field still accepts any Integer or null, and nothing here enforces that range.
     */
    @ApiModelProperty("配送方式【航天必填  1-串点模式 2-同城急送模式】")
    private Integer distributionType;

    /**
     * Documented as the ID of the pharmacy that ships the order.
     */
    @ApiModelProperty("发货药房id")
    private String deliveryStoreId;

    /**
     * Integer code with no documented values in this class; it starts null and changes only
     * through setSendType.
     */
    private Integer sendType;

    /**
     * The distributor's name and phone are kept as two independent Strings; setting one does not
     * touch the other.
     */
    private String distributor;

    private String distributorPhone;

    /**
     * Getters return the field as is, with no defensive copy, so each returned Date is the same
     * instance the entity holds.
     */
    public Long getId() {
        return id;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getOrderSeq() {
        return orderSeq;
    }

    public String getDealSeq() {
        return dealSeq;
    }

    public String getBankTradeNo() {
        return bankTradeNo;
    }

    public Date getPayTime() {
        return payTime;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getMchId() {
        return mchId;
    }

    public Date getRefundTime() {
        return refundTime;
    }

    public String getMainNo() {
        return mainNo;
    }

    public BigDecimal getLogisticsBasisAmount() {
        return logisticsBasisAmount;
    }

    public BigDecimal getOverweightAmount() {
        return overweightAmount;
    }

    public BigDecimal getPackageAmout() {
        return packageAmout;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceNum() {
        return invoiceNum;
    }

    public String getSrcName() {
        return srcName;
    }

    public String getSrcPhone() {
        return srcPhone;
    }

    public String getSrcProvince() {
        return srcProvince;
    }

    public String getSrcCity() {
        return srcCity;
    }

    public String getSrcDistrict() {
        return srcDistrict;
    }

    public String getSrcDetailAddress() {
        return srcDetailAddress;
    }

    public String getSrcAddress() {
        return srcAddress;
    }

    public String getDestName() {
        return destName;
    }

    public String getDestPhone() {
        return destPhone;
    }

    public String getDestProvince() {
        return destProvince;
    }

    public String getDestCity() {
        return destCity;
    }

    public String getDestDistrict() {
        return destDistrict;
    }

    public String getDestDetailAddress() {
        return destDetailAddress;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public String getDestLatitude() {
        return destLatitude;
    }

    public String getDestLongitude() {
        return destLongitude;
    }

    public String getDestDeliveryDistance() {
        return destDeliveryDistance;
    }

    public String getDestAddressId() {
        return destAddressId;
    }

    public String getParcelWeighs() {
        return parcelWeighs;
    }

    public Integer getPackageNo() {
        return packageNo;
    }

    public String getDepositumInfo() {
        return depositumInfo;
    }

    public Integer getDepositumNo() {
        return depositumNo;
    }

    public String getRemark() {
        return remark;
    }

    public String getMonthlyCard() {
        return monthlyCard;
    }

    public String getPackStandardMoney() {
        return packStandardMoney;
    }

    public String getProductCode() {
        return productCode;
    }

    public Integer getLogisticsPayMethod() {
        return logisticsPayMethod;
    }

    public Integer getExpressType() {
        return expressType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getAppCode() {
        return appCode;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public String getBizSysSeq() {
        return bizSysSeq;
    }

    public String getDoctorNo() {
        return doctorNo;
    }

    public String getPatientNo() {
        return patientNo;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public BigDecimal getMedicalDeviceFee() {
        return medicalDeviceFee;
    }

    public Integer getDistributionType() {
        return distributionType;
    }

    public String getDeliveryStoreId() {
        return deliveryStoreId;
    }

    public Integer getSendType() {
        return sendType;
    }

    public String getDistributor() {
        return distributor;
    }

    public String getDistributorPhone() {
        return distributorPhone;
    }

    /**
     * Setters assign the argument directly and accept null or any value without validation,
     * trimming or copying; each call overwrites the previous value.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setOrderSeq(String orderSeq) {
        this.orderSeq = orderSeq;
    }

    public void setDealSeq(String dealSeq) {
        this.dealSeq = dealSeq;
    }

    public void setBankTradeNo(String bankTradeNo) {
        this.bankTradeNo = bankTradeNo;
    }

    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public void setRefundTime(Date refundTime) {
        this.refundTime = refundTime;
    }

    public void setMainNo(String mainNo) {
        this.mainNo = mainNo;
    }

    /**
     * Each fee component is set on its own; calling this does not recompute payAmount or
     * totalPrice.
     */
    public void setLogisticsBasisAmount(BigDecimal logisticsBasisAmount) {
        this.logisticsBasisAmount = logisticsBasisAmount;
    }

    public void setOverweightAmount(BigDecimal overweightAmount) {
        this.overweightAmount = overweightAmount;
    }

    public void setPackageAmout(BigDecimal packageAmout) {
        this.packageAmout = packageAmout;
    }

    /**
     * Stores the total as given, without checking it against logisticsBasisAmount,
     * overweightAmount and packageAmout.
     */
    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setInvoiceNum(String invoiceNum) {
        this.invoiceNum = invoiceNum;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }

    public void setSrcPhone(String srcPhone) {
        this.srcPhone = srcPhone;
    }

    public void setSrcProvince(String srcProvince) {
        this.srcProvince = srcProvince;
    }

    public void setSrcCity(String srcCity) {
        this.srcCity = srcCity;
    }

    public void setSrcDistrict(String srcDistrict) {
        this.srcDistrict = srcDistrict;
    }

    public void setSrcDetailAddress(String srcDetailAddress) {
        this.srcDetailAddress = srcDetailAddress;
    }

    public void setSrcAddress(String srcAddress) {
        this.srcAddress = srcAddress;
    }

    public void setDestName(String destName) {
        this.destName = destName;
    }

    public void setDestPhone(String destPhone) {
        this.destPhone = destPhone;
    }

    public void setDestProvince(String destProvince) {
        this.destProvince = destProvince;
    }

    public void setDestCity(String destCity) {
        this.destCity = destCity;
    }

    public void setDestDistrict(String destDistrict) {
        this.destDistrict = destDistrict;
    }

    public void setDestDetailAddress(String destDetailAddress) {
        this.destDetailAddress = destDetailAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    /**
     * Latitude, longitude and delivery distance are Strings, so numeric comparisons need parsing
     * first, and an empty or non-numeric value is stored without complaint.
     */
    public void setDestLatitude(String destLatitude) {
        this.destLatitude = destLatitude;
    }

    public void setDestLongitude(String destLongitude) {
        this.destLongitude = destLongitude;
    }

    public void setDestDeliveryDistance(String destDeliveryDistance) {
        this.destDeliveryDistance = destDeliveryDistance;
    }

    public void setDestAddressId(String destAddressId) {
        this.destAddressId = destAddressId;
    }

    public void setParcelWeighs(String parcelWeighs) {
        this.parcelWeighs = parcelWeighs;
    }

    public void setPackageNo(Integer packageNo) {
        this.packageNo = packageNo;
    }

    public void setDepositumInfo(String depositumInfo) {
        this.depositumInfo = depositumInfo;
    }

    public void setDepositumNo(Integer depositumNo) {
        this.depositumNo = depositumNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setMonthlyCard(String monthlyCard) {
        this.monthlyCard = monthlyCard;
    }

    public void setPackStandardMoney(String packStandardMoney) {
        this.packStandardMoney = packStandardMoney;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setLogisticsPayMethod(Integer logisticsPayMethod) {
        this.logisticsPayMethod = logisticsPayMethod;
    }

    public void setExpressType(Integer expressType) {
        this.expressType = expressType;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setBizSysSeq(String bizSysSeq) {
        this.bizSysSeq = bizSysSeq;
    }

    /**
     * Identity numbers are stored exactly as passed; no masking or validation happens here.
     */
    public void setDoctorNo(String doctorNo) {
        this.doctorNo = doctorNo;
    }

    public void setPatientNo(String patientNo) {
        this.patientNo = patientNo;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setMedicalDeviceFee(BigDecimal medicalDeviceFee) {
        this.medicalDeviceFee = medicalDeviceFee;
    }

    public void setDistributionType(Integer distributionType) {
        this.distributionType = distributionType;
    }

    public void setDeliveryStoreId(String deliveryStoreId) {
        this.deliveryStoreId = deliveryStoreId;
    }

    public void setSendType(Integer sendType) {
        this.sendType = sendType;
    }

    public void setDistributor(String distributor) {
        this.distributor = distributor;
    }

    public void setDistributorPhone(String distributorPhone) {
        this.distributorPhone = distributorPhone;
    }
}
