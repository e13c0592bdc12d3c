/*
 * Request for a delivery time and freight quote. It carries the app code, logistics and express
 * type, parcel weight, and destination and source addresses split into province, city, district
 * and detail. The ten shipping fields share names with FreightQueryReqVO.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * 获取时效运费请求对象；同名字段会被复制到 FreightQueryReqVO
 */
@Data
@ApiModel("获取时效运费请求对象")
public class ExtraQueryReqVO {

    /**
     * appCode and logisticsType have no same-named field in FreightQueryReqVO, so a name-based
     * copy does not carry them over.
     */
    @ApiModelProperty(value = "appCode【必填】")
    @NotBlank(message = "appCode不能为空")
    private String appCode;

    @ApiModelProperty(value = "物流类型")
    private String logisticsType;

    @ApiModelProperty(value = "快递类型")
    private String expressType;

    /**
     * parcelWeighs is a String, as in FreightQueryReqVO, so a name-based copy needs no conversion.
     */
    @ApiModelProperty(value = "包裹重量")
    private String parcelWeighs;

    @ApiModelProperty(value = "收件省")
    private String destProvince;

    @ApiModelProperty(value = "收件市")
    private String destCity;

    @ApiModelProperty(value = "收件区")
    private String destDistrict;

    @ApiModelProperty(value = "收件详细地址")
    private String destAddress;

    @ApiModelProperty(value = "寄件省")
    private String srcProvince;

    @ApiModelProperty(value = "寄件市")
    private String srcCity;

    @ApiModelProperty(value = "寄件区")
    private String srcDistrict;

    @ApiModelProperty(value = "寄件详细地址")
    private String srcAddress;
}
