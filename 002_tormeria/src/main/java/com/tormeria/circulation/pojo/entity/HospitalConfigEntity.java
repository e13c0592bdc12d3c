/*
 * Per-hospital settings: identity and secret key, contact details, an address with coordinates, a
 * monthly card number, packing and overweight fees, and separate prescription templates for
 * Chinese and Western medicine.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 医院配置
 */
@Data
public class HospitalConfigEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("医院id")
    private String hospitalId;

    @ApiModelProperty("医院Code")
    private String hospitalCode;

    @ApiModelProperty("医院秘钥")
    private String secretKey;

    @ApiModelProperty("医院名称")
    private String name;

    @ApiModelProperty("联系电话")
    private String phone;

    @ApiModelProperty("省")
    private String province;

    @ApiModelProperty("市")
    private String city;

    @ApiModelProperty("区")
    private String district;

    @ApiModelProperty("详细地址")
    private String detailAddress;

    /**
     * Coordinates are held as text, as they are in the shipping address and pharmacy import
     * records.
     */
    @ApiModelProperty("经度")
    private String longitude;

    @ApiModelProperty("纬度")
    private String latitude;

    @ApiModelProperty("月付卡号")
    private String monthlyCard;

    /**
     * The fee amounts use BigDecimal so their values stay exact.
     */
    @ApiModelProperty("包装费")
    private BigDecimal packStandardMoney;

    @ApiModelProperty("超重费")
    private BigDecimal overweightAmount;

    @ApiModelProperty("中药处方模板")
    private String cmTemplate;

    @ApiModelProperty("西药处方模板")
    private String wmTemplate;
}
