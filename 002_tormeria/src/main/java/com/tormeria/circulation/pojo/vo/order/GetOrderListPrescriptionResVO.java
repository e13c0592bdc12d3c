/*
 * Holds one prescription's details for the order-list response and gives it value semantics.
 * Getters and setters only read and write the eight fields. equals, hashCode and toString all walk
 * the same fields in the same declared order. Two instances are equal exactly when every field
 * matches, with null counting as equal only to null, and hashCode folds the same fields so equal
 * objects hash alike. Only the issue-time field gets special JSON formatting; all other fields are
 * plain strings.
 */
package com.tormeria.circulation.pojo.vo.order;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel("DTP订单信息同步接口出参处方信息对象")
public class GetOrderListPrescriptionResVO {

    @ApiModelProperty("首诊医院")
    private String presHospitalName;

    @ApiModelProperty("就诊科室名称")
    private String presDeptName;

    @ApiModelProperty("处方笺图片")
    private String presSourceImage;

    /**
     * Kept as text, so equals compares the price string exactly: "10.0" and "10.00" are different
     * values here even though they denote the same amount.
     */
    @ApiModelProperty("处方金额")
    private String presPrice;

    @ApiModelProperty("处方诊断")
    private String preDiagnosis;

    /**
     * The pattern fixes second precision and the GMT+8 zone for JSON, so the wire form does not
     * depend on the server's default zone. Milliseconds in the Date are dropped on output, so an
     * object sent through JSON may no longer equal the one it came from.
     */
    @ApiModelProperty("处方开具时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss" ,timezone = "GMT+8")
    private Date preOpenTime;

    @ApiModelProperty("过敏史")
    private String preAllergicHistory;

    @ApiModelProperty("处方号")
    private String preNo;

    public String getPresHospitalName() { return presHospitalName; }

    public String getPresDeptName() { return presDeptName; }

    public String getPresSourceImage() { return presSourceImage; }

    public String getPresPrice() { return presPrice; }

    public String getPreDiagnosis() { return preDiagnosis; }

    public Date getPreOpenTime() { return preOpenTime; }

    public String getPreAllergicHistory() { return preAllergicHistory; }

    public String getPreNo() { return preNo; }

    public void setPresHospitalName(String presHospitalName) { this.presHospitalName = presHospitalName; }

    public void setPresDeptName(String presDeptName) { this.presDeptName = presDeptName; }

    public void setPresSourceImage(String presSourceImage) { this.presSourceImage = presSourceImage; }

    public void setPresPrice(String presPrice) { this.presPrice = presPrice; }

    public void setPreDiagnosis(String preDiagnosis) { this.preDiagnosis = preDiagnosis; }

    public void setPreOpenTime(Date preOpenTime) { this.preOpenTime = preOpenTime; }

    public void setPreAllergicHistory(String preAllergicHistory) { this.preAllergicHistory = preAllergicHistory; }

    public void setPreNo(String preNo) { this.preNo = preNo; }

    /**
     * Compares field by field in declaration order and returns false at the first mismatch. Each
     * check treats two nulls as equal and a null against a non-null as different, so a null field
     * never causes a NullPointerException here.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof GetOrderListPrescriptionResVO)) return false;
        final GetOrderListPrescriptionResVO other = (GetOrderListPrescriptionResVO) o;
        // Asking the other object's canEqual as well as doing the instanceof test keeps equality
        // symmetric when a subclass overrides canEqual to reject plain instances.
        if (!other.canEqual((Object) this)) return false;
        final Object this$presHospitalName = this.getPresHospitalName();
        final Object other$presHospitalName = other.getPresHospitalName();
        if (this$presHospitalName == null ? other$presHospitalName != null : !this$presHospitalName.equals(other$presHospitalName))
            return false;
        final Object this$presDeptName = this.getPresDeptName();
        final Object other$presDeptName = other.getPresDeptName();
        if (this$presDeptName == null ? other$presDeptName != null : !this$presDeptName.equals(other$presDeptName))
            return false;
        final Object this$presSourceImage = this.getPresSourceImage();
        final Object other$presSourceImage = other.getPresSourceImage();
        if (this$presSourceImage == null ? other$presSourceImage != null : !this$presSourceImage.equals(other$presSourceImage))
            return false;
        final Object this$presPrice = this.getPresPrice();
        final Object other$presPrice = other.getPresPrice();
        if (this$presPrice == null ? other$presPrice != null : !this$presPrice.equals(other$presPrice))
            return false;
        final Object this$preDiagnosis = this.getPreDiagnosis();
        final Object other$preDiagnosis = other.getPreDiagnosis();
        if (this$preDiagnosis == null ? other$preDiagnosis != null : !this$preDiagnosis.equals(other$preDiagnosis))
            return false;
        final Object this$preOpenTime = this.getPreOpenTime();
        final Object other$preOpenTime = other.getPreOpenTime();
        // Date.equals compares millisecond values, so two times that print the same at second
        // precision can still differ here.
        if (this$preOpenTime == null ? other$preOpenTime != null : !this$preOpenTime.equals(other$preOpenTime))
            return false;
        final Object this$preAllergicHistory = this.getPreAllergicHistory();
        final Object other$preAllergicHistory = other.getPreAllergicHistory();
        if (this$preAllergicHistory == null ? other$preAllergicHistory != null : !this$preAllergicHistory.equals(other$preAllergicHistory))
            return false;
        final Object this$preNo = this.getPreNo();
        final Object other$preNo = other.getPreNo();
        if (this$preNo == null ? other$preNo != null : !this$preNo.equals(other$preNo))
            return false;
        return true;
    }

    /**
     * Returns true for this class and any subclass; a subclass that adds fields can override it so
     * that a base instance never equals it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof GetOrderListPrescriptionResVO;
    }

    /**
     * Starts at 1 and, for each field in the same order as equals, multiplies by 59 and adds the
     * field's hash, using 43 for null. With every field null, the first steps give 1*59+43 = 102,
     * then 102*59+43 = 6061. Int overflow simply wraps, and the result stays consistent with
     * equals.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $presHospitalName = this.getPresHospitalName();
        result = result * PRIME + ($presHospitalName == null ? 43 : $presHospitalName.hashCode());
        final Object $presDeptName = this.getPresDeptName();
        result = result * PRIME + ($presDeptName == null ? 43 : $presDeptName.hashCode());
        final Object $presSourceImage = this.getPresSourceImage();
        result = result * PRIME + ($presSourceImage == null ? 43 : $presSourceImage.hashCode());
        final Object $presPrice = this.getPresPrice();
        result = result * PRIME + ($presPrice == null ? 43 : $presPrice.hashCode());
        final Object $preDiagnosis = this.getPreDiagnosis();
        result = result * PRIME + ($preDiagnosis == null ? 43 : $preDiagnosis.hashCode());
        final Object $preOpenTime = this.getPreOpenTime();
        result = result * PRIME + ($preOpenTime == null ? 43 : $preOpenTime.hashCode());
        final Object $preAllergicHistory = this.getPreAllergicHistory();
        result = result * PRIME + ($preAllergicHistory == null ? 43 : $preAllergicHistory.hashCode());
        final Object $preNo = this.getPreNo();
        result = result * PRIME + ($preNo == null ? 43 : $preNo.hashCode());
        return result;
    }

    /**
     * Prints each field through its getter, so nulls appear as "null". preOpenTime uses
     * Date.toString in the JVM default zone rather than the JSON pattern.
     */
    public String toString() {
        return "GetOrderListPrescriptionResVO(presHospitalName=" + this.getPresHospitalName() + ", presDeptName=" + this.getPresDeptName() + ", presSourceImage=" + this.getPresSourceImage() + ", presPrice=" + this.getPresPrice() + ", preDiagnosis=" + this.getPreDiagnosis() + ", preOpenTime=" + this.getPreOpenTime() + ", preAllergicHistory=" + this.getPreAllergicHistory() + ", preNo=" + this.getPreNo() + ")";
    }
}
