/*
 * Shipping address payload used to add, edit and delete addresses, tied to an account and a
 * pharmacy.
 */
package com.tormeria.circulation.pojo.vo.address;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 收货地址新增、修改、删除VO
 */
@Data
public class ShipAddressVO {

    @ApiModelProperty(value = "地址id")
    private String xId;

    @ApiModelProperty(value = "账号")
    private String accountNo;

    @ApiModelProperty(value = "药房id")
    private String storeId;

    @ApiModelProperty(value = "收货人")
    private String receiver;

    @ApiModelProperty(value = "联系电话")
    private String telephone;

    @ApiModelProperty(value = "所在地区")
    private String areaInfo;

    @ApiModelProperty(value = "详细地址")
    private String detailAddress;

    /**
     * Coordinates are kept as strings, so any distance calculation must parse them first.
     */
    @ApiModelProperty(value = "纬度")
    private String latitude;

    @ApiModelProperty(value = "经度")
    private String longitude;

    @ApiModelProperty(value = "是否默认地址【0-否 1-是】")
    private Integer isDefault;

    @JsonGetter("xId")
    public String getxId() {
        return xId;
    }

    @JsonSetter("xId")
    public void setxId(String xId) {
        this.xId = xId;
    }
}
