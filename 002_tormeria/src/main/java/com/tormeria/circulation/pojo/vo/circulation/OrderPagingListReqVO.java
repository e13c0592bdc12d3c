/*
 * Carries the filters of a paged request for a list of prescription orders: company, store, date
 * range, keyword, statuses, hospital, source, plus a user id and data-authority type. It is a
 * mutable bean that no method validates, so every field may be null until a caller sets it.
 * Equality, hashing and the string form all cover the same twelve fields in the same order. The
 * status array is compared, hashed and printed by content, not by reference.
 */
package com.tormeria.circulation.pojo.vo.circulation;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Arrays;

/**
 * @ClassName: OrderPagingListReqVO
 * @description: 处方订单管理列表请求对象
 */
@ApiModel("处方订单管理列表请求对象")
public class OrderPagingListReqVO {

    /**
     * 药商id
     */
    @ApiModelProperty(value = "药商id")
    private String pharmaceuticalCompanyId;

    /**
     * 药房ID
     */
    @ApiModelProperty(value = "药房ID")
    private String storeId;

    /**
     * 开始时间【YYYY-MM-DD】
     */
    @ApiModelProperty(value = "开始时间【YYYY-MM-DD】")
    private String startTime;

    /**
     * 结束时间【YYYY-MM-DD】
     */
    @ApiModelProperty(value = "结束时间【YYYY-MM-DD】")
    private String endTime;

    /**
     * 搜索关键字（医生/患者/手机号/商户订单号）
     */
    @ApiModelProperty(value = "搜索关键字（医生/患者/手机号/商户订单号）")
    private String keyword;

    /**
     * 处方状态
     */
    @ApiModelProperty(value = "处方状态")
    private Integer itemStatus;

    /**
     * 开方医院
     */
    @ApiModelProperty(value = "开方医院")
    private Integer hospitalId;

    /**
     * 是否是未结束 0否 1是
     */
    @ApiModelProperty(value = "是否是未结束 0否 1是")
    private Integer isNotEnd;

    /**
     * Multi-status filter held next to the single itemStatus; nothing here keeps the two
     * consistent, so both may be set, or neither. Unlike the neighbouring fields it carries no API
     * description.
     */
    private Integer[] itemStatusList;

    /**
     * 处方来源 1线下 2线上 3电商
     */
    @ApiModelProperty(value = "处方来源 1线下 2线上 3电商")
    private Integer prescriptionSource;

    /**
     * Plain string with no description annotation; it takes part in equals, hashCode and toString
     * like every other field.
     */
    private String userId;

    /**
     * Integer code with no description annotation; nothing in this class limits its range.
     */
    private Integer dataAuthType;

    public String getPharmaceuticalCompanyId() {
        return pharmaceuticalCompanyId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getKeyword() {
        return keyword;
    }

    public Integer getItemStatus() {
        return itemStatus;
    }

    public Integer getHospitalId() {
        return hospitalId;
    }

    public Integer getIsNotEnd() {
        return isNotEnd;
    }

    /**
     * Returns the stored array itself, so changing its elements also changes this object's
     * equality and hash.
     */
    public Integer[] getItemStatusList() {
        return itemStatusList;
    }

    public Integer getPrescriptionSource() {
        return prescriptionSource;
    }

    public String getUserId() {
        return userId;
    }

    public Integer getDataAuthType() {
        return dataAuthType;
    }

    public void setPharmaceuticalCompanyId(String pharmaceuticalCompanyId) {
        this.pharmaceuticalCompanyId = pharmaceuticalCompanyId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setItemStatus(Integer itemStatus) {
        this.itemStatus = itemStatus;
    }

    public void setHospitalId(Integer hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setIsNotEnd(Integer isNotEnd) {
        this.isNotEnd = isNotEnd;
    }

    /**
     * Keeps the caller's array reference as given, so later changes the caller makes to that array
     * show through this object.
     */
    public void setItemStatusList(Integer[] itemStatusList) {
        this.itemStatusList = itemStatusList;
    }

    public void setPrescriptionSource(Integer prescriptionSource) {
        this.prescriptionSource = prescriptionSource;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDataAuthType(Integer dataAuthType) {
        this.dataAuthType = dataAuthType;
    }

    /**
     * Two requests are equal only when all twelve fields match, checked one by one with nulls
     * treated as equal to each other; it stops at the first mismatch.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderPagingListReqVO)) return false;
        OrderPagingListReqVO other = (OrderPagingListReqVO) o;
        // Asks the other object whether it accepts this type, so a subclass that overrides
        // canEqual can refuse equality with a plain instance and keep the relation symmetric.
        if (!other.canEqual((Object) this)) return false;
        Object this$pharmaceuticalCompanyId = this.getPharmaceuticalCompanyId();
        Object other$pharmaceuticalCompanyId = other.getPharmaceuticalCompanyId();
        // Null-safe match: two nulls pass, one null fails, otherwise String.equals decides.
        if (this$pharmaceuticalCompanyId == null ? other$pharmaceuticalCompanyId != null : !this$pharmaceuticalCompanyId.equals(other$pharmaceuticalCompanyId))
            return false;
        Object this$storeId = this.getStoreId();
        Object other$storeId = other.getStoreId();
        if (this$storeId == null ? other$storeId != null : !this$storeId.equals(other$storeId)) return false;
        Object this$startTime = this.getStartTime();
        Object other$startTime = other.getStartTime();
        if (this$startTime == null ? other$startTime != null : !this$startTime.equals(other$startTime)) return false;
        Object this$endTime = this.getEndTime();
        Object other$endTime = other.getEndTime();
        if (this$endTime == null ? other$endTime != null : !this$endTime.equals(other$endTime)) return false;
        Object this$keyword = this.getKeyword();
        Object other$keyword = other.getKeyword();
        if (this$keyword == null ? other$keyword != null : !this$keyword.equals(other$keyword)) return false;
        Object this$itemStatus = this.getItemStatus();
        Object other$itemStatus = other.getItemStatus();
        if (this$itemStatus == null ? other$itemStatus != null : !this$itemStatus.equals(other$itemStatus))
            return false;
        Object this$hospitalId = this.getHospitalId();
        Object other$hospitalId = other.getHospitalId();
        if (this$hospitalId == null ? other$hospitalId != null : !this$hospitalId.equals(other$hospitalId))
            return false;
        Object this$isNotEnd = this.getIsNotEnd();
        Object other$isNotEnd = other.getIsNotEnd();
        if (this$isNotEnd == null ? other$isNotEnd != null : !this$isNotEnd.equals(other$isNotEnd)) return false;
        // deepEquals compares element by element, so two distinct arrays holding {1, 2} are equal,
        // and two null arrays are also equal.
        if (!Arrays.deepEquals(this.getItemStatusList(), other.getItemStatusList())) return false;
        Object this$prescriptionSource = this.getPrescriptionSource();
        Object other$prescriptionSource = other.getPrescriptionSource();
        if (this$prescriptionSource == null ? other$prescriptionSource != null : !this$prescriptionSource.equals(other$prescriptionSource))
            return false;
        Object this$userId = this.getUserId();
        Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        Object this$dataAuthType = this.getDataAuthType();
        Object other$dataAuthType = other.getDataAuthType();
        if (this$dataAuthType == null ? other$dataAuthType != null : !this$dataAuthType.equals(other$dataAuthType))
            return false;
        return true;
    }

    /**
     * Hook for equals: subclasses that add state can override it to return false for objects that
     * are not of their own type.
     */
    protected boolean canEqual(Object other) {
        return other instanceof OrderPagingListReqVO;
    }

    /**
     * Folds each field into a running int with multiplier 59 in the same order as equals, so equal
     * objects get equal hashes.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $pharmaceuticalCompanyId = this.getPharmaceuticalCompanyId();
        // A null field adds 43 instead of its hash; with this field null the result becomes 1 * 59
        // + 43 = 102, and a null storeId next gives 102 * 59 + 43 = 6061. The int arithmetic wraps
        // silently on overflow, which only affects the hash value.
        result = result * 59 + ($pharmaceuticalCompanyId == null ? 43 : $pharmaceuticalCompanyId.hashCode());
        Object $storeId = this.getStoreId();
        result = result * 59 + ($storeId == null ? 43 : $storeId.hashCode());
        Object $startTime = this.getStartTime();
        result = result * 59 + ($startTime == null ? 43 : $startTime.hashCode());
        Object $endTime = this.getEndTime();
        result = result * 59 + ($endTime == null ? 43 : $endTime.hashCode());
        Object $keyword = this.getKeyword();
        result = result * 59 + ($keyword == null ? 43 : $keyword.hashCode());
        Object $itemStatus = this.getItemStatus();
        result = result * 59 + ($itemStatus == null ? 43 : $itemStatus.hashCode());
        Object $hospitalId = this.getHospitalId();
        result = result * 59 + ($hospitalId == null ? 43 : $hospitalId.hashCode());
        Object $isNotEnd = this.getIsNotEnd();
        result = result * 59 + ($isNotEnd == null ? 43 : $isNotEnd.hashCode());
        // deepHashCode gives 0 for a null array, not 43, and otherwise hashes by content, matching
        // the deepEquals test above.
        result = result * 59 + Arrays.deepHashCode(this.getItemStatusList());
        Object $prescriptionSource = this.getPrescriptionSource();
        result = result * 59 + ($prescriptionSource == null ? 43 : $prescriptionSource.hashCode());
        Object $userId = this.getUserId();
        result = result * 59 + ($userId == null ? 43 : $userId.hashCode());
        Object $dataAuthType = this.getDataAuthType();
        result = result * 59 + ($dataAuthType == null ? 43 : $dataAuthType.hashCode());
        return result;
    }

    /**
     * Lists every field by name in declaration order; nulls print as "null".
     */
    public String toString() {
        // deepToString prints the array's contents, for example [1, 2], instead of an identity
        // string such as [Ljava.lang.Integer;@…, and prints null when the array is unset.
        return "OrderPagingListReqVO(pharmaceuticalCompanyId=" + this.getPharmaceuticalCompanyId() + ", storeId=" + this.getStoreId() + ", startTime=" + this.getStartTime() + ", endTime=" + this.getEndTime() + ", keyword=" + this.getKeyword() + ", itemStatus=" + this.getItemStatus() + ", hospitalId=" + this.getHospitalId() + ", isNotEnd=" + this.getIsNotEnd() + ", itemStatusList=" + Arrays.deepToString(this.getItemStatusList()) + ", prescriptionSource=" + this.getPrescriptionSource() + ", userId=" + this.getUserId() + ", dataAuthType=" + this.getDataAuthType() + ")";
    }
}
