/*
 * Holds the body of a request to issue an invoice as a mutable bean. Every scalar field is kept as
 * a String, including amounts, times, age and the payer type. Five lists carry charge lines, list
 * lines, payment channels, other-info entries and other medical-insurance entries. Nothing here
 * parses, checks or derives a value, so format rules written in the annotations, such as the
 * yyyy-MM-dd HH:mm:ss pattern or filling 0 when there is no amount, must be kept by whoever fills
 * the object. The Swagger annotations only describe the model for API documentation and enforce
 * nothing at run time.
 */
package com.tormeria.three.invoice.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * An instance also carries whatever InvoiceBaseRequestVO declares, so a complete request body is
 * that content plus the fields below.
 */
@ApiModel(value = "开具发票请求主体")
public class InvoiceRequestBodyVO extends InvoiceBaseRequestVO{

    /**
     * The number is only said to be unique within the issuing unit, and no check for that exists
     * here, so uniqueness has to come from where the number is generated.
     */
    @ApiModelProperty("业务流水号 单位内部唯一")
    private String busNo;
    @ApiModelProperty("业务标识")
    private String busType;
    @ApiModelProperty("患者姓名")
    private String payer;
    /**
     * Stored exactly as given; a value in any other pattern is kept unchanged rather than
     * rejected.
     */
    @ApiModelProperty("业务发生时间 格式：yyyy-MM-dd HH:mm:ss")
    private String busDateTime;
    @ApiModelProperty("开票点编码 直接填写业务系统内部编码值，由医疗平台配置对照")
    private String placeCode;
    @ApiModelProperty(" 收费员 ")
    private String payee;
    /**
     * When the cashier also compiles the invoice, this must be set to the same string as payee;
     * the class never copies one field into the other.
     */
    @ApiModelProperty(" 票据编制人  如收费员与开票人员为同一人，则值与payee 相同")
    private String author;
    @ApiModelProperty("票据复核人 选填")
    private String checker;
    /**
     * Held as text, so this object does no arithmetic, and nothing here ties it to the amounts in
     * chargeDetail.
     */
    @ApiModelProperty("开票总金额")
    private String totalAmt;
    @ApiModelProperty("微信支付订单号 选填")
    private String weChatOrderNo;
    @ApiModelProperty(" 患者手机号码 选填")
    private String tel;
    /**
     * The documented codes are the strings "1" for an individual and "2" for an organisation; any
     * other string is stored without complaint.
     */
    @ApiModelProperty("交款人类型 交款人类型：1 个人 2 单位 ")
    private String payerType;
    @ApiModelProperty("证件类型 选填 身份证")
    private String idCardType;
    /**
     * For an individual patient the annotation allows an identity card number here in place of a
     * credit code.
     */
    @ApiModelProperty(" 统一社会信用代码 选填 个人患者可填身份证号码")
    private String idCardNo;
    @ApiModelProperty("卡类型  待考虑")
    private String cardType;
    @ApiModelProperty("卡号 根据卡类型填写 待考虑")
    private String cardNo;
    /**
     * Unlike patientId, which identifies the patient across visits, this value is new for each
     * visit.
     */
    @ApiModelProperty("患者就诊编号 患者每次就诊一次就生成的一个新的编号。（患者登记号）")
    private String patientNo;
    @ApiModelProperty("患者就医时间 格式:yyyy-MM-dd HH:mm:ss")
    private String consultationDate;
    @ApiModelProperty("患者在业务系统中的唯一标识ID，类似身份证号码。 选填")
    private String patientId;
    @ApiModelProperty("疾病编码 选填")
    private String ICD;
    @ApiModelProperty("就诊科室编码")
    private String patientCategoryCode;
    @ApiModelProperty("就诊科室名称")
    private String patientCategory;
    @ApiModelProperty("医疗机构类型")
    private String medicalInstitution;
    /**
     * Carries the name of the insurance type, not a code.
     */
    @ApiModelProperty("医保类型名称 取值范围包括职工基本医疗保险、城乡居民基本医疗保险（城镇居民基本医疗保险、新型农村合作医疗保险）和其他医疗保险、非医保等")
    private String medicalCareType;
    @ApiModelProperty("性别 值为：男、女")
    private String sex;
    @ApiModelProperty("年龄")
    private String age;
    @ApiModelProperty("病历号 选填")
    private String caseNumber;
    /**
     * Like ownPay and selfCashPay, this should be "0" rather than empty or null when there is no
     * amount; the setter accepts any string.
     */
    @ApiModelProperty("其它医保支付 患者本次就医所发生的医疗费用中按规定由大病保险、医疗救助、公务员医疗补助、大额补充、企业补充等基金或资金支付的金额；如无金额，填写0\n")
    private String otherfundPay;
    @ApiModelProperty("自费金额 患者本次就医所发生的医疗费用中按照有关规定不属于基本医疗保险目录范围而全部由个人支付的费用； 如无金额，填写0")
    private String ownPay;
    @ApiModelProperty("个人现金支付 个人通过现金、银行卡、微信、支付宝等渠道支付的金额； 如无金额，填写0\n")
    private String selfCashPay;
    @ApiModelProperty("其他信息JSON格式参数 选填")
    private List<InvoiceRequestOtherInfoVO> otherInfo;
    @ApiModelProperty("其它医保信息列表 选填")
    private List<InvoiceRequestOtherMedicalListVO> otherMedicalList;
    /**
     * The sortNo values of these entries are expected to run 1, 2, 3 without repeats, which this
     * class does not check.
     */
    @ApiModelProperty("收费项目明细")
    private List<InvoiceRequestChargeDetailVO> chargeDetail;
    @ApiModelProperty("清单项目明细")
    private List<InvoiceRequestListDetailVO> listDetail;
    /**
     * Channel codes are two-digit strings such as "02" for cash, so the leading zero must be kept.
     */
    @ApiModelProperty(" 交易渠道列表 01\tPOS刷卡\n" +
            "     * 02\t现金\n" +
            "     * 03\t转账\n" +
            "     * 04\t支付宝\n" +
            "     * 05 \t微信\n" +
            "     * 06\t支票")
    private List<InvoiceRequestPayChannelDetailVO> payChannelDetail;

    /**
     * Getters hand back the stored references, lists included, so changing a returned list changes
     * this request.
     */
    public String getBusNo() {
        return busNo;
    }

    public String getBusType() {
        return busType;
    }

    public String getPayer() {
        return payer;
    }

    public String getBusDateTime() {
        return busDateTime;
    }

    public String getPlaceCode() {
        return placeCode;
    }

    public String getPayee() {
        return payee;
    }

    public String getAuthor() {
        return author;
    }

    public String getChecker() {
        return checker;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public String getWeChatOrderNo() {
        return weChatOrderNo;
    }

    public String getTel() {
        return tel;
    }

    public String getPayerType() {
        return payerType;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getPatientNo() {
        return patientNo;
    }

    public String getConsultationDate() {
        return consultationDate;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getICD() {
        return ICD;
    }

    public String getPatientCategoryCode() {
        return patientCategoryCode;
    }

    public String getPatientCategory() {
        return patientCategory;
    }

    public String getMedicalInstitution() {
        return medicalInstitution;
    }

    public String getMedicalCareType() {
        return medicalCareType;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getCaseNumber() {
        return caseNumber;
    }

    public String getOtherfundPay() {
        return otherfundPay;
    }

    public String getOwnPay() {
        return ownPay;
    }

    public String getSelfCashPay() {
        return selfCashPay;
    }

    public List<InvoiceRequestOtherInfoVO> getOtherInfo() {
        return otherInfo;
    }

    public List<InvoiceRequestOtherMedicalListVO> getOtherMedicalList() {
        return otherMedicalList;
    }

    public List<InvoiceRequestChargeDetailVO> getChargeDetail() {
        return chargeDetail;
    }

    public List<InvoiceRequestListDetailVO> getListDetail() {
        return listDetail;
    }

    public List<InvoiceRequestPayChannelDetailVO> getPayChannelDetail() {
        return payChannelDetail;
    }

    /**
     * Setters assign without trimming, validation or null checks; passing null clears the field.
     */
    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    public void setBusDateTime(String busDateTime) {
        this.busDateTime = busDateTime;
    }

    public void setPlaceCode(String placeCode) {
        this.placeCode = placeCode;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    /**
     * The text is stored as is, for example "15.50", so the number of decimal places is the
     * caller's choice.
     */
    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public void setWeChatOrderNo(String weChatOrderNo) {
        this.weChatOrderNo = weChatOrderNo;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Expects "1" or "2" as described on the field.
     */
    public void setPayerType(String payerType) {
        this.payerType = payerType;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setPatientNo(String patientNo) {
        this.patientNo = patientNo;
    }

    public void setConsultationDate(String consultationDate) {
        this.consultationDate = consultationDate;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setICD(String ICD) {
        this.ICD = ICD;
    }

    public void setPatientCategoryCode(String patientCategoryCode) {
        this.patientCategoryCode = patientCategoryCode;
    }

    public void setPatientCategory(String patientCategory) {
        this.patientCategory = patientCategory;
    }

    public void setMedicalInstitution(String medicalInstitution) {
        this.medicalInstitution = medicalInstitution;
    }

    public void setMedicalCareType(String medicalCareType) {
        this.medicalCareType = medicalCareType;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCaseNumber(String caseNumber) {
        this.caseNumber = caseNumber;
    }

    public void setOtherfundPay(String otherfundPay) {
        this.otherfundPay = otherfundPay;
    }

    public void setOwnPay(String ownPay) {
        this.ownPay = ownPay;
    }

    public void setSelfCashPay(String selfCashPay) {
        this.selfCashPay = selfCashPay;
    }

    /**
     * The caller's list is stored itself rather than copied, so later changes to it show through
     * this object; a list never set stays null, not empty.
     */
    public void setOtherInfo(List<InvoiceRequestOtherInfoVO> otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setOtherMedicalList(List<InvoiceRequestOtherMedicalListVO> otherMedicalList) {
        this.otherMedicalList = otherMedicalList;
    }

    /**
     * Same sharing as the other list setters: the request and the caller hold the same list.
     */
    public void setChargeDetail(List<InvoiceRequestChargeDetailVO> chargeDetail) {
        this.chargeDetail = chargeDetail;
    }

    public void setListDetail(List<InvoiceRequestListDetailVO> listDetail) {
        this.listDetail = listDetail;
    }

    /**
     * The entries are kept in the caller's list order, and no code here checks the channel codes.
     */
    public void setPayChannelDetail(List<InvoiceRequestPayChannelDetailVO> payChannelDetail) {
        this.payChannelDetail = payChannelDetail;
    }
}
