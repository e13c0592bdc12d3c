/*
 * Carries one drug entry as mutable bean state: drug identity and naming, frequency, usage and
 * reason id and description pairs, dose, duration and quantity values with their unit names,
 * pricing, remarks, and the presId, mainId, storeId and organCode links, plus the BaseEntity
 * fields. Every accessor just reads or writes its field, with no validation and no derived values.
 * Units, rates and prices are stored independently, so a caller that changes one must update any
 * related field itself.
 */
package com.tormeria.circulation.pojo.entity;

import java.math.BigDecimal;

/**
 * 医嘱定义
 * 
 * 
 */
public class DrugDetailEntity extends BaseEntity {

	/**
	 * Declared as 1 like BaseEntity, so this class's serialized form keeps the same version across
	 * compatible field edits.
	 */
	private static final long serialVersionUID = 1L;
	
	private String drugId;
	private String presDetailsHisId;
    private String drugCommonCode;
    private String drugName;
    private String frequencyId;
    private String frequencyDesc;
    /**
     * Numeric companion to frequencyId and frequencyDesc; nothing here derives it from either or
     * checks that they agree.
     */
    private BigDecimal frequencyRate;
    private String usageId;
    private String usageDesc;
    private String reasonId;
    private String reasonDesc;
    private String drugSpec;
	/**
	 * Also present on DrugExtendEntity; neither class links the two or checks that they hold the
	 * same value.
	 */
	private String mainId;
	private String organCode;
	private String storeId;
	/**
	 * BigDecimal keeps the scale it is given: 2.5 and 2.50 differ under equals but compare as 0
	 * with compareTo, which matters for singleDose, amount, the packing and measure numbers and
	 * both prices.
	 */
	private BigDecimal singleDose;
	/**
	 * Integer, so an unset duration is null rather than 0.
	 */
	private Integer duration;
	/**
	 * Stored as given; this class does no conversion between amountUnit, wholePackingUnit,
	 * minBillPackingUnit and measureUnit, whatever minBillPackingNum or measureNum hold.
	 */
	private BigDecimal amount;
	private String amountUnit;
	private String wholePackingUnit;
	private String minBillPackingUnit;
	private BigDecimal minBillPackingNum;
	private String measureUnit;
	private BigDecimal measureNum;
	private String docRemark;
	/**
	 * Separate from DrugExtendEntity's verifyRemark; setting one leaves the other untouched.
	 */
	private String verifyRemark;
	private String presId;
	private String manufacturer;
	private BigDecimal unitPrice;
	/**
	 * Set independently of unitPrice and amount: with unitPrice 3.20 and amount 5 nothing here
	 * yields 16.00, so whoever changes either must set totalPrice too.
	 */
	private BigDecimal totalPrice;

    /**
     * arcimCode, feeNameCode and hhCode are plain stored codes; nothing in this class looks them
     * up or validates them.
     */
    private String arcimCode;
    /**
     * Boxed and null until set, so unboxing it to int without a null check throws
     * NullPointerException.
     */
    private Integer feeNameCode;
    private String hhCode;

    public String getDrugId() {
        return drugId;
    }

    public String getPresDetailsHisId() {
        return presDetailsHisId;
    }

    public String getDrugCommonCode() {
        return drugCommonCode;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getFrequencyId() {
        return frequencyId;
    }

    public String getFrequencyDesc() {
        return frequencyDesc;
    }

    public BigDecimal getFrequencyRate() {
        return frequencyRate;
    }

    public String getUsageId() {
        return usageId;
    }

    public String getUsageDesc() {
        return usageDesc;
    }

    public String getReasonId() {
        return reasonId;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public String getDrugSpec() {
        return drugSpec;
    }

    public String getMainId() {
        return mainId;
    }

    public String getOrganCode() {
        return organCode;
    }

    public String getStoreId() {
        return storeId;
    }

    public BigDecimal getSingleDose() {
        return singleDose;
    }

    public Integer getDuration() {
        return duration;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getAmountUnit() {
        return amountUnit;
    }

    public String getWholePackingUnit() {
        return wholePackingUnit;
    }

    public String getMinBillPackingUnit() {
        return minBillPackingUnit;
    }

    public BigDecimal getMinBillPackingNum() {
        return minBillPackingNum;
    }

    public String getMeasureUnit() {
        return measureUnit;
    }

    public BigDecimal getMeasureNum() {
        return measureNum;
    }

    public String getDocRemark() {
        return docRemark;
    }

    public String getVerifyRemark() {
        return verifyRemark;
    }

    public String getPresId() {
        return presId;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public String getArcimCode() {
        return arcimCode;
    }

    public Integer getFeeNameCode() {
        return feeNameCode;
    }

    public String getHhCode() {
        return hhCode;
    }

    public void setDrugId(String drugId) {
        this.drugId = drugId;
    }

    public void setPresDetailsHisId(String presDetailsHisId) {
        this.presDetailsHisId = presDetailsHisId;
    }

    public void setDrugCommonCode(String drugCommonCode) {
        this.drugCommonCode = drugCommonCode;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setFrequencyId(String frequencyId) {
        this.frequencyId = frequencyId;
    }

    public void setFrequencyDesc(String frequencyDesc) {
        this.frequencyDesc = frequencyDesc;
    }

    public void setFrequencyRate(BigDecimal frequencyRate) {
        this.frequencyRate = frequencyRate;
    }

    public void setUsageId(String usageId) {
        this.usageId = usageId;
    }

    public void setUsageDesc(String usageDesc) {
        this.usageDesc = usageDesc;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }

    public void setDrugSpec(String drugSpec) {
        this.drugSpec = drugSpec;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setOrganCode(String organCode) {
        this.organCode = organCode;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Accepts null and negative values alike; no range check is made.
     */
    public void setSingleDose(BigDecimal singleDose) {
        this.singleDose = singleDose;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setAmountUnit(String amountUnit) {
        this.amountUnit = amountUnit;
    }

    public void setWholePackingUnit(String wholePackingUnit) {
        this.wholePackingUnit = wholePackingUnit;
    }

    public void setMinBillPackingUnit(String minBillPackingUnit) {
        this.minBillPackingUnit = minBillPackingUnit;
    }

    public void setMinBillPackingNum(BigDecimal minBillPackingNum) {
        this.minBillPackingNum = minBillPackingNum;
    }

    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    public void setMeasureNum(BigDecimal measureNum) {
        this.measureNum = measureNum;
    }

    public void setDocRemark(String docRemark) {
        this.docRemark = docRemark;
    }

    public void setVerifyRemark(String verifyRemark) {
        this.verifyRemark = verifyRemark;
    }

    public void setPresId(String presId) {
        this.presId = presId;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Overwrites totalPrice only; unitPrice and amount keep their values.
     */
    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setArcimCode(String arcimCode) {
        this.arcimCode = arcimCode;
    }

    public void setFeeNameCode(Integer feeNameCode) {
        this.feeNameCode = feeNameCode;
    }

    /**
     * Like every setter here, stores the reference as passed, including null or an empty string.
     */
    public void setHhCode(String hhCode) {
        this.hhCode = hhCode;
    }
}
