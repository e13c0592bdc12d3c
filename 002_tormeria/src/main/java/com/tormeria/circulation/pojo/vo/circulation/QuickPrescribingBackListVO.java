/*
 * A plain data holder for one row of a prescription list, with fourteen fields that are each read
 * and written only through a getter and setter. equals, hashCode and toString all work over the
 * same fourteen fields, in the order they are declared. The storeId field is held and compared
 * like the others but is left out when fastjson writes the object to JSON. The Swagger annotations
 * only describe fields for the API documentation and do not change runtime behaviour.
 */
package com.tormeria.circulation.pojo.vo.circulation;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Swagger reads this annotation and the ApiModelProperty texts below only to build API
 * documentation; the fastjson JSONField annotation further down is what changes serialization.
 */
@ApiModel("急速开方返回列表返回对象")
public class QuickPrescribingBackListVO {

    /**
     * mainId is the first field compared in equals and the first one folded into hashCode, so
     * reordering fields changes hash values but not equality.
     */
    @ApiModelProperty("处方ID")
    private String mainId;
    @ApiModelProperty("处方号")
    private String recipeNo;
    @ApiModelProperty("处方开具时间")
    private String obtainTime;
    @ApiModelProperty("患者姓名")
    private String patientName;
    @ApiModelProperty("患者手机号")
    private String patientPhone;
    /**
     * medicinesNum is a boxed Integer, so it can be null, and equals treats a null count as
     * different from 0.
     */
    @ApiModelProperty("药品数量")
    private Integer medicinesNum;
    /**
     * price is a String, so equality is textual: "10.0" and "10.00" make two objects unequal even
     * though the amounts match.
     */
    @ApiModelProperty("药品合计金额")
    private String price;
    @ApiModelProperty("药房名称")
    private String storeName;
    @ApiModelProperty("所属医院")
    private String hospitalName;
    @ApiModelProperty("科室")
    private String presDeptName;

    /**
     * serialize = false keeps storeId out of the JSON that fastjson writes. Java code can still
     * read it through getStoreId, and it still takes part in equals, hashCode and toString.
     */
    @JSONField(serialize = false)
    private String storeId;

    /**
     * htmlUrl and ossUrl share the same API description but are separate fields, each with its own
     * getter, setter and place in equals and hashCode.
     */
    @ApiModelProperty("处方笺地址")
    private String htmlUrl;

    @ApiModelProperty("处方笺地址")
    private String ossUrl;

    @ApiModelProperty("药商名称")
    private String pharmaceuticalCompanyName;

    public String getMainId() {
        return mainId;
    }

    public String getRecipeNo() {
        return recipeNo;
    }

    public String getObtainTime() {
        return obtainTime;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public Integer getMedicinesNum() {
        return medicinesNum;
    }

    public String getPrice() {
        return price;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getPresDeptName() {
        return presDeptName;
    }

    /**
     * The getter stays public even though fastjson skips storeId on output, so code in the service
     * layer can still look up the store.
     */
    public String getStoreId() {
        return storeId;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public String getPharmaceuticalCompanyName() {
        return pharmaceuticalCompanyName;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setRecipeNo(String recipeNo) {
        this.recipeNo = recipeNo;
    }

    public void setObtainTime(String obtainTime) {
        this.obtainTime = obtainTime;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public void setMedicinesNum(Integer medicinesNum) {
        this.medicinesNum = medicinesNum;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setPresDeptName(String presDeptName) {
        this.presDeptName = presDeptName;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public void setPharmaceuticalCompanyName(String pharmaceuticalCompanyName) {
        this.pharmaceuticalCompanyName = pharmaceuticalCompanyName;
    }

    /**
     * Compares every field, null-safely, in declaration order, and returns false at the first one
     * that differs.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without any explicit
        // null check.
        if (!(o instanceof QuickPrescribingBackListVO)) return false;
        final QuickPrescribingBackListVO other = (QuickPrescribingBackListVO) o;
        // Asking the other object's canEqual keeps equality symmetric: a subclass that overrides
        // canEqual to accept only its own type will not be judged equal to a plain instance from
        // either side.
        if (!other.canEqual((Object) this)) return false;
        final Object this$mainId = this.getMainId();
        final Object other$mainId = other.getMainId();
        // Two nulls count as equal, while a null and a non-null differ. Only a non-null value on
        // this side has its own equals called.
        if (this$mainId == null ? other$mainId != null : !this$mainId.equals(other$mainId)) return false;
        final Object this$recipeNo = this.getRecipeNo();
        final Object other$recipeNo = other.getRecipeNo();
        if (this$recipeNo == null ? other$recipeNo != null : !this$recipeNo.equals(other$recipeNo)) return false;
        final Object this$obtainTime = this.getObtainTime();
        final Object other$obtainTime = other.getObtainTime();
        if (this$obtainTime == null ? other$obtainTime != null : !this$obtainTime.equals(other$obtainTime))
            return false;
        final Object this$patientName = this.getPatientName();
        final Object other$patientName = other.getPatientName();
        if (this$patientName == null ? other$patientName != null : !this$patientName.equals(other$patientName))
            return false;
        final Object this$patientPhone = this.getPatientPhone();
        final Object other$patientPhone = other.getPatientPhone();
        if (this$patientPhone == null ? other$patientPhone != null : !this$patientPhone.equals(other$patientPhone))
            return false;
        final Object this$medicinesNum = this.getMedicinesNum();
        final Object other$medicinesNum = other.getMedicinesNum();
        // Integer.equals compares values, so two separately boxed counts of 200 are equal even
        // though they are not the same object.
        if (this$medicinesNum == null ? other$medicinesNum != null : !this$medicinesNum.equals(other$medicinesNum))
            return false;
        final Object this$price = this.getPrice();
        final Object other$price = other.getPrice();
        if (this$price == null ? other$price != null : !this$price.equals(other$price)) return false;
        final Object this$storeName = this.getStoreName();
        final Object other$storeName = other.getStoreName();
        if (this$storeName == null ? other$storeName != null : !this$storeName.equals(other$storeName)) return false;
        final Object this$hospitalName = this.getHospitalName();
        final Object other$hospitalName = other.getHospitalName();
        if (this$hospitalName == null ? other$hospitalName != null : !this$hospitalName.equals(other$hospitalName))
            return false;
        final Object this$presDeptName = this.getPresDeptName();
        final Object other$presDeptName = other.getPresDeptName();
        if (this$presDeptName == null ? other$presDeptName != null : !this$presDeptName.equals(other$presDeptName))
            return false;
        final Object this$storeId = this.getStoreId();
        final Object other$storeId = other.getStoreId();
        // Because storeId is compared, two objects whose JSON output is identical can still be
        // unequal if only their hidden storeId differs.
        if (this$storeId == null ? other$storeId != null : !this$storeId.equals(other$storeId)) return false;
        final Object this$htmlUrl = this.getHtmlUrl();
        final Object other$htmlUrl = other.getHtmlUrl();
        if (this$htmlUrl == null ? other$htmlUrl != null : !this$htmlUrl.equals(other$htmlUrl)) return false;
        final Object this$ossUrl = this.getOssUrl();
        final Object other$ossUrl = other.getOssUrl();
        if (this$ossUrl == null ? other$ossUrl != null : !this$ossUrl.equals(other$ossUrl)) return false;
        final Object this$pharmaceuticalCompanyName = this.getPharmaceuticalCompanyName();
        final Object other$pharmaceuticalCompanyName = other.getPharmaceuticalCompanyName();
        if (this$pharmaceuticalCompanyName == null ? other$pharmaceuticalCompanyName != null : !this$pharmaceuticalCompanyName.equals(other$pharmaceuticalCompanyName))
            return false;
        // Reached only when all fourteen fields match.
        return true;
    }

    /**
     * Overridable hook used by equals. It returns true for this class and any subclass unless the
     * subclass narrows it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof QuickPrescribingBackListVO;
    }

    @Override
    public int hashCode() {
        // Each field's hash is mixed in by multiplying the running result by 59. A null field adds
        // 43 in place of a hash, so nulls still shift the result.
        final int PRIME = 59;
        int result = 1;
        final Object $mainId = this.getMainId();
        // Worked example with every field null: 1*59+43 = 102, then 102*59+43 = 6061, and so on
        // through all fourteen fields.
        result = result * PRIME + ($mainId == null ? 43 : $mainId.hashCode());
        final Object $recipeNo = this.getRecipeNo();
        result = result * PRIME + ($recipeNo == null ? 43 : $recipeNo.hashCode());
        final Object $obtainTime = this.getObtainTime();
        result = result * PRIME + ($obtainTime == null ? 43 : $obtainTime.hashCode());
        final Object $patientName = this.getPatientName();
        result = result * PRIME + ($patientName == null ? 43 : $patientName.hashCode());
        final Object $patientPhone = this.getPatientPhone();
        result = result * PRIME + ($patientPhone == null ? 43 : $patientPhone.hashCode());
        final Object $medicinesNum = this.getMedicinesNum();
        result = result * PRIME + ($medicinesNum == null ? 43 : $medicinesNum.hashCode());
        final Object $price = this.getPrice();
        result = result * PRIME + ($price == null ? 43 : $price.hashCode());
        final Object $storeName = this.getStoreName();
        result = result * PRIME + ($storeName == null ? 43 : $storeName.hashCode());
        final Object $hospitalName = this.getHospitalName();
        result = result * PRIME + ($hospitalName == null ? 43 : $hospitalName.hashCode());
        final Object $presDeptName = this.getPresDeptName();
        result = result * PRIME + ($presDeptName == null ? 43 : $presDeptName.hashCode());
        final Object $storeId = this.getStoreId();
        result = result * PRIME + ($storeId == null ? 43 : $storeId.hashCode());
        final Object $htmlUrl = this.getHtmlUrl();
        result = result * PRIME + ($htmlUrl == null ? 43 : $htmlUrl.hashCode());
        final Object $ossUrl = this.getOssUrl();
        result = result * PRIME + ($ossUrl == null ? 43 : $ossUrl.hashCode());
        final Object $pharmaceuticalCompanyName = this.getPharmaceuticalCompanyName();
        result = result * PRIME + ($pharmaceuticalCompanyName == null ? 43 : $pharmaceuticalCompanyName.hashCode());
        // The int arithmetic wraps silently on overflow, which Java allows. Equal objects still
        // get equal hashes because they feed identical inputs in the same order.
        return result;
    }

    /**
     * Prints all fourteen fields, storeId included, unlike the JSON form. Null fields print as the
     * text "null".
     */
    public String toString() {
        return "QuickPrescribingBackListVO(mainId=" + this.getMainId() + ", recipeNo=" + this.getRecipeNo() + ", obtainTime=" + this.getObtainTime() + ", patientName=" + this.getPatientName() + ", patientPhone=" + this.getPatientPhone() + ", medicinesNum=" + this.getMedicinesNum() + ", price=" + this.getPrice() + ", storeName=" + this.getStoreName() + ", hospitalName=" + this.getHospitalName() + ", presDeptName=" + this.getPresDeptName() + ", storeId=" + this.getStoreId() + ", htmlUrl=" + this.getHtmlUrl() + ", ossUrl=" + this.getOssUrl() + ", pharmaceuticalCompanyName=" + this.getPharmaceuticalCompanyName() + ")";
    }
}
