/*
 * Describes a hospital's configuration record: a numeric record number, an app code, the
 * hospital's name, code and location, a count of cooperating stores held as text, and an
 * association status. Values pass in through setters and out through getters without checks.
 * equals, hashCode and toString all read the seven fields through those getters in declared order,
 * so a new field must be added to each of them.
 */
package com.tormeria.circulation.pojo.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 * A mutable bean whose hash covers all fields, so an instance used as a key in a hash-based map
 * must not be changed while it is there.
 */
public class HospitalConfigDto {
    /**
     * The field is spelled Id with a capital letter, while its accessors are getId and setId;
     * toString labels it Id to match the field.
     */
    @ApiModelProperty("药房编号")
    private Integer Id;
    @ApiModelProperty("医院标识")
    private String appCode;
    @ApiModelProperty("医院名称")
    private String hospitalName;
    @ApiModelProperty("医院编码")
    private String hospitalId;
    @ApiModelProperty("医院所在地")
    private String hospitalLocation;
    /**
     * Stored as a string, so equality is textual: "5" and "05" are different values, and no
     * arithmetic happens here.
     */
    @ApiModelProperty("合作药店数")
    private String cooperativeSize;
    /**
     * A boxed Integer whose meanings are not defined in this class; null is kept as-is and is
     * distinct from any number in equals.
     */
    @ApiModelProperty("状态")
    private Integer platformAssociationStatus;

    public Integer getId() {
        return Id;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getHospitalLocation() {
        return hospitalLocation;
    }

    public String getCooperativeSize() {
        return cooperativeSize;
    }

    public Integer getPlatformAssociationStatus() {
        return platformAssociationStatus;
    }

    public void setId(Integer Id) {
        this.Id = Id;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setHospitalLocation(String hospitalLocation) {
        this.hospitalLocation = hospitalLocation;
    }

    public void setCooperativeSize(String cooperativeSize) {
        this.cooperativeSize = cooperativeSize;
    }

    public void setPlatformAssociationStatus(Integer platformAssociationStatus) {
        this.platformAssociationStatus = platformAssociationStatus;
    }

    /**
     * Compares the seven fields one by one with null-safe equals and stops at the first mismatch.
     * The Integer fields compare by value and the strings by exact content. An instance equals
     * itself at once through the identity check.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HospitalConfigDto)) return false;
        final HospitalConfigDto other = (HospitalConfigDto) o;
        // Letting the other object vet this one keeps equals symmetric when a subclass narrows
        // canEqual to its own type.
        if (!other.canEqual((Object) this)) return false;
        final Object this$Id = this.getId();
        final Object other$Id = other.getId();
        if (this$Id == null ? other$Id != null : !this$Id.equals(other$Id)) return false;
        final Object this$appCode = this.getAppCode();
        final Object other$appCode = other.getAppCode();
        if (this$appCode == null ? other$appCode != null : !this$appCode.equals(other$appCode)) return false;
        final Object this$hospitalName = this.getHospitalName();
        final Object other$hospitalName = other.getHospitalName();
        if (this$hospitalName == null ? other$hospitalName != null : !this$hospitalName.equals(other$hospitalName))
            return false;
        final Object this$hospitalId = this.getHospitalId();
        final Object other$hospitalId = other.getHospitalId();
        if (this$hospitalId == null ? other$hospitalId != null : !this$hospitalId.equals(other$hospitalId))
            return false;
        final Object this$hospitalLocation = this.getHospitalLocation();
        final Object other$hospitalLocation = other.getHospitalLocation();
        if (this$hospitalLocation == null ? other$hospitalLocation != null : !this$hospitalLocation.equals(other$hospitalLocation))
            return false;
        final Object this$cooperativeSize = this.getCooperativeSize();
        final Object other$cooperativeSize = other.getCooperativeSize();
        if (this$cooperativeSize == null ? other$cooperativeSize != null : !this$cooperativeSize.equals(other$cooperativeSize))
            return false;
        final Object this$platformAssociationStatus = this.getPlatformAssociationStatus();
        final Object other$platformAssociationStatus = other.getPlatformAssociationStatus();
        if (this$platformAssociationStatus == null ? other$platformAssociationStatus != null : !this$platformAssociationStatus.equals(other$platformAssociationStatus))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof HospitalConfigDto;
    }

    /**
     * Uses result = result * 59 + fieldHash from a start of 1, adding 43 for null.
     * Integer.hashCode is the value itself, so Id 7 with every other field null begins 1*59+7 =
     * 66, then 66*59+43 = 3937, and continues through the remaining fields.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $Id = this.getId();
        result = result * PRIME + ($Id == null ? 43 : $Id.hashCode());
        final Object $appCode = this.getAppCode();
        result = result * PRIME + ($appCode == null ? 43 : $appCode.hashCode());
        final Object $hospitalName = this.getHospitalName();
        result = result * PRIME + ($hospitalName == null ? 43 : $hospitalName.hashCode());
        final Object $hospitalId = this.getHospitalId();
        result = result * PRIME + ($hospitalId == null ? 43 : $hospitalId.hashCode());
        final Object $hospitalLocation = this.getHospitalLocation();
        result = result * PRIME + ($hospitalLocation == null ? 43 : $hospitalLocation.hashCode());
        final Object $cooperativeSize = this.getCooperativeSize();
        result = result * PRIME + ($cooperativeSize == null ? 43 : $cooperativeSize.hashCode());
        final Object $platformAssociationStatus = this.getPlatformAssociationStatus();
        result = result * PRIME + ($platformAssociationStatus == null ? 43 : $platformAssociationStatus.hashCode());
        return result;
    }

    /**
     * Builds the text from the getters in declared order, printing null for unset fields.
     */
    @Override
    public String toString() {
        return "HospitalConfigDto(Id=" + this.getId() + ", appCode=" + this.getAppCode() + ", hospitalName=" + this.getHospitalName() + ", hospitalId=" + this.getHospitalId() + ", hospitalLocation=" + this.getHospitalLocation() + ", cooperativeSize=" + this.getCooperativeSize() + ", platformAssociationStatus=" + this.getPlatformAssociationStatus() + ")";
    }
}
