/*
 * Carries one drug line of a prescription detail response as twelve plain fields: identifiers and
 * descriptive text, a quantity with its unit, a duration, prices and free-text notes. Callers fill
 * it through the setters and read it back through the getters. The Swagger annotations only
 * describe the fields in generated API documentation and change nothing at runtime. Value
 * equality, hashing and the text form all read the same twelve fields through the getters, so two
 * instances built from the same data are interchangeable in sets and map keys.
 */
package com.tormeria.circulation.pojo.vo.circulation;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("处方详情药品返回对象")
public class PresDrugDetailVO {

    /**
     * Equality and hashing treat this identifier like every other field, so two lines with the
     * same id but any other differing field are not equal.
     */
    @ApiModelProperty("处方明细id")
    private String presDetailId;

    @ApiModelProperty("药品名称")
    private String drugName;

    @ApiModelProperty("药品规格")
    private String drugSpec;

    @ApiModelProperty("生产企业")
    private String manufacturer;

    @ApiModelProperty("用法用量")
    private String dosage;

    /**
     * Quantity is held as text, so no numeric checks or arithmetic happen here; whatever string
     * the caller sets is returned unchanged.
     */
    @ApiModelProperty("数量")
    private String amount;

    @ApiModelProperty("数量单位")
    private String amountUnit;

    /**
     * Boxed Integer so an unset duration stays null rather than defaulting to 0.
     */
    @ApiModelProperty("用药周期")
    private Integer duration;

    /**
     * Prices are text, so "10.0" and "10.00" are different values for equals and hashCode even
     * though they read as the same amount.
     */
    @ApiModelProperty("单价")
    private String unitPrice;

    /**
     * Set independently of unitPrice and amount; nothing in this class derives or checks it
     * against them.
     */
    @ApiModelProperty("总价")
    private String totalPrice;

    @ApiModelProperty("长期用药理由")
    private String reasonDesc;

    @ApiModelProperty("医生备注")
    private String docRemark;


    public String getPresDetailId() {
        return presDetailId;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getDrugSpec() {
        return drugSpec;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getDosage() {
        return dosage;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountUnit() {
        return amountUnit;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public String getDocRemark() {
        return docRemark;
    }

    /**
     * Setters accept null and any string without checks; null is treated as a real value by
     * equals, hashCode and toString.
     */
    public void setPresDetailId(String presDetailId) {
        this.presDetailId = presDetailId;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setDrugSpec(String drugSpec) {
        this.drugSpec = drugSpec;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountUnit(String amountUnit) {
        this.amountUnit = amountUnit;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }

    public void setDocRemark(String docRemark) {
        this.docRemark = docRemark;
    }

    /**
     * Compares all twelve fields in declaration order and returns false at the first difference,
     * so a mismatch in presDetailId skips the rest.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PresDrugDetailVO)) return false;
        final PresDrugDetailVO other = (PresDrugDetailVO) o;
        // Asks the other object whether it accepts this one, so a subclass that overrides canEqual
        // can refuse equality in both directions and keep equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$presDetailId = this.getPresDetailId();
        final Object other$presDetailId = other.getPresDetailId();
        // Two nulls count as equal; a null against a non-null counts as different, and the
        // non-null side's own equals is never called with null.
        if (this$presDetailId == null ? other$presDetailId != null : !this$presDetailId.equals(other$presDetailId))
            return false;
        final Object this$drugName = this.getDrugName();
        final Object other$drugName = other.getDrugName();
        if (this$drugName == null ? other$drugName != null : !this$drugName.equals(other$drugName)) return false;
        final Object this$drugSpec = this.getDrugSpec();
        final Object other$drugSpec = other.getDrugSpec();
        if (this$drugSpec == null ? other$drugSpec != null : !this$drugSpec.equals(other$drugSpec)) return false;
        final Object this$manufacturer = this.getManufacturer();
        final Object other$manufacturer = other.getManufacturer();
        if (this$manufacturer == null ? other$manufacturer != null : !this$manufacturer.equals(other$manufacturer))
            return false;
        final Object this$dosage = this.getDosage();
        final Object other$dosage = other.getDosage();
        if (this$dosage == null ? other$dosage != null : !this$dosage.equals(other$dosage)) return false;
        final Object this$amount = this.getAmount();
        final Object other$amount = other.getAmount();
        if (this$amount == null ? other$amount != null : !this$amount.equals(other$amount)) return false;
        final Object this$amountUnit = this.getAmountUnit();
        final Object other$amountUnit = other.getAmountUnit();
        if (this$amountUnit == null ? other$amountUnit != null : !this$amountUnit.equals(other$amountUnit))
            return false;
        final Object this$duration = this.getDuration();
        final Object other$duration = other.getDuration();
        // Integer.equals compares values, so two separately boxed 7s are equal even though == on
        // them might not be.
        if (this$duration == null ? other$duration != null : !this$duration.equals(other$duration)) return false;
        final Object this$unitPrice = this.getUnitPrice();
        final Object other$unitPrice = other.getUnitPrice();
        if (this$unitPrice == null ? other$unitPrice != null : !this$unitPrice.equals(other$unitPrice)) return false;
        final Object this$totalPrice = this.getTotalPrice();
        final Object other$totalPrice = other.getTotalPrice();
        if (this$totalPrice == null ? other$totalPrice != null : !this$totalPrice.equals(other$totalPrice))
            return false;
        final Object this$reasonDesc = this.getReasonDesc();
        final Object other$reasonDesc = other.getReasonDesc();
        if (this$reasonDesc == null ? other$reasonDesc != null : !this$reasonDesc.equals(other$reasonDesc))
            return false;
        final Object this$docRemark = this.getDocRemark();
        final Object other$docRemark = other.getDocRemark();
        if (this$docRemark == null ? other$docRemark != null : !this$docRemark.equals(other$docRemark)) return false;
        return true;
    }

    /**
     * Overridable hook checked from the other side in equals; subclasses that add fields should
     * override it to accept only their own type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof PresDrugDetailVO;
    }

    @Override
    public int hashCode() {
        // Mixes each field into the running result as result * 59 + fieldHash, so field order
        // affects the hash and equal objects always hash alike.
        final int PRIME = 59;
        int result = 1;
        final Object $presDetailId = this.getPresDetailId();
        // A null field contributes the fixed 43; with the first field null the result becomes 1 *
        // 59 + 43 = 102 before the next field is mixed in.
        result = result * PRIME + ($presDetailId == null ? 43 : $presDetailId.hashCode());
        final Object $drugName = this.getDrugName();
        result = result * PRIME + ($drugName == null ? 43 : $drugName.hashCode());
        final Object $drugSpec = this.getDrugSpec();
        result = result * PRIME + ($drugSpec == null ? 43 : $drugSpec.hashCode());
        final Object $manufacturer = this.getManufacturer();
        result = result * PRIME + ($manufacturer == null ? 43 : $manufacturer.hashCode());
        final Object $dosage = this.getDosage();
        result = result * PRIME + ($dosage == null ? 43 : $dosage.hashCode());
        final Object $amount = this.getAmount();
        result = result * PRIME + ($amount == null ? 43 : $amount.hashCode());
        final Object $amountUnit = this.getAmountUnit();
        result = result * PRIME + ($amountUnit == null ? 43 : $amountUnit.hashCode());
        final Object $duration = this.getDuration();
        result = result * PRIME + ($duration == null ? 43 : $duration.hashCode());
        final Object $unitPrice = this.getUnitPrice();
        result = result * PRIME + ($unitPrice == null ? 43 : $unitPrice.hashCode());
        final Object $totalPrice = this.getTotalPrice();
        result = result * PRIME + ($totalPrice == null ? 43 : $totalPrice.hashCode());
        final Object $reasonDesc = this.getReasonDesc();
        result = result * PRIME + ($reasonDesc == null ? 43 : $reasonDesc.hashCode());
        final Object $docRemark = this.getDocRemark();
        result = result * PRIME + ($docRemark == null ? 43 : $docRemark.hashCode());
        // Twelve multiplications by 59 routinely exceed the int range; the value wraps silently,
        // which is acceptable because only consistency with equals matters.
        return result;
    }

    @Override
    public String toString() {
        // Every field is printed, including doctor remarks and reasons, and null fields appear as
        // the word null.
        return "PresDrugDetailVO(presDetailId=" + this.getPresDetailId() + ", drugName=" + this.getDrugName() + ", drugSpec=" + this.getDrugSpec() + ", manufacturer=" + this.getManufacturer() + ", dosage=" + this.getDosage() + ", amount=" + this.getAmount() + ", amountUnit=" + this.getAmountUnit() + ", duration=" + this.getDuration() + ", unitPrice=" + this.getUnitPrice() + ", totalPrice=" + this.getTotalPrice() + ", reasonDesc=" + this.getReasonDesc() + ", docRemark=" + this.getDocRemark() + ")";
    }

}
