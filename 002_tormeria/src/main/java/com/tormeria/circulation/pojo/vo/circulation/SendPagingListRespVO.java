/*
 * A plain data holder for one row of a paged prescription shipment list, with fifteen fields that
 * are read and written only through getters and setters. equals, hashCode and toString each walk
 * the same fifteen fields in declaration order, so the three stay consistent with one another. No
 * field carries a serialization annotation, so nothing here hides a field from JSON output. The
 * first eleven fields have Swagger descriptions, and the four remark and store fields do not.
 */
package com.tormeria.circulation.pojo.vo.circulation;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * The ApiModel and ApiModelProperty texts only feed the generated API documentation and have no
 * effect on how instances behave.
 */
@ApiModel("处方发货管理列表返回对象")
public class SendPagingListRespVO {
    @ApiModelProperty("处方ID")
    private String mainId;
    @ApiModelProperty("处方号")
    private String recipeNo;
    @ApiModelProperty("处方开具时间")
    private String obtainTime;
    @ApiModelProperty("开单医生")
    private String presDoctorName;
    @ApiModelProperty("科室")
    private String presDeptName;
    @ApiModelProperty("患者姓名")
    private String patientName;
    @ApiModelProperty("处方笺地址")
    private String htmlUrl;
    /**
     * itemStatus is a boxed Integer, so it may be null. equals treats null as different from every
     * number, including 0.
     */
    @ApiModelProperty("处方状态")
    private Integer itemStatus;
    @ApiModelProperty("更新人")
    private String lastUpdateUser;
    /**
     * lastUpdateTime is kept as a String, so equality is exact text. The same moment written in
     * two formats makes the objects unequal.
     */
    @ApiModelProperty("更新时间")
    private String lastUpdateTime;
    @ApiModelProperty("所属医院")
    private String hospitalName;
    /**
     * The four fields from here on have no ApiModelProperty, so the generated docs list them
     * without a description. They still take part in equals, hashCode and toString like the rest.
     */
    private String remarkInfo;
    private String remarkUser;
    /**
     * remarkType is a boxed Integer, and equals compares it by value, not by object identity.
     */
    private Integer remarkType;
    /**
     * storeName is the last field compared in equals and the last one mixed into hashCode.
     */
    private String storeName;

    public String getMainId() {
        return mainId;
    }

    public String getRecipeNo() {
        return recipeNo;
    }

    public String getObtainTime() {
        return obtainTime;
    }

    public String getPresDoctorName() {
        return presDoctorName;
    }

    public String getPresDeptName() {
        return presDeptName;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    /**
     * Returns the boxed value as stored, so callers that unbox it into an int must handle null
     * first.
     */
    public Integer getItemStatus() {
        return itemStatus;
    }

    public String getLastUpdateUser() {
        return lastUpdateUser;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getRemarkInfo() {
        return remarkInfo;
    }

    public String getRemarkUser() {
        return remarkUser;
    }

    public Integer getRemarkType() {
        return remarkType;
    }

    public String getStoreName() {
        return storeName;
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

    public void setPresDoctorName(String presDoctorName) {
        this.presDoctorName = presDoctorName;
    }

    public void setPresDeptName(String presDeptName) {
        this.presDeptName = presDeptName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public void setItemStatus(Integer itemStatus) {
        this.itemStatus = itemStatus;
    }

    public void setLastUpdateUser(String lastUpdateUser) {
        this.lastUpdateUser = lastUpdateUser;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setRemarkInfo(String remarkInfo) {
        this.remarkInfo = remarkInfo;
    }

    public void setRemarkUser(String remarkUser) {
        this.remarkUser = remarkUser;
    }

    public void setRemarkType(Integer remarkType) {
        this.remarkType = remarkType;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Checks all fifteen fields null-safely, in declaration order, and returns false as soon as
     * one differs. Two fresh instances with every field null are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without a separate null
        // check.
        if (!(o instanceof SendPagingListRespVO)) return false;
        final SendPagingListRespVO other = (SendPagingListRespVO) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
        // canEqual to accept only its own type.
        if (!other.canEqual((Object) this)) return false;
        final Object this$mainId = this.getMainId();
        final Object other$mainId = other.getMainId();
        // The ternary treats two nulls as equal and a null against a non-null as unequal. It calls
        // equals only when this side's value is non-null.
        if (this$mainId == null ? other$mainId != null : !this$mainId.equals(other$mainId)) return false;
        final Object this$recipeNo = this.getRecipeNo();
        final Object other$recipeNo = other.getRecipeNo();
        if (this$recipeNo == null ? other$recipeNo != null : !this$recipeNo.equals(other$recipeNo)) return false;
        final Object this$obtainTime = this.getObtainTime();
        final Object other$obtainTime = other.getObtainTime();
        if (this$obtainTime == null ? other$obtainTime != null : !this$obtainTime.equals(other$obtainTime))
            return false;
        final Object this$presDoctorName = this.getPresDoctorName();
        final Object other$presDoctorName = other.getPresDoctorName();
        if (this$presDoctorName == null ? other$presDoctorName != null : !this$presDoctorName.equals(other$presDoctorName))
            return false;
        final Object this$presDeptName = this.getPresDeptName();
        final Object other$presDeptName = other.getPresDeptName();
        if (this$presDeptName == null ? other$presDeptName != null : !this$presDeptName.equals(other$presDeptName))
            return false;
        final Object this$patientName = this.getPatientName();
        final Object other$patientName = other.getPatientName();
        if (this$patientName == null ? other$patientName != null : !this$patientName.equals(other$patientName))
            return false;
        final Object this$htmlUrl = this.getHtmlUrl();
        final Object other$htmlUrl = other.getHtmlUrl();
        if (this$htmlUrl == null ? other$htmlUrl != null : !this$htmlUrl.equals(other$htmlUrl)) return false;
        final Object this$itemStatus = this.getItemStatus();
        final Object other$itemStatus = other.getItemStatus();
        // Integer.equals compares numeric values, so two separately boxed statuses of 3 compare
        // equal.
        if (this$itemStatus == null ? other$itemStatus != null : !this$itemStatus.equals(other$itemStatus))
            return false;
        final Object this$lastUpdateUser = this.getLastUpdateUser();
        final Object other$lastUpdateUser = other.getLastUpdateUser();
        if (this$lastUpdateUser == null ? other$lastUpdateUser != null : !this$lastUpdateUser.equals(other$lastUpdateUser))
            return false;
        final Object this$lastUpdateTime = this.getLastUpdateTime();
        final Object other$lastUpdateTime = other.getLastUpdateTime();
        if (this$lastUpdateTime == null ? other$lastUpdateTime != null : !this$lastUpdateTime.equals(other$lastUpdateTime))
            return false;
        final Object this$hospitalName = this.getHospitalName();
        final Object other$hospitalName = other.getHospitalName();
        if (this$hospitalName == null ? other$hospitalName != null : !this$hospitalName.equals(other$hospitalName))
            return false;
        final Object this$remarkInfo = this.getRemarkInfo();
        final Object other$remarkInfo = other.getRemarkInfo();
        if (this$remarkInfo == null ? other$remarkInfo != null : !this$remarkInfo.equals(other$remarkInfo))
            return false;
        final Object this$remarkUser = this.getRemarkUser();
        final Object other$remarkUser = other.getRemarkUser();
        if (this$remarkUser == null ? other$remarkUser != null : !this$remarkUser.equals(other$remarkUser))
            return false;
        final Object this$remarkType = this.getRemarkType();
        final Object other$remarkType = other.getRemarkType();
        // Same value comparison for remarkType. A status of 1 on one side and null on the other
        // makes the objects unequal.
        if (this$remarkType == null ? other$remarkType != null : !this$remarkType.equals(other$remarkType))
            return false;
        final Object this$storeName = this.getStoreName();
        final Object other$storeName = other.getStoreName();
        // storeName is compared last, so objects that differ only here pass every earlier check
        // before failing.
        if (this$storeName == null ? other$storeName != null : !this$storeName.equals(other$storeName)) return false;
        // Reached only when all fifteen fields match.
        return true;
    }

    /**
     * Overridable hook called by equals. It accepts this class and every subclass unless a
     * subclass narrows it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SendPagingListRespVO;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the field's hash, or 43 when the
        // field is null.
        final int PRIME = 59;
        int result = 1;
        final Object $mainId = this.getMainId();
        // Worked example with mainId and recipeNo both null: 1*59+43 = 102, then 102*59+43 = 6061.
        // The remaining thirteen fields continue from 6061 in the same way.
        result = result * PRIME + ($mainId == null ? 43 : $mainId.hashCode());
        final Object $recipeNo = this.getRecipeNo();
        result = result * PRIME + ($recipeNo == null ? 43 : $recipeNo.hashCode());
        final Object $obtainTime = this.getObtainTime();
        result = result * PRIME + ($obtainTime == null ? 43 : $obtainTime.hashCode());
        final Object $presDoctorName = this.getPresDoctorName();
        result = result * PRIME + ($presDoctorName == null ? 43 : $presDoctorName.hashCode());
        final Object $presDeptName = this.getPresDeptName();
        result = result * PRIME + ($presDeptName == null ? 43 : $presDeptName.hashCode());
        final Object $patientName = this.getPatientName();
        result = result * PRIME + ($patientName == null ? 43 : $patientName.hashCode());
        final Object $htmlUrl = this.getHtmlUrl();
        result = result * PRIME + ($htmlUrl == null ? 43 : $htmlUrl.hashCode());
        final Object $itemStatus = this.getItemStatus();
        result = result * PRIME + ($itemStatus == null ? 43 : $itemStatus.hashCode());
        final Object $lastUpdateUser = this.getLastUpdateUser();
        result = result * PRIME + ($lastUpdateUser == null ? 43 : $lastUpdateUser.hashCode());
        final Object $lastUpdateTime = this.getLastUpdateTime();
        result = result * PRIME + ($lastUpdateTime == null ? 43 : $lastUpdateTime.hashCode());
        final Object $hospitalName = this.getHospitalName();
        result = result * PRIME + ($hospitalName == null ? 43 : $hospitalName.hashCode());
        final Object $remarkInfo = this.getRemarkInfo();
        result = result * PRIME + ($remarkInfo == null ? 43 : $remarkInfo.hashCode());
        final Object $remarkUser = this.getRemarkUser();
        result = result * PRIME + ($remarkUser == null ? 43 : $remarkUser.hashCode());
        final Object $remarkType = this.getRemarkType();
        result = result * PRIME + ($remarkType == null ? 43 : $remarkType.hashCode());
        final Object $storeName = this.getStoreName();
        result = result * PRIME + ($storeName == null ? 43 : $storeName.hashCode());
        // The int arithmetic may overflow and wrap silently. Equal objects still produce equal
        // hashes because they feed the same values in the same order.
        return result;
    }

    /**
     * Lists all fifteen fields in declaration order. Null values appear as the text "null".
     */
    public String toString() {
        return "SendPagingListRespVO(mainId=" + this.getMainId() + ", recipeNo=" + this.getRecipeNo() + ", obtainTime=" + this.getObtainTime() + ", presDoctorName=" + this.getPresDoctorName() + ", presDeptName=" + this.getPresDeptName() + ", patientName=" + this.getPatientName() + ", htmlUrl=" + this.getHtmlUrl() + ", itemStatus=" + this.getItemStatus() + ", lastUpdateUser=" + this.getLastUpdateUser() + ", lastUpdateTime=" + this.getLastUpdateTime() + ", hospitalName=" + this.getHospitalName() + ", remarkInfo=" + this.getRemarkInfo() + ", remarkUser=" + this.getRemarkUser() + ", remarkType=" + this.getRemarkType() + ", storeName=" + this.getStoreName() + ")";
    }
}
