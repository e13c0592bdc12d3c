/*
 * Stores five attributes of one hospital: a name initial, an organ id, the name, an app code and a
 * Boolean permission flag. The class only stores these values. equals, hashCode and toString each
 * walk all five fields in the same declared order, so a field added later must go into all three
 * to keep equal objects hashing alike.
 */
package com.tormeria.circulation.pojo.vo.company;

import io.swagger.annotations.ApiModelProperty;

public class HosptialDataVO {

    /**
     * 医院首字母大写
     */
    @ApiModelProperty("医院首字母大写")
    private String hospitalNameFirstLetter;
    /**
     * Has no ApiModelProperty description, unlike its neighbours, yet it still takes part in
     * equals, hashCode and toString.
     */
    private String organId;
    /**
     * 医院name
     */
    @ApiModelProperty("医院name")
    private String hospitalName;
    /**
     * 平台code
     */
    @ApiModelProperty("平台code")
    private String appCode;

    /**
     * 是否有权限操作
     */
    @ApiModelProperty("是否有权限操作")
    private Boolean isUserHospital;

    public String getHospitalNameFirstLetter() {
        return hospitalNameFirstLetter;
    }

    public String getOrganId() {
        return organId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getAppCode() {
        return appCode;
    }

    /**
     * Returns the wrapper Boolean, so null is a third state besides true and false. Unboxing a
     * null flag into a boolean throws NullPointerException, so callers should check for null
     * first.
     */
    public Boolean getIsUserHospital() {
        return isUserHospital;
    }

    public void setHospitalNameFirstLetter(String hospitalNameFirstLetter) {
        this.hospitalNameFirstLetter = hospitalNameFirstLetter;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setIsUserHospital(Boolean isUserHospital) {
        this.isUserHospital = isUserHospital;
    }

    @Override
    public boolean equals(Object o) {
        // The checks run in order: identity first, then type and canEqual, then field by field.
        // The first mismatch returns false, and two null values for the same field count as equal.
        if (o == this) return true;
        if (!(o instanceof HosptialDataVO)) return false;
        final HosptialDataVO other = (HosptialDataVO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$hospitalNameFirstLetter = this.getHospitalNameFirstLetter();
        final Object other$hospitalNameFirstLetter = other.getHospitalNameFirstLetter();
        if (this$hospitalNameFirstLetter == null ? other$hospitalNameFirstLetter != null : !this$hospitalNameFirstLetter.equals(other$hospitalNameFirstLetter))
            return false;
        final Object this$organId = this.getOrganId();
        final Object other$organId = other.getOrganId();
        if (this$organId == null ? other$organId != null : !this$organId.equals(other$organId)) return false;
        final Object this$hospitalName = this.getHospitalName();
        final Object other$hospitalName = other.getHospitalName();
        if (this$hospitalName == null ? other$hospitalName != null : !this$hospitalName.equals(other$hospitalName))
            return false;
        final Object this$appCode = this.getAppCode();
        final Object other$appCode = other.getAppCode();
        if (this$appCode == null ? other$appCode != null : !this$appCode.equals(other$appCode)) return false;
        // The flags are compared with Boolean.equals, so a null flag never equals an explicit
        // false.
        final Object this$isUserHospital = this.getIsUserHospital();
        final Object other$isUserHospital = other.getIsUserHospital();
        if (this$isUserHospital == null ? other$isUserHospital != null : !this$isUserHospital.equals(other$isUserHospital))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof HosptialDataVO;
    }

    @Override
    public int hashCode() {
        // For each field in turn, the running value is multiplied by 59 and the field's hash is
        // added, or 43 if the field is null. Int overflow wraps silently, which does no harm to
        // hashing. With all five fields null the chain gives 102, 6061, 357642, 21100921 and
        // finally 1244954382.
        final int PRIME = 59;
        int result = 1;
        final Object $hospitalNameFirstLetter = this.getHospitalNameFirstLetter();
        result = result * PRIME + ($hospitalNameFirstLetter == null ? 43 : $hospitalNameFirstLetter.hashCode());
        final Object $organId = this.getOrganId();
        result = result * PRIME + ($organId == null ? 43 : $organId.hashCode());
        final Object $hospitalName = this.getHospitalName();
        result = result * PRIME + ($hospitalName == null ? 43 : $hospitalName.hashCode());
        final Object $appCode = this.getAppCode();
        result = result * PRIME + ($appCode == null ? 43 : $appCode.hashCode());
        final Object $isUserHospital = this.getIsUserHospital();
        result = result * PRIME + ($isUserHospital == null ? 43 : $isUserHospital.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, and null values appear as the text null.
        return "HosptialDataVO(hospitalNameFirstLetter=" + this.getHospitalNameFirstLetter() + ", organId=" + this.getOrganId() + ", hospitalName=" + this.getHospitalName() + ", appCode=" + this.getAppCode() + ", isUserHospital=" + this.getIsUserHospital() + ")";
    }
}
