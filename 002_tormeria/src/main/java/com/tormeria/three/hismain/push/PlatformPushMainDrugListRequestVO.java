package com.tormeria.three.hismain.push;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import javax.validation.constraints.NotBlank;

/**
 * HIS通过平台提供文档传入的药品对象
 */
@Getter
@Setter
@ApiModel(value = "HIS通过平台提供文档传入的药品对象")
public class PlatformPushMainDrugListRequestVO {
    /**
     * 药品详情ID
     */
    @ApiModelProperty(value = "药品id")
    private String drugDetailId;

    /**
     * 药品code
     */
    @ApiModelProperty(value = "药品code")
    @NotBlank(message = "[drugCode]药品code为空")
    private String drugCode;

    /**
     * 整包装单位数量
     */
    @ApiModelProperty(value = "整包装单位数量")
    @NotBlank(message = "[drugWholePackingUnitNum]整包装数量为空")
    private String drugWholePackingUnitNum;

    /**
     * 药品名称
     */
    @ApiModelProperty(value = "药品名称")
    private String drugName;

    /**
     * 药品数量
     */
    @NotBlank(message = "[drugNum]购买的药品数量不能为空")
    @ApiModelProperty("药品数量")
    private String drugNum;

    /**
     * 药品整包装数量单位
     */
    @ApiModelProperty("药品整包装数量单位")
    private String drugNumUnit;

    /**
     * 每次用量单位
     */
    @ApiModelProperty("每次用量单位")
    private String doseUnit;

    /**
     * 每次用量
     */
    @ApiModelProperty("每次用量")
    private String doseNoce;

    /**
     * 药物使用天数
     */
    @ApiModelProperty("药品用药天数")
    private Integer drugDay;

    /**
     * 服用方式
     */
    @ApiModelProperty("服用方式名称")
    private String drugUse;

    /**
     * 服用频次
     */
    @ApiModelProperty("频次")
    private String drugFrequency;

    /**
     * 药品规格
     */
    @ApiModelProperty("药品规格")
    private String drugSpec;

    /**
     * 总金额
     */
    @ApiModelProperty("总价格")
    private String totalPrice;

    /**
     * 单价
     */
    @ApiModelProperty("单价")
    private String unitPrice;

    /**
     * 剂型
     */
    @ApiModelProperty(value = "剂型")
    private String drugFormDes;

    /**
     * 药品备注
     */
    @ApiModelProperty(value = "用药备注")
    private String drugRemark;
}
