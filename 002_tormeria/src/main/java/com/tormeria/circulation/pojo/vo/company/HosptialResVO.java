/*
 * Holds five strings for one hospital entry: name initial, name, app code, pharmaceutical company
 * id and organ id. No field has a validation constraint, so any of them may be null, and each
 * comparison and hash step handles null explicitly. Value equality, hashing and the string form
 * cover every field, so two entries are interchangeable in sets or map keys only when all five
 * match.
 */
package com.tormeria.circulation.pojo.vo.company;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * <p>
 * Description: 药商对接医院的信息
 * </p>
 */
@ApiModel("药商对接医院的信息")
public class HosptialResVO {

    /**
     * 医院首字母
     */
    @ApiModelProperty("医院首字母")
    private String hospitalNameFirstLetter;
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
     * 药商id
     */
    @ApiModelProperty("药商id")
    private String pharmaceuticalCompanyId;
    /**
     * Has no ApiModelProperty description, unlike the other fields, but it is still compared,
     * hashed and printed like them.
     */
    private String organId;

    public String getHospitalNameFirstLetter() {
        return hospitalNameFirstLetter;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getPharmaceuticalCompanyId() {
        return pharmaceuticalCompanyId;
    }

    public String getOrganId() {
        return organId;
    }

    public void setHospitalNameFirstLetter(String hospitalNameFirstLetter) {
        this.hospitalNameFirstLetter = hospitalNameFirstLetter;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setPharmaceuticalCompanyId(String pharmaceuticalCompanyId) {
        this.pharmaceuticalCompanyId = pharmaceuticalCompanyId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HosptialResVO)) return false;
        final HosptialResVO other = (HosptialResVO) o;
        // Asking the other object's canEqual keeps equality symmetric if a subclass restricts
        // canEqual; a plain instance accepts any other instance.
        if (!other.canEqual((Object) this)) return false;
        final Object this$hospitalNameFirstLetter = this.getHospitalNameFirstLetter();
        final Object other$hospitalNameFirstLetter = other.getHospitalNameFirstLetter();
        if (this$hospitalNameFirstLetter == null ? other$hospitalNameFirstLetter != null : !this$hospitalNameFirstLetter.equals(other$hospitalNameFirstLetter))
            return false;
        final Object this$hospitalName = this.getHospitalName();
        final Object other$hospitalName = other.getHospitalName();
        if (this$hospitalName == null ? other$hospitalName != null : !this$hospitalName.equals(other$hospitalName))
            return false;
        final Object this$appCode = this.getAppCode();
        final Object other$appCode = other.getAppCode();
        if (this$appCode == null ? other$appCode != null : !this$appCode.equals(other$appCode)) return false;
        final Object this$pharmaceuticalCompanyId = this.getPharmaceuticalCompanyId();
        final Object other$pharmaceuticalCompanyId = other.getPharmaceuticalCompanyId();
        // The company id takes part in equality, so the same hospital listed under two different
        // companies yields two unequal objects.
        if (this$pharmaceuticalCompanyId == null ? other$pharmaceuticalCompanyId != null : !this$pharmaceuticalCompanyId.equals(other$pharmaceuticalCompanyId))
            return false;
        final Object this$organId = this.getOrganId();
        final Object other$organId = other.getOrganId();
        if (this$organId == null ? other$organId != null : !this$organId.equals(other$organId)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof HosptialResVO;
    }

    @Override
    public int hashCode() {
        // The hash uses the same 59 multiplier and 43-for-null scheme as the other value objects,
        // so with all five fields null the result is also 1244954382. Field order inside the chain
        // matters, so reordering these lines changes every hash value even though equality stays
        // the same.
        final int PRIME = 59;
        int result = 1;
        final Object $hospitalNameFirstLetter = this.getHospitalNameFirstLetter();
        result = result * PRIME + ($hospitalNameFirstLetter == null ? 43 : $hospitalNameFirstLetter.hashCode());
        final Object $hospitalName = this.getHospitalName();
        result = result * PRIME + ($hospitalName == null ? 43 : $hospitalName.hashCode());
        final Object $appCode = this.getAppCode();
        result = result * PRIME + ($appCode == null ? 43 : $appCode.hashCode());
        final Object $pharmaceuticalCompanyId = this.getPharmaceuticalCompanyId();
        result = result * PRIME + ($pharmaceuticalCompanyId == null ? 43 : $pharmaceuticalCompanyId.hashCode());
        final Object $organId = this.getOrganId();
        result = result * PRIME + ($organId == null ? 43 : $organId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order, with null printed as the text null.
        return "HosptialResVO(hospitalNameFirstLetter=" + this.getHospitalNameFirstLetter() + ", hospitalName=" + this.getHospitalName() + ", appCode=" + this.getAppCode() + ", pharmaceuticalCompanyId=" + this.getPharmaceuticalCompanyId() + ", organId=" + this.getOrganId() + ")";
    }
}
