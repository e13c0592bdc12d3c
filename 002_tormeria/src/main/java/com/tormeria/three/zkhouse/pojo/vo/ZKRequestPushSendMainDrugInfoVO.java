/*
 * Describes one drug line of a prescription that is sent to the warehouse for dispatch. It holds
 * the codes, name, specification, maker, quantity and unit, the dosing details (single dose,
 * usage, frequency, days) and the unit price. ZKRequestPushSendMainVO carries a list of these in
 * its drugList. Every field is a String, including counts, days and price, so callers must format
 * numbers before setting them and receivers must parse them; nothing here validates or converts
 * values.
 */
package com.tormeria.three.zkhouse.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("推送华远货仓待发货处方药品信息")
public class ZKRequestPushSendMainDrugInfoVO {

    /**
     * HIS药品编码
     */
    @ApiModelProperty("HIS药品编码")
    private String drugCode;
    /**
     * 国家药品统一编码
     */
    @ApiModelProperty("国家药品统一编码")
    private String nationDrugCode;
    /**
     * 药品名称
     */
    @ApiModelProperty("药品名称")
    private String drugName;
    /**
     * 规格
     */
    @ApiModelProperty("规格")
    private String specifications;
    /**
     * 生产厂家
     */
    @ApiModelProperty("生产厂家")
    private String manufacturer;
    /**
     * 药品数量
     */
    @ApiModelProperty("药品数量")
    private String packingCount;
    /**
     * 药品单位
     */
    @ApiModelProperty("药品单位")
    private String packingUnit;
    /**
     * 单次用量
     */
    @ApiModelProperty("单次用量")
    private String singleDosage;
    /**
     * 单次用量单位
     */
    @ApiModelProperty("单次用量单位")
    private String singleDosageUnit;
    /**
     * 用法名称
     */
    @ApiModelProperty("用法名称")
    private String useName;
    /**
     * 频次名称
     */
    @ApiModelProperty("频次名称")
    private String frequencyName;
    /**
     * 使用天数
     */
    @ApiModelProperty("使用天数")
    private String useDays;
    /**
     * 药品单价
     */
    @ApiModelProperty("药品单价")
    private String drugPrice;

    public String getDrugCode() {
        return drugCode;
    }

    public String getNationDrugCode() {
        return nationDrugCode;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * Quantity travels as text: a value such as "2" is returned exactly as it was set, and a
     * non-numeric or null string is not rejected.
     */
    public String getPackingCount() {
        return packingCount;
    }

    public String getPackingUnit() {
        return packingUnit;
    }

    /**
     * Single dose and its unit are separate strings, so a dose of 0.5 tablets is stored as "0.5"
     * here and "tablet" in singleDosageUnit; the two only make sense when set together.
     */
    public String getSingleDosage() {
        return singleDosage;
    }

    public String getSingleDosageUnit() {
        return singleDosageUnit;
    }

    public String getUseName() {
        return useName;
    }

    public String getFrequencyName() {
        return frequencyName;
    }

    /**
     * Days of use are text as well, so code that computes totals from this value has to parse it
     * itself.
     */
    public String getUseDays() {
        return useDays;
    }

    /**
     * The unit price is returned as set, for example "12.50". Arithmetic on it needs a conversion
     * such as new BigDecimal(getDrugPrice()), which throws NumberFormatException on non-numeric
     * text.
     */
    public String getDrugPrice() {
        return drugPrice;
    }

    public void setDrugCode(String drugCode) {
        this.drugCode = drugCode;
    }

    public void setNationDrugCode(String nationDrugCode) {
        this.nationDrugCode = nationDrugCode;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setPackingCount(String packingCount) {
        this.packingCount = packingCount;
    }

    public void setPackingUnit(String packingUnit) {
        this.packingUnit = packingUnit;
    }

    public void setSingleDosage(String singleDosage) {
        this.singleDosage = singleDosage;
    }

    public void setSingleDosageUnit(String singleDosageUnit) {
        this.singleDosageUnit = singleDosageUnit;
    }

    public void setUseName(String useName) {
        this.useName = useName;
    }

    public void setFrequencyName(String frequencyName) {
        this.frequencyName = frequencyName;
    }

    public void setUseDays(String useDays) {
        this.useDays = useDays;
    }

    public void setDrugPrice(String drugPrice) {
        this.drugPrice = drugPrice;
    }
}
