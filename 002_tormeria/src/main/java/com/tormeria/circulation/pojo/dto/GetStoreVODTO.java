/*
 * Describes one pharmacy in a nearby-store list: its identifier, name, opening hours, address,
 * telephone and distance, all kept as text. Each value is set and read through a plain accessor
 * pair with no parsing or validation. equals, hashCode and toString compare, hash and print the
 * six fields in declared order.
 */
package com.tormeria.circulation.pojo.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 * 获取附近药房列表VO
 */
public class GetStoreVODTO {
    /**
     * The accessors for this field are spelled getXId and setXId, so anything that derives
     * property names from accessors sees that capitalisation rather than the field's.
     */
    @ApiModelProperty("id")
    private String xId;
    @ApiModelProperty("药房名称")
    private String storeName;
    @ApiModelProperty("营业时间")
    private String businessTime;
    @ApiModelProperty("药房地址")
    private String storeAddress;
    @ApiModelProperty("联系电话")
    private String storeTelephone;
    /**
     * Distance is a string, so it is never computed or compared numerically here; equals treats
     * "1.0" and "1.00" as different values.
     */
    @ApiModelProperty("距离")
    private String distance;

    public String getXId() {
        return xId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getStoreTelephone() {
        return storeTelephone;
    }

    public String getDistance() {
        return distance;
    }

    public void setXId(String xId) {
        this.xId = xId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setStoreTelephone(String storeTelephone) {
        this.storeTelephone = storeTelephone;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Returns true only when all six strings match under null-safe String.equals, which is exact
     * and case-sensitive; the first differing field ends the check. The canEqual call on the other
     * object lets a subclass refuse equality, so the relation stays symmetric.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GetStoreVODTO)) return false;
        final GetStoreVODTO other = (GetStoreVODTO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$xId = this.getXId();
        final Object other$xId = other.getXId();
        if (this$xId == null ? other$xId != null : !this$xId.equals(other$xId)) return false;
        final Object this$storeName = this.getStoreName();
        final Object other$storeName = other.getStoreName();
        if (this$storeName == null ? other$storeName != null : !this$storeName.equals(other$storeName)) return false;
        final Object this$businessTime = this.getBusinessTime();
        final Object other$businessTime = other.getBusinessTime();
        if (this$businessTime == null ? other$businessTime != null : !this$businessTime.equals(other$businessTime))
            return false;
        final Object this$storeAddress = this.getStoreAddress();
        final Object other$storeAddress = other.getStoreAddress();
        if (this$storeAddress == null ? other$storeAddress != null : !this$storeAddress.equals(other$storeAddress))
            return false;
        final Object this$storeTelephone = this.getStoreTelephone();
        final Object other$storeTelephone = other.getStoreTelephone();
        if (this$storeTelephone == null ? other$storeTelephone != null : !this$storeTelephone.equals(other$storeTelephone))
            return false;
        final Object this$distance = this.getDistance();
        final Object other$distance = other.getDistance();
        if (this$distance == null ? other$distance != null : !this$distance.equals(other$distance)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof GetStoreVODTO;
    }

    /**
     * Combines the six string hashes as result = result * 59 + hash, starting from 1 and adding 43
     * for a null field. Because String.hashCode depends only on content, equal instances always
     * produce the same value.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $xId = this.getXId();
        result = result * PRIME + ($xId == null ? 43 : $xId.hashCode());
        final Object $storeName = this.getStoreName();
        result = result * PRIME + ($storeName == null ? 43 : $storeName.hashCode());
        final Object $businessTime = this.getBusinessTime();
        result = result * PRIME + ($businessTime == null ? 43 : $businessTime.hashCode());
        final Object $storeAddress = this.getStoreAddress();
        result = result * PRIME + ($storeAddress == null ? 43 : $storeAddress.hashCode());
        final Object $storeTelephone = this.getStoreTelephone();
        result = result * PRIME + ($storeTelephone == null ? 43 : $storeTelephone.hashCode());
        final Object $distance = this.getDistance();
        result = result * PRIME + ($distance == null ? 43 : $distance.hashCode());
        return result;
    }

    /**
     * Concatenates every field through its getter, so the telephone and address appear in full
     * wherever this object is printed.
     */
    @Override
    public String toString() {
        return "GetStoreVODTO(xId=" + this.getXId() + ", storeName=" + this.getStoreName() + ", businessTime=" + this.getBusinessTime() + ", storeAddress=" + this.getStoreAddress() + ", storeTelephone=" + this.getStoreTelephone() + ", distance=" + this.getDistance() + ")";
    }
}
