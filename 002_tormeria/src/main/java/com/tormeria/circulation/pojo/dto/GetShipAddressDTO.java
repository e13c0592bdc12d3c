/*
 * Shipping address row returned in the address list: receiver, contact phone, region, street
 * detail, text coordinates and a default flag.
 */
package com.tormeria.circulation.pojo.dto;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 收货地址列表返回对象
 */
@Data
public class GetShipAddressDTO {

    @ApiModelProperty("地址id")
    private String xId;

    @ApiModelProperty("收货人")
    private String receiver;

    @ApiModelProperty("联系电话")
    private String telephone;

    @ApiModelProperty("所在地区")
    private String areaInfo;

    @ApiModelProperty("详细地址")
    private String detailAddress;

    @ApiModelProperty("纬度")
    private String latitude;

    @ApiModelProperty("经度")
    private String longitude;

    @ApiModelProperty("是否默认地址 0-否 1-是")
    private Integer isDefault;

    /**
     * The explicit accessors, marked with JsonGetter and JsonSetter, fix the JSON property name to
     * exactly xId for both output and input, whatever name would otherwise be derived from the
     * accessor names.
     */
    @JsonGetter("xId")
    public String getxId() {
        return xId;
    }

    @JsonSetter("xId")
    public void setxId(String xId) {
        this.xId = xId;
    }
}
