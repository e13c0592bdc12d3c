/*
 * Holds one prescription record as plain mutable fields: the issuing organization, doctor and
 * departments, the patient and their identifiers, ids exchanged with the HIS side, processing,
 * failure and refund status, traditional-medicine dosing details, pickup, delivery and payment
 * choices, and links to the rendered prescription slip. Each field has a getter and a setter that
 * read or assign it directly, with no defaults, checks or copies. equals, hashCode and toString
 * all walk the same fields through those getters in declaration order, so the three must be edited
 * together whenever a field is added or removed. None of the three consults the superclass, so
 * state kept by BaseEntity plays no part in them.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * 药品信息表
 */
public class DrugMainEntity extends BaseEntity {
    /**
     * 处方患者登录手机号
     */
    private String  patientLoginPhone;
	/**
	 *医院ID
	 */
	private String presOrgan;

	/**
	 * 医院名
	 */
	private String presOrganName;
	/**
	 *开方医生OUSER_ID
	 */
	private String presDoctorId;
	/**
	 *开方医生CODE
	 */
	private String presDoctorCode;
	/**
	 *挂号序号
	 */
	private String flagNo;
	/**
	 *开方医生姓名
	 */
	private String presDoctorName;
	/**
	 *开方医生电话
	 */
	private String presDoctorPhone;
	/**
	 *开方医生科室id
	 */
	private String presDeptCode;

	/**
	 * HIS上传过来的科室ID
	 */
	private String presHisDeptCode;

	/**
	 *开方医生科室
	 */
	private String presDeptName;
	/**
	 *his就诊ID
	 */
	private String admId;

	/**
	 * his 返回的门诊id
	 */
	private String hisAdmId;

	/**
	 *患者id(推送到his的就诊人id)
	 */
	private String patientId;
	/**
	 *his患者id（his返回的）
	 */
	private String patientHisId;
	/**
	 *患者姓名
	 */
	private String patientName;
	/**
	 *患者电话
	 */
	private String patientPhone;
	/**
	 *患者证件号
	 */
	private String patientNo;
	/**
	 *患者证件号类
	 */
	private Integer patientNoType;

	/**
	 *患者性别
	 */
	private Integer patientGender;

	/**
	 *患者年龄
	 */
	private Integer patientAge;

	/**
	 *取药窗口
	 */
	private String recDeptCode;

	/**
	 * 取药叫号窗口编码
	 */
	private String recDeptName;

	/**
	 *处方状态  1 待处理
	 */
	private Integer status;

	/**
	 *his处理的状态  1-初始化状态 2-his处理成功，还未对接his配药（与status=1时处理一致） 3-his处理失败
	 */
	private Integer itemStatus;

	/**
	 *备注信息
	 */
	private String remark;

	/**
	 *交易流水号
	 */
	private String transactionId;

	/**
	 *错误信息
	 */
	private String hisMessage;

	/**
	 *失败时间
	 */
	private Date failureTime;

	/**
	 *患者关联用户信息关联用户表
	 */
	private String patientUserId;

	/**
	 *退费状态0:无 1:已退费
	 */
	private Integer refundStatus;

	/**
	 * 医生签名
	 */
	private String doctorSign;

	/**
	 * 补充用药
	 */
	private String complementDrug;
	/**
	 * 应用编码
	 */
	private String appCode;
    /**
    * 处方类型 1-西药 2-中成药 3-中药
    */
    @ApiModelProperty(value = "处方类型 1-西药 2-中成药 3-中药")
	private Integer presType;

    /**
     * 饮片剂量【中药必填】
     */
	@ApiModelProperty(value = "饮片剂量【中药必填】")
	private Integer drugAmount;
    /**
     * 用药方法【中药必填】
     */
    @ApiModelProperty(value = "用药方法【中药必填】")
	private Integer useMethod;
    /**
     * 煎煮法【中药必填】
     */
    @ApiModelProperty(value = "煎煮法【中药必填】")
	private String decoction;
	/**
	 * 机构ID
	 */
	@ApiModelProperty(value = "机构ID")
	private String organId;
	/**
	 * 药品种类数量
	 */
	@ApiModelProperty(value = "药品种类数量")
	private Integer drugSpeciesNum;

	/**
	 * Unlike most fields this one has no Javadoc. It is free text with no link in code to
	 * presDeptCode, presHisDeptCode or the standard department names, so a caller filling one
	 * department field leaves the others untouched. Like every field it takes part in equals,
	 * hashCode and toString.
	 */
	@ApiModelProperty(value = "复诊科室Code")
	private String servCode;

	/**
	 * Paired with servCode only by name. No code here derives this name from the code or checks
	 * that the two match, so whatever two values the setters receive are stored and compared as
	 * given.
	 */
	@ApiModelProperty(value = "复诊科室名称")
	private String servCodeName;

	/**
	 * 患者身份证号
	 */
	@ApiModelProperty(value = "患者身份证号")
	private String patientCredNo;

	/**
	 *  一级科室名称
	 */
	@ApiModelProperty(value = "一级科室名称")
	private String stdFirstDeptName;
	/**
	 * 二级科室名称
	 */
	@ApiModelProperty(value = "二级科室名称")
	private String stdSecondDeptName;


	/**
	 * 药房ID
	 */

	@ApiModelProperty(value = "药房ID")
	private String storeId;

	/**
	 * 订单类型
	 */
	@ApiModelProperty(value = "订单类型")
	private Integer orderType;

	/**
	 * 取药码
	 */
	@ApiModelProperty(value = "取药码")
	private String fetchMedicalCode;

	/**
	 * 医院名称首字母
	 */
	@ApiModelProperty(value = "医院名称首字母")
	private String hospitalNameFirstLetter;

	/**
	 * 药品标识
	 */
	@ApiModelProperty(value = "药品标识")
	private Integer drugFlag;

	/**
	 * his返回的配送方式
	 */
	@ApiModelProperty(value = "his返回的配送方式")		// 配送方式  0. 邮寄  1. 配送  2.到店自取  his不返回时为null
	private Integer expressFlag;

	/**
	 * 处方来源
	 */
	@ApiModelProperty(value = "处方来源 1.his 2app")
	private Integer prescriptionSource;

	/**
	 * 费用类别
	 */
	@ApiModelProperty(value = "费用类别 1.自费 2工费")
	private Integer feeType;

	/**
	 * 支付类型
	 */
	@ApiModelProperty(value = "支付类型（0-在线支付 1-货到付款)")
	private Integer paymentType;

	/**
	 * 门诊号(病历号)
	 */
	@ApiModelProperty(value = "门诊号(病历号)")
	private String medicalRecordNo;

	/**
	 *诊断
	 */
	@ApiModelProperty(value = "诊断")
	private String diagnostic;

	/**
	 * 开药时间 hishe返回
	 */
	@ApiModelProperty(value = "开药时间")
	private String obtainTime;

	/**
	 * 处方笺url
	 */
	@ApiModelProperty(value = "处方笺url")
	private String ossUrl;

	/**
	 * 处方笺htmlurl
	 */
	@ApiModelProperty(value = "处方笺htmlurl")
	private String htmlUrl;

	/**
	 * 处方类型：0 普通处方  1 景一/赣南医保双通道  2 极速购药 3 电商处方
	 */
	@ApiModelProperty(value = "处方类型：0 普通处方  1 景一/赣南医保双通道  2 极速购药 3 电商处方")
	private Integer prescriptionType;

	/**
	 * Each getter returns its field exactly as stored. No field declares an initializer, so
	 * anything never set comes back as null, including the Integer codes. Callers that unbox them
	 * into int, or compare them with == against a literal, must guard against null first.
	 */
	public String getPatientLoginPhone() {
		return patientLoginPhone;
	}

	public String getPresOrgan() {
		return presOrgan;
	}

	public String getPresOrganName() {
		return presOrganName;
	}

	public String getPresDoctorId() {
		return presDoctorId;
	}

	public String getPresDoctorCode() {
		return presDoctorCode;
	}

	public String getFlagNo() {
		return flagNo;
	}

	public String getPresDoctorName() {
		return presDoctorName;
	}

	public String getPresDoctorPhone() {
		return presDoctorPhone;
	}

	public String getPresDeptCode() {
		return presDeptCode;
	}

	public String getPresHisDeptCode() {
		return presHisDeptCode;
	}

	public String getPresDeptName() {
		return presDeptName;
	}

	public String getAdmId() {
		return admId;
	}

	public String getHisAdmId() {
		return hisAdmId;
	}

	public String getPatientId() {
		return patientId;
	}

	public String getPatientHisId() {
		return patientHisId;
	}

	public String getPatientName() {
		return patientName;
	}

	public String getPatientPhone() {
		return patientPhone;
	}

	public String getPatientNo() {
		return patientNo;
	}

	/**
	 * Returns a numeric code whose mapping to document kinds is not defined in this class.
	 * patientNo and patientCredNo are separate strings compared independently, so a record can
	 * carry two different identity numbers and neither is rejected.
	 */
	public Integer getPatientNoType() {
		return patientNoType;
	}

	public Integer getPatientGender() {
		return patientGender;
	}

	public Integer getPatientAge() {
		return patientAge;
	}

	public String getRecDeptCode() {
		return recDeptCode;
	}

	public String getRecDeptName() {
		return recDeptName;
	}

	/**
	 * Returns the raw Integer code. An expression such as getStatus() == 1 unboxes the value and
	 * throws NullPointerException when status was never set, so compare with equals or check for
	 * null first. Only the code 1 is described on the field; other values are accepted and stored
	 * unchanged.
	 */
	public Integer getStatus() {
		return status;
	}

	/**
	 * Tracked separately from status. Nothing in this class updates one when the other changes, so
	 * any pairing of the two values can be stored, and callers must keep them consistent.
	 */
	public Integer getItemStatus() {
		return itemStatus;
	}

	public String getRemark() {
		return remark;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public String getHisMessage() {
		return hisMessage;
	}

	/**
	 * Returns the same Date object that is held, not a copy. Because Date is mutable, a caller
	 * calling setTime on the result alters this entity in place. That also changes the outcome of
	 * equals and hashCode while the entity may sit in a HashSet or serve as a HashMap key.
	 */
	public Date getFailureTime() {
		return failureTime;
	}

	public String getPatientUserId() {
		return patientUserId;
	}

	/**
	 * Returns the stored code as is. The class never derives it from status or any other field, so
	 * a refunded record need not show a matching status value.
	 */
	public Integer getRefundStatus() {
		return refundStatus;
	}

	public String getDoctorSign() {
		return doctorSign;
	}

	public String getComplementDrug() {
		return complementDrug;
	}

	public String getAppCode() {
		return appCode;
	}

	/**
	 * presType, orderType, prescriptionType, prescriptionSource and drugFlag are five independent
	 * Integer codes. None is computed from another here, and each takes part in equality on its
	 * own.
	 */
	public Integer getPresType() {
		return presType;
	}

	public Integer getDrugAmount() {
		return drugAmount;
	}

	public Integer getUseMethod() {
		return useMethod;
	}

	public String getDecoction() {
		return decoction;
	}

	public String getOrganId() {
		return organId;
	}

	/**
	 * Returns a stored number, not a count computed here from any list of drug items. It reflects
	 * only what the last setDrugSpeciesNum call supplied, so it can be null or out of step with
	 * the actual items.
	 */
	public Integer getDrugSpeciesNum() {
		return drugSpeciesNum;
	}

	public String getServCode() {
		return servCode;
	}

	public String getServCodeName() {
		return servCodeName;
	}

	public String getPatientCredNo() {
		return patientCredNo;
	}

	public String getStdFirstDeptName() {
		return stdFirstDeptName;
	}

	public String getStdSecondDeptName() {
		return stdSecondDeptName;
	}

	public String getStoreId() {
		return storeId;
	}

	public Integer getOrderType() {
		return orderType;
	}

	public String getFetchMedicalCode() {
		return fetchMedicalCode;
	}

	public String getHospitalNameFirstLetter() {
		return hospitalNameFirstLetter;
	}

	public Integer getDrugFlag() {
		return drugFlag;
	}

	/**
	 * Returned as stored. equals separates null from 0, so a record holding null and one holding 0
	 * are unequal, and code that maps null to a delivery mode must do that mapping itself.
	 */
	public Integer getExpressFlag() {
		return expressFlag;
	}

	public Integer getPrescriptionSource() {
		return prescriptionSource;
	}

	public Integer getFeeType() {
		return feeType;
	}

	public Integer getPaymentType() {
		return paymentType;
	}

	public String getMedicalRecordNo() {
		return medicalRecordNo;
	}

	public String getDiagnostic() {
		return diagnostic;
	}

	/**
	 * Returns text rather than a Date. The value is never parsed here, so its format is whatever
	 * the setter was given, and equality on it is an exact, case-sensitive string match.
	 */
	public String getObtainTime() {
		return obtainTime;
	}

	public String getOssUrl() {
		return ossUrl;
	}

	/**
	 * ossUrl and htmlUrl are set and returned independently. Having one filled does not imply the
	 * other is, so each should be null-checked before use.
	 */
	public String getHtmlUrl() {
		return htmlUrl;
	}

	public Integer getPrescriptionType() {
		return prescriptionType;
	}

	/**
	 * Setters assign the argument directly, with no trimming and no format, length or range
	 * checks, and they accept null. This class performs no validation, including for the fields
	 * the annotations mark as required for traditional medicine. Changing any field after the
	 * object has been stored in a hash-based collection changes its hashCode, which can leave it
	 * unreachable under the old hash.
	 */
	public void setPatientLoginPhone(String patientLoginPhone) {
		this.patientLoginPhone = patientLoginPhone;
	}

	public void setPresOrgan(String presOrgan) {
		this.presOrgan = presOrgan;
	}

	public void setPresOrganName(String presOrganName) {
		this.presOrganName = presOrganName;
	}

	public void setPresDoctorId(String presDoctorId) {
		this.presDoctorId = presDoctorId;
	}

	public void setPresDoctorCode(String presDoctorCode) {
		this.presDoctorCode = presDoctorCode;
	}

	public void setFlagNo(String flagNo) {
		this.flagNo = flagNo;
	}

	public void setPresDoctorName(String presDoctorName) {
		this.presDoctorName = presDoctorName;
	}

	public void setPresDoctorPhone(String presDoctorPhone) {
		this.presDoctorPhone = presDoctorPhone;
	}

	public void setPresDeptCode(String presDeptCode) {
		this.presDeptCode = presDeptCode;
	}

	public void setPresHisDeptCode(String presHisDeptCode) {
		this.presHisDeptCode = presHisDeptCode;
	}

	public void setPresDeptName(String presDeptName) {
		this.presDeptName = presDeptName;
	}

	public void setAdmId(String admId) {
		this.admId = admId;
	}

	public void setHisAdmId(String hisAdmId) {
		this.hisAdmId = hisAdmId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public void setPatientHisId(String patientHisId) {
		this.patientHisId = patientHisId;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public void setPatientPhone(String patientPhone) {
		this.patientPhone = patientPhone;
	}

	public void setPatientNo(String patientNo) {
		this.patientNo = patientNo;
	}

	public void setPatientNoType(Integer patientNoType) {
		this.patientNoType = patientNoType;
	}

	public void setPatientGender(Integer patientGender) {
		this.patientGender = patientGender;
	}

	public void setPatientAge(Integer patientAge) {
		this.patientAge = patientAge;
	}

	public void setRecDeptCode(String recDeptCode) {
		this.recDeptCode = recDeptCode;
	}

	public void setRecDeptName(String recDeptName) {
		this.recDeptName = recDeptName;
	}

	/**
	 * Accepts any Integer, including null and codes outside those listed on the field. No
	 * transition rule is enforced, so this setter can move a record back to an earlier status.
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Does not touch status, hisMessage or failureTime. A caller recording an HIS failure has to
	 * set each of those fields itself.
	 */
	public void setItemStatus(Integer itemStatus) {
		this.itemStatus = itemStatus;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public void setHisMessage(String hisMessage) {
		this.hisMessage = hisMessage;
	}

	/**
	 * Keeps the caller's Date object itself rather than a copy. Later changes the caller makes to
	 * that Date show up in this entity, in toString and in hashCode.
	 */
	public void setFailureTime(Date failureTime) {
		this.failureTime = failureTime;
	}

	public void setPatientUserId(String patientUserId) {
		this.patientUserId = patientUserId;
	}

	public void setRefundStatus(Integer refundStatus) {
		this.refundStatus = refundStatus;
	}

	public void setDoctorSign(String doctorSign) {
		this.doctorSign = doctorSign;
	}

	public void setComplementDrug(String complementDrug) {
		this.complementDrug = complementDrug;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	/**
	 * Setting a traditional-medicine type neither requires nor clears drugAmount, useMethod or
	 * decoction. Those keep whatever values were last set, possibly null.
	 */
	public void setPresType(Integer presType) {
		this.presType = presType;
	}

	public void setDrugAmount(Integer drugAmount) {
		this.drugAmount = drugAmount;
	}

	public void setUseMethod(Integer useMethod) {
		this.useMethod = useMethod;
	}

	public void setDecoction(String decoction) {
		this.decoction = decoction;
	}

	public void setOrganId(String organId) {
		this.organId = organId;
	}

	public void setDrugSpeciesNum(Integer drugSpeciesNum) {
		this.drugSpeciesNum = drugSpeciesNum;
	}

	public void setServCode(String servCode) {
		this.servCode = servCode;
	}

	public void setServCodeName(String servCodeName) {
		this.servCodeName = servCodeName;
	}

	public void setPatientCredNo(String patientCredNo) {
		this.patientCredNo = patientCredNo;
	}

	public void setStdFirstDeptName(String stdFirstDeptName) {
		this.stdFirstDeptName = stdFirstDeptName;
	}

	public void setStdSecondDeptName(String stdSecondDeptName) {
		this.stdSecondDeptName = stdSecondDeptName;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setOrderType(Integer orderType) {
		this.orderType = orderType;
	}

	public void setFetchMedicalCode(String fetchMedicalCode) {
		this.fetchMedicalCode = fetchMedicalCode;
	}

	public void setHospitalNameFirstLetter(String hospitalNameFirstLetter) {
		this.hospitalNameFirstLetter = hospitalNameFirstLetter;
	}

	public void setDrugFlag(Integer drugFlag) {
		this.drugFlag = drugFlag;
	}

	/**
	 * Any Integer or null is stored. No check limits the value to the delivery codes noted on the
	 * field.
	 */
	public void setExpressFlag(Integer expressFlag) {
		this.expressFlag = expressFlag;
	}

	public void setPrescriptionSource(Integer prescriptionSource) {
		this.prescriptionSource = prescriptionSource;
	}

	public void setFeeType(Integer feeType) {
		this.feeType = feeType;
	}

	public void setPaymentType(Integer paymentType) {
		this.paymentType = paymentType;
	}

	public void setMedicalRecordNo(String medicalRecordNo) {
		this.medicalRecordNo = medicalRecordNo;
	}

	public void setDiagnostic(String diagnostic) {
		this.diagnostic = diagnostic;
	}

	public void setObtainTime(String obtainTime) {
		this.obtainTime = obtainTime;
	}

	public void setOssUrl(String ossUrl) {
		this.ossUrl = ossUrl;
	}

	public void setHtmlUrl(String htmlUrl) {
		this.htmlUrl = htmlUrl;
	}

	/**
	 * Like the other setters, it leaves related codes alone, so changing prescriptionType never
	 * alters presType, orderType or paymentType.
	 */
	public void setPrescriptionType(Integer prescriptionType) {
		this.prescriptionType = prescriptionType;
	}

	/**
	 * Compares the two objects field by field. Each pair of getter results is checked in
	 * declaration order, and the method returns false at the first mismatch, so the order affects
	 * only how soon it stops, never the answer. super.equals is not called, so objects that differ
	 * only in superclass state compare equal. A field added to hashCode but not here would let
	 * equal objects hash differently.
	 */
	@Override
	public boolean equals(Object o) {
		// The same instance is equal at once, with no getter calls.
		if (o == this) return true;
		// instanceof is false for null, so equals(null) returns false here instead of throwing.
		// Instances of subclasses pass this check and go on to canEqual.
		if (!(o instanceof DrugMainEntity)) return false;
		final DrugMainEntity other = (DrugMainEntity) o;
		// Asks the other object, not this one, whether it accepts a DrugMainEntity. For a plain
		// instance canEqual always answers true. If a subclass overrides canEqual to accept only
		// its own type, then base.equals(sub) fails here, just as sub.equals(base) fails its own
		// type test, so the relation stays symmetric. Removing this call would let
		// base.equals(sub) succeed whatever the subclass's own rules are.
		if (!other.canEqual((Object) this)) return false;
		final Object this$patientLoginPhone = this.getPatientLoginPhone();
		final Object other$patientLoginPhone = other.getPatientLoginPhone();
		// Every field below uses this null-safe comparison. If this side is null, the pair matches
		// only when the other side is also null; otherwise the value's own equals decides. For
		// example, null against null gives false from other != null, so checking continues. Null
		// against any string gives true, so equals returns false. Two equal strings make equals
		// true and its negation false, so checking continues.
		if (this$patientLoginPhone == null ? other$patientLoginPhone != null : !this$patientLoginPhone.equals(other$patientLoginPhone))
			return false;
		final Object this$presOrgan = this.getPresOrgan();
		final Object other$presOrgan = other.getPresOrgan();
		if (this$presOrgan == null ? other$presOrgan != null : !this$presOrgan.equals(other$presOrgan)) return false;
		final Object this$presOrganName = this.getPresOrganName();
		final Object other$presOrganName = other.getPresOrganName();
		if (this$presOrganName == null ? other$presOrganName != null : !this$presOrganName.equals(other$presOrganName))
			return false;
		final Object this$presDoctorId = this.getPresDoctorId();
		final Object other$presDoctorId = other.getPresDoctorId();
		if (this$presDoctorId == null ? other$presDoctorId != null : !this$presDoctorId.equals(other$presDoctorId))
			return false;
		final Object this$presDoctorCode = this.getPresDoctorCode();
		final Object other$presDoctorCode = other.getPresDoctorCode();
		if (this$presDoctorCode == null ? other$presDoctorCode != null : !this$presDoctorCode.equals(other$presDoctorCode))
			return false;
		final Object this$flagNo = this.getFlagNo();
		final Object other$flagNo = other.getFlagNo();
		if (this$flagNo == null ? other$flagNo != null : !this$flagNo.equals(other$flagNo)) return false;
		final Object this$presDoctorName = this.getPresDoctorName();
		final Object other$presDoctorName = other.getPresDoctorName();
		if (this$presDoctorName == null ? other$presDoctorName != null : !this$presDoctorName.equals(other$presDoctorName))
			return false;
		final Object this$presDoctorPhone = this.getPresDoctorPhone();
		final Object other$presDoctorPhone = other.getPresDoctorPhone();
		if (this$presDoctorPhone == null ? other$presDoctorPhone != null : !this$presDoctorPhone.equals(other$presDoctorPhone))
			return false;
		final Object this$presDeptCode = this.getPresDeptCode();
		final Object other$presDeptCode = other.getPresDeptCode();
		if (this$presDeptCode == null ? other$presDeptCode != null : !this$presDeptCode.equals(other$presDeptCode))
			return false;
		final Object this$presHisDeptCode = this.getPresHisDeptCode();
		final Object other$presHisDeptCode = other.getPresHisDeptCode();
		if (this$presHisDeptCode == null ? other$presHisDeptCode != null : !this$presHisDeptCode.equals(other$presHisDeptCode))
			return false;
		final Object this$presDeptName = this.getPresDeptName();
		final Object other$presDeptName = other.getPresDeptName();
		if (this$presDeptName == null ? other$presDeptName != null : !this$presDeptName.equals(other$presDeptName))
			return false;
		final Object this$admId = this.getAdmId();
		final Object other$admId = other.getAdmId();
		if (this$admId == null ? other$admId != null : !this$admId.equals(other$admId)) return false;
		final Object this$hisAdmId = this.getHisAdmId();
		final Object other$hisAdmId = other.getHisAdmId();
		if (this$hisAdmId == null ? other$hisAdmId != null : !this$hisAdmId.equals(other$hisAdmId)) return false;
		final Object this$patientId = this.getPatientId();
		final Object other$patientId = other.getPatientId();
		if (this$patientId == null ? other$patientId != null : !this$patientId.equals(other$patientId)) return false;
		final Object this$patientHisId = this.getPatientHisId();
		final Object other$patientHisId = other.getPatientHisId();
		if (this$patientHisId == null ? other$patientHisId != null : !this$patientHisId.equals(other$patientHisId))
			return false;
		final Object this$patientName = this.getPatientName();
		final Object other$patientName = other.getPatientName();
		if (this$patientName == null ? other$patientName != null : !this$patientName.equals(other$patientName))
			return false;
		final Object this$patientPhone = this.getPatientPhone();
		final Object other$patientPhone = other.getPatientPhone();
		if (this$patientPhone == null ? other$patientPhone != null : !this$patientPhone.equals(other$patientPhone))
			return false;
		final Object this$patientNo = this.getPatientNo();
		final Object other$patientNo = other.getPatientNo();
		if (this$patientNo == null ? other$patientNo != null : !this$patientNo.equals(other$patientNo)) return false;
		// Integer.equals compares numeric values, so two separately boxed instances holding 3
		// match even though == would compare references. Both getters return Integer, so a type
		// mismatch cannot arise here.
		final Object this$patientNoType = this.getPatientNoType();
		final Object other$patientNoType = other.getPatientNoType();
		if (this$patientNoType == null ? other$patientNoType != null : !this$patientNoType.equals(other$patientNoType))
			return false;
		final Object this$patientGender = this.getPatientGender();
		final Object other$patientGender = other.getPatientGender();
		if (this$patientGender == null ? other$patientGender != null : !this$patientGender.equals(other$patientGender))
			return false;
		final Object this$patientAge = this.getPatientAge();
		final Object other$patientAge = other.getPatientAge();
		if (this$patientAge == null ? other$patientAge != null : !this$patientAge.equals(other$patientAge))
			return false;
		final Object this$recDeptCode = this.getRecDeptCode();
		final Object other$recDeptCode = other.getRecDeptCode();
		if (this$recDeptCode == null ? other$recDeptCode != null : !this$recDeptCode.equals(other$recDeptCode))
			return false;
		final Object this$recDeptName = this.getRecDeptName();
		final Object other$recDeptName = other.getRecDeptName();
		if (this$recDeptName == null ? other$recDeptName != null : !this$recDeptName.equals(other$recDeptName))
			return false;
		final Object this$status = this.getStatus();
		final Object other$status = other.getStatus();
		if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
		final Object this$itemStatus = this.getItemStatus();
		final Object other$itemStatus = other.getItemStatus();
		if (this$itemStatus == null ? other$itemStatus != null : !this$itemStatus.equals(other$itemStatus))
			return false;
		final Object this$remark = this.getRemark();
		final Object other$remark = other.getRemark();
		if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
		final Object this$transactionId = this.getTransactionId();
		final Object other$transactionId = other.getTransactionId();
		if (this$transactionId == null ? other$transactionId != null : !this$transactionId.equals(other$transactionId))
			return false;
		final Object this$hisMessage = this.getHisMessage();
		final Object other$hisMessage = other.getHisMessage();
		if (this$hisMessage == null ? other$hisMessage != null : !this$hisMessage.equals(other$hisMessage))
			return false;
		// Date.equals compares millisecond time values, so two distinct Date objects for the same
		// instant are equal. A difference of a single millisecond makes the records unequal.
		final Object this$failureTime = this.getFailureTime();
		final Object other$failureTime = other.getFailureTime();
		if (this$failureTime == null ? other$failureTime != null : !this$failureTime.equals(other$failureTime))
			return false;
		final Object this$patientUserId = this.getPatientUserId();
		final Object other$patientUserId = other.getPatientUserId();
		if (this$patientUserId == null ? other$patientUserId != null : !this$patientUserId.equals(other$patientUserId))
			return false;
		final Object this$refundStatus = this.getRefundStatus();
		final Object other$refundStatus = other.getRefundStatus();
		if (this$refundStatus == null ? other$refundStatus != null : !this$refundStatus.equals(other$refundStatus))
			return false;
		final Object this$doctorSign = this.getDoctorSign();
		final Object other$doctorSign = other.getDoctorSign();
		if (this$doctorSign == null ? other$doctorSign != null : !this$doctorSign.equals(other$doctorSign))
			return false;
		final Object this$complementDrug = this.getComplementDrug();
		final Object other$complementDrug = other.getComplementDrug();
		if (this$complementDrug == null ? other$complementDrug != null : !this$complementDrug.equals(other$complementDrug))
			return false;
		final Object this$appCode = this.getAppCode();
		final Object other$appCode = other.getAppCode();
		if (this$appCode == null ? other$appCode != null : !this$appCode.equals(other$appCode)) return false;
		final Object this$presType = this.getPresType();
		final Object other$presType = other.getPresType();
		if (this$presType == null ? other$presType != null : !this$presType.equals(other$presType)) return false;
		final Object this$drugAmount = this.getDrugAmount();
		final Object other$drugAmount = other.getDrugAmount();
		if (this$drugAmount == null ? other$drugAmount != null : !this$drugAmount.equals(other$drugAmount))
			return false;
		final Object this$useMethod = this.getUseMethod();
		final Object other$useMethod = other.getUseMethod();
		if (this$useMethod == null ? other$useMethod != null : !this$useMethod.equals(other$useMethod)) return false;
		final Object this$decoction = this.getDecoction();
		final Object other$decoction = other.getDecoction();
		if (this$decoction == null ? other$decoction != null : !this$decoction.equals(other$decoction)) return false;
		final Object this$organId = this.getOrganId();
		final Object other$organId = other.getOrganId();
		if (this$organId == null ? other$organId != null : !this$organId.equals(other$organId)) return false;
		final Object this$drugSpeciesNum = this.getDrugSpeciesNum();
		final Object other$drugSpeciesNum = other.getDrugSpeciesNum();
		if (this$drugSpeciesNum == null ? other$drugSpeciesNum != null : !this$drugSpeciesNum.equals(other$drugSpeciesNum))
			return false;
		final Object this$servCode = this.getServCode();
		final Object other$servCode = other.getServCode();
		if (this$servCode == null ? other$servCode != null : !this$servCode.equals(other$servCode)) return false;
		final Object this$servCodeName = this.getServCodeName();
		final Object other$servCodeName = other.getServCodeName();
		if (this$servCodeName == null ? other$servCodeName != null : !this$servCodeName.equals(other$servCodeName))
			return false;
		final Object this$patientCredNo = this.getPatientCredNo();
		final Object other$patientCredNo = other.getPatientCredNo();
		if (this$patientCredNo == null ? other$patientCredNo != null : !this$patientCredNo.equals(other$patientCredNo))
			return false;
		final Object this$stdFirstDeptName = this.getStdFirstDeptName();
		final Object other$stdFirstDeptName = other.getStdFirstDeptName();
		if (this$stdFirstDeptName == null ? other$stdFirstDeptName != null : !this$stdFirstDeptName.equals(other$stdFirstDeptName))
			return false;
		final Object this$stdSecondDeptName = this.getStdSecondDeptName();
		final Object other$stdSecondDeptName = other.getStdSecondDeptName();
		if (this$stdSecondDeptName == null ? other$stdSecondDeptName != null : !this$stdSecondDeptName.equals(other$stdSecondDeptName))
			return false;
		final Object this$storeId = this.getStoreId();
		final Object other$storeId = other.getStoreId();
		if (this$storeId == null ? other$storeId != null : !this$storeId.equals(other$storeId)) return false;
		final Object this$orderType = this.getOrderType();
		final Object other$orderType = other.getOrderType();
		if (this$orderType == null ? other$orderType != null : !this$orderType.equals(other$orderType)) return false;
		final Object this$fetchMedicalCode = this.getFetchMedicalCode();
		final Object other$fetchMedicalCode = other.getFetchMedicalCode();
		if (this$fetchMedicalCode == null ? other$fetchMedicalCode != null : !this$fetchMedicalCode.equals(other$fetchMedicalCode))
			return false;
		final Object this$hospitalNameFirstLetter = this.getHospitalNameFirstLetter();
		final Object other$hospitalNameFirstLetter = other.getHospitalNameFirstLetter();
		if (this$hospitalNameFirstLetter == null ? other$hospitalNameFirstLetter != null : !this$hospitalNameFirstLetter.equals(other$hospitalNameFirstLetter))
			return false;
		final Object this$drugFlag = this.getDrugFlag();
		final Object other$drugFlag = other.getDrugFlag();
		if (this$drugFlag == null ? other$drugFlag != null : !this$drugFlag.equals(other$drugFlag)) return false;
		final Object this$expressFlag = this.getExpressFlag();
		final Object other$expressFlag = other.getExpressFlag();
		if (this$expressFlag == null ? other$expressFlag != null : !this$expressFlag.equals(other$expressFlag))
			return false;
		final Object this$prescriptionSource = this.getPrescriptionSource();
		final Object other$prescriptionSource = other.getPrescriptionSource();
		if (this$prescriptionSource == null ? other$prescriptionSource != null : !this$prescriptionSource.equals(other$prescriptionSource))
			return false;
		final Object this$feeType = this.getFeeType();
		final Object other$feeType = other.getFeeType();
		if (this$feeType == null ? other$feeType != null : !this$feeType.equals(other$feeType)) return false;
		final Object this$paymentType = this.getPaymentType();
		final Object other$paymentType = other.getPaymentType();
		if (this$paymentType == null ? other$paymentType != null : !this$paymentType.equals(other$paymentType))
			return false;
		final Object this$medicalRecordNo = this.getMedicalRecordNo();
		final Object other$medicalRecordNo = other.getMedicalRecordNo();
		if (this$medicalRecordNo == null ? other$medicalRecordNo != null : !this$medicalRecordNo.equals(other$medicalRecordNo))
			return false;
		final Object this$diagnostic = this.getDiagnostic();
		final Object other$diagnostic = other.getDiagnostic();
		if (this$diagnostic == null ? other$diagnostic != null : !this$diagnostic.equals(other$diagnostic))
			return false;
		// This is a plain String comparison. Two values naming the same moment in different text
		// formats are unequal, since nothing here parses them.
		final Object this$obtainTime = this.getObtainTime();
		final Object other$obtainTime = other.getObtainTime();
		if (this$obtainTime == null ? other$obtainTime != null : !this$obtainTime.equals(other$obtainTime))
			return false;
		final Object this$ossUrl = this.getOssUrl();
		final Object other$ossUrl = other.getOssUrl();
		if (this$ossUrl == null ? other$ossUrl != null : !this$ossUrl.equals(other$ossUrl)) return false;
		final Object this$htmlUrl = this.getHtmlUrl();
		final Object other$htmlUrl = other.getHtmlUrl();
		if (this$htmlUrl == null ? other$htmlUrl != null : !this$htmlUrl.equals(other$htmlUrl)) return false;
		final Object this$prescriptionType = this.getPrescriptionType();
		final Object other$prescriptionType = other.getPrescriptionType();
		if (this$prescriptionType == null ? other$prescriptionType != null : !this$prescriptionType.equals(other$prescriptionType))
			return false;
		// Reached only after every field pair has matched, nulls included.
		return true;
	}

	/**
	 * equals calls this hook on the other object. It returns true for any DrugMainEntity, subclass
	 * instances included. A subclass that adds fields of its own can override it to accept only
	 * its own type, so that equality with a plain DrugMainEntity fails in both directions.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof DrugMainEntity;
	}

	/**
	 * Combines the same fields as equals, read through the same getters, so any two objects that
	 * equals accepts give the same result. Fields that equals ignores, such as superclass state,
	 * are ignored here too. That keeps the contract, but records that differ only there will
	 * collide.
	 */
	@Override
	public int hashCode() {
		// The running result starts at 1, and each field is folded in as result times 59 plus that
		// field's hash. A null field contributes the fixed 43 in place of a hash, so at that step
		// a null adds the same term as a value whose own hash is 43.
		final int PRIME = 59;
		int result = 1;
		final Object $patientLoginPhone = this.getPatientLoginPhone();
		// Worked example: with patientLoginPhone and presOrgan both null, the first step gives 1 *
		// 59 + 43 = 102 and the second gives 102 * 59 + 43 = 6061. Because each earlier result is
		// multiplied again, the same value placed in different fields usually gives a different
		// hash.
		result = result * PRIME + ($patientLoginPhone == null ? 43 : $patientLoginPhone.hashCode());
		final Object $presOrgan = this.getPresOrgan();
		result = result * PRIME + ($presOrgan == null ? 43 : $presOrgan.hashCode());
		final Object $presOrganName = this.getPresOrganName();
		result = result * PRIME + ($presOrganName == null ? 43 : $presOrganName.hashCode());
		final Object $presDoctorId = this.getPresDoctorId();
		result = result * PRIME + ($presDoctorId == null ? 43 : $presDoctorId.hashCode());
		final Object $presDoctorCode = this.getPresDoctorCode();
		result = result * PRIME + ($presDoctorCode == null ? 43 : $presDoctorCode.hashCode());
		final Object $flagNo = this.getFlagNo();
		result = result * PRIME + ($flagNo == null ? 43 : $flagNo.hashCode());
		final Object $presDoctorName = this.getPresDoctorName();
		result = result * PRIME + ($presDoctorName == null ? 43 : $presDoctorName.hashCode());
		final Object $presDoctorPhone = this.getPresDoctorPhone();
		result = result * PRIME + ($presDoctorPhone == null ? 43 : $presDoctorPhone.hashCode());
		final Object $presDeptCode = this.getPresDeptCode();
		result = result * PRIME + ($presDeptCode == null ? 43 : $presDeptCode.hashCode());
		final Object $presHisDeptCode = this.getPresHisDeptCode();
		result = result * PRIME + ($presHisDeptCode == null ? 43 : $presHisDeptCode.hashCode());
		final Object $presDeptName = this.getPresDeptName();
		result = result * PRIME + ($presDeptName == null ? 43 : $presDeptName.hashCode());
		final Object $admId = this.getAdmId();
		result = result * PRIME + ($admId == null ? 43 : $admId.hashCode());
		final Object $hisAdmId = this.getHisAdmId();
		result = result * PRIME + ($hisAdmId == null ? 43 : $hisAdmId.hashCode());
		final Object $patientId = this.getPatientId();
		result = result * PRIME + ($patientId == null ? 43 : $patientId.hashCode());
		final Object $patientHisId = this.getPatientHisId();
		result = result * PRIME + ($patientHisId == null ? 43 : $patientHisId.hashCode());
		final Object $patientName = this.getPatientName();
		result = result * PRIME + ($patientName == null ? 43 : $patientName.hashCode());
		final Object $patientPhone = this.getPatientPhone();
		result = result * PRIME + ($patientPhone == null ? 43 : $patientPhone.hashCode());
		final Object $patientNo = this.getPatientNo();
		result = result * PRIME + ($patientNo == null ? 43 : $patientNo.hashCode());
		final Object $patientNoType = this.getPatientNoType();
		result = result * PRIME + ($patientNoType == null ? 43 : $patientNoType.hashCode());
		final Object $patientGender = this.getPatientGender();
		result = result * PRIME + ($patientGender == null ? 43 : $patientGender.hashCode());
		final Object $patientAge = this.getPatientAge();
		result = result * PRIME + ($patientAge == null ? 43 : $patientAge.hashCode());
		final Object $recDeptCode = this.getRecDeptCode();
		result = result * PRIME + ($recDeptCode == null ? 43 : $recDeptCode.hashCode());
		final Object $recDeptName = this.getRecDeptName();
		result = result * PRIME + ($recDeptName == null ? 43 : $recDeptName.hashCode());
		final Object $status = this.getStatus();
		result = result * PRIME + ($status == null ? 43 : $status.hashCode());
		final Object $itemStatus = this.getItemStatus();
		result = result * PRIME + ($itemStatus == null ? 43 : $itemStatus.hashCode());
		final Object $remark = this.getRemark();
		result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
		final Object $transactionId = this.getTransactionId();
		result = result * PRIME + ($transactionId == null ? 43 : $transactionId.hashCode());
		final Object $hisMessage = this.getHisMessage();
		result = result * PRIME + ($hisMessage == null ? 43 : $hisMessage.hashCode());
		final Object $failureTime = this.getFailureTime();
		// Date.hashCode is derived from its millisecond value, so mutating the shared Date held in
		// failureTime changes this term and therefore the whole hash.
		result = result * PRIME + ($failureTime == null ? 43 : $failureTime.hashCode());
		final Object $patientUserId = this.getPatientUserId();
		result = result * PRIME + ($patientUserId == null ? 43 : $patientUserId.hashCode());
		final Object $refundStatus = this.getRefundStatus();
		result = result * PRIME + ($refundStatus == null ? 43 : $refundStatus.hashCode());
		final Object $doctorSign = this.getDoctorSign();
		result = result * PRIME + ($doctorSign == null ? 43 : $doctorSign.hashCode());
		final Object $complementDrug = this.getComplementDrug();
		result = result * PRIME + ($complementDrug == null ? 43 : $complementDrug.hashCode());
		final Object $appCode = this.getAppCode();
		result = result * PRIME + ($appCode == null ? 43 : $appCode.hashCode());
		final Object $presType = this.getPresType();
		result = result * PRIME + ($presType == null ? 43 : $presType.hashCode());
		final Object $drugAmount = this.getDrugAmount();
		result = result * PRIME + ($drugAmount == null ? 43 : $drugAmount.hashCode());
		final Object $useMethod = this.getUseMethod();
		result = result * PRIME + ($useMethod == null ? 43 : $useMethod.hashCode());
		final Object $decoction = this.getDecoction();
		result = result * PRIME + ($decoction == null ? 43 : $decoction.hashCode());
		final Object $organId = this.getOrganId();
		result = result * PRIME + ($organId == null ? 43 : $organId.hashCode());
		final Object $drugSpeciesNum = this.getDrugSpeciesNum();
		result = result * PRIME + ($drugSpeciesNum == null ? 43 : $drugSpeciesNum.hashCode());
		final Object $servCode = this.getServCode();
		result = result * PRIME + ($servCode == null ? 43 : $servCode.hashCode());
		final Object $servCodeName = this.getServCodeName();
		result = result * PRIME + ($servCodeName == null ? 43 : $servCodeName.hashCode());
		final Object $patientCredNo = this.getPatientCredNo();
		result = result * PRIME + ($patientCredNo == null ? 43 : $patientCredNo.hashCode());
		final Object $stdFirstDeptName = this.getStdFirstDeptName();
		result = result * PRIME + ($stdFirstDeptName == null ? 43 : $stdFirstDeptName.hashCode());
		final Object $stdSecondDeptName = this.getStdSecondDeptName();
		result = result * PRIME + ($stdSecondDeptName == null ? 43 : $stdSecondDeptName.hashCode());
		final Object $storeId = this.getStoreId();
		result = result * PRIME + ($storeId == null ? 43 : $storeId.hashCode());
		final Object $orderType = this.getOrderType();
		result = result * PRIME + ($orderType == null ? 43 : $orderType.hashCode());
		final Object $fetchMedicalCode = this.getFetchMedicalCode();
		result = result * PRIME + ($fetchMedicalCode == null ? 43 : $fetchMedicalCode.hashCode());
		final Object $hospitalNameFirstLetter = this.getHospitalNameFirstLetter();
		result = result * PRIME + ($hospitalNameFirstLetter == null ? 43 : $hospitalNameFirstLetter.hashCode());
		final Object $drugFlag = this.getDrugFlag();
		result = result * PRIME + ($drugFlag == null ? 43 : $drugFlag.hashCode());
		final Object $expressFlag = this.getExpressFlag();
		result = result * PRIME + ($expressFlag == null ? 43 : $expressFlag.hashCode());
		final Object $prescriptionSource = this.getPrescriptionSource();
		result = result * PRIME + ($prescriptionSource == null ? 43 : $prescriptionSource.hashCode());
		final Object $feeType = this.getFeeType();
		result = result * PRIME + ($feeType == null ? 43 : $feeType.hashCode());
		final Object $paymentType = this.getPaymentType();
		result = result * PRIME + ($paymentType == null ? 43 : $paymentType.hashCode());
		final Object $medicalRecordNo = this.getMedicalRecordNo();
		result = result * PRIME + ($medicalRecordNo == null ? 43 : $medicalRecordNo.hashCode());
		final Object $diagnostic = this.getDiagnostic();
		result = result * PRIME + ($diagnostic == null ? 43 : $diagnostic.hashCode());
		final Object $obtainTime = this.getObtainTime();
		result = result * PRIME + ($obtainTime == null ? 43 : $obtainTime.hashCode());
		final Object $ossUrl = this.getOssUrl();
		result = result * PRIME + ($ossUrl == null ? 43 : $ossUrl.hashCode());
		final Object $htmlUrl = this.getHtmlUrl();
		result = result * PRIME + ($htmlUrl == null ? 43 : $htmlUrl.hashCode());
		final Object $prescriptionType = this.getPrescriptionType();
		result = result * PRIME + ($prescriptionType == null ? 43 : $prescriptionType.hashCode());
		// The repeated multiply-and-add overflows int within the first few fields. Java wraps the
		// value silently, so negative results are normal and carry no meaning.
		return result;
	}

	/**
	 * Builds a one-line description listing each field declared here, in declaration order,
	 * through its getter. String concatenation prints null fields as the text null and formats
	 * failureTime with Date's own toString. Superclass state is not included. When a field is
	 * added, its name and getter need adding here too, or it will be missing from the output.
	 */
	@Override
	public String toString() {
		return "DrugMainEntity(patientLoginPhone=" + this.getPatientLoginPhone() + ", presOrgan=" + this.getPresOrgan() + ", presOrganName=" + this.getPresOrganName() + ", presDoctorId=" + this.getPresDoctorId() + ", presDoctorCode=" + this.getPresDoctorCode() + ", flagNo=" + this.getFlagNo() + ", presDoctorName=" + this.getPresDoctorName() + ", presDoctorPhone=" + this.getPresDoctorPhone() + ", presDeptCode=" + this.getPresDeptCode() + ", presHisDeptCode=" + this.getPresHisDeptCode() + ", presDeptName=" + this.getPresDeptName() + ", admId=" + this.getAdmId() + ", hisAdmId=" + this.getHisAdmId() + ", patientId=" + this.getPatientId() + ", patientHisId=" + this.getPatientHisId() + ", patientName=" + this.getPatientName() + ", patientPhone=" + this.getPatientPhone() + ", patientNo=" + this.getPatientNo() + ", patientNoType=" + this.getPatientNoType() + ", patientGender=" + this.getPatientGender() + ", patientAge=" + this.getPatientAge() + ", recDeptCode=" + this.getRecDeptCode() + ", recDeptName=" + this.getRecDeptName() + ", status=" + this.getStatus() + ", itemStatus=" + this.getItemStatus() + ", remark=" + this.getRemark() + ", transactionId=" + this.getTransactionId() + ", hisMessage=" + this.getHisMessage() + ", failureTime=" + this.getFailureTime() + ", patientUserId=" + this.getPatientUserId() + ", refundStatus=" + this.getRefundStatus() + ", doctorSign=" + this.getDoctorSign() + ", complementDrug=" + this.getComplementDrug() + ", appCode=" + this.getAppCode() + ", presType=" + this.getPresType() + ", drugAmount=" + this.getDrugAmount() + ", useMethod=" + this.getUseMethod() + ", decoction=" + this.getDecoction() + ", organId=" + this.getOrganId() + ", drugSpeciesNum=" + this.getDrugSpeciesNum() + ", servCode=" + this.getServCode() + ", servCodeName=" + this.getServCodeName() + ", patientCredNo=" + this.getPatientCredNo() + ", stdFirstDeptName=" + this.getStdFirstDeptName() + ", stdSecondDeptName=" + this.getStdSecondDeptName() + ", storeId=" + this.getStoreId() + ", orderType=" + this.getOrderType() + ", fetchMedicalCode=" + this.getFetchMedicalCode() + ", hospitalNameFirstLetter=" + this.getHospitalNameFirstLetter() + ", drugFlag=" + this.getDrugFlag() + ", expressFlag=" + this.getExpressFlag() + ", prescriptionSource=" + this.getPrescriptionSource() + ", feeType=" + this.getFeeType() + ", paymentType=" + this.getPaymentType() + ", medicalRecordNo=" + this.getMedicalRecordNo() + ", diagnostic=" + this.getDiagnostic() + ", obtainTime=" + this.getObtainTime() + ", ossUrl=" + this.getOssUrl() + ", htmlUrl=" + this.getHtmlUrl() + ", prescriptionType=" + this.getPrescriptionType() + ")";
	}
}
