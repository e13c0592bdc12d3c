/*
 * Extends the move-main push object with remark push entries and delivery details: the logistics
 * type plus the consignee's name, phone, province, city, district and detailed address. The
 * accessors are hand-written plain field reads and writes with no validation or defaulting, so
 * every field stays null until it is set.
 */
package com.tormeria.medicalcloud.pojo.vo.push;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class MedicalMoveMainUpVO extends MedicalMoveMainVO {

    /**
     * Holds DrugRemarkEntityPushVO items, such as those built by that class's getDrugMain copy;
     * null until it is set.
     */
    private List<DrugRemarkEntityPushVO> drugRemarkEntityPushVOS;
     /**
      * Only 1 (self pickup) and 2 (logistics) are documented, and nothing here rejects other
      * values.
      */
     @ApiModelProperty("物流类型  1 自提  2 物流")
    private Integer logisticsType;

    @ApiModelProperty("收货人")
    private String destName;
    @ApiModelProperty("收货电话")
    private String destPhone;
    @ApiModelProperty("省")
    private String destProvince;
    @ApiModelProperty("市")
    private String destCity;
    @ApiModelProperty("区")
    private String destDistrict;
    @ApiModelProperty("详细地址")
    private String destDetailAddress;

    /**
     * Returns the stored list itself, so a caller can change it in place.
     */
    public List<DrugRemarkEntityPushVO> getDrugRemarkEntityPushVOS() {
        return drugRemarkEntityPushVOS;
    }

    public Integer getLogisticsType() {
        return logisticsType;
    }

    public String getDestName() {
        return destName;
    }

    public String getDestPhone() {
        return destPhone;
    }

    public String getDestProvince() {
        return destProvince;
    }

    public String getDestCity() {
        return destCity;
    }

    public String getDestDistrict() {
        return destDistrict;
    }

    public String getDestDetailAddress() {
        return destDetailAddress;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show
     * through the getter.
     */
    public void setDrugRemarkEntityPushVOS(List<DrugRemarkEntityPushVO> drugRemarkEntityPushVOS) {
        this.drugRemarkEntityPushVOS = drugRemarkEntityPushVOS;
    }

    public void setLogisticsType(Integer logisticsType) {
        this.logisticsType = logisticsType;
    }

    public void setDestName(String destName) {
        this.destName = destName;
    }

    public void setDestPhone(String destPhone) {
        this.destPhone = destPhone;
    }

    public void setDestProvince(String destProvince) {
        this.destProvince = destProvince;
    }

    public void setDestCity(String destCity) {
        this.destCity = destCity;
    }

    public void setDestDistrict(String destDistrict) {
        this.destDistrict = destDistrict;
    }

    public void setDestDetailAddress(String destDetailAddress) {
        this.destDetailAddress = destDetailAddress;
    }
}
