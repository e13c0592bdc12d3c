/*
 * Holds one prescription detail line for display or transfer: the drug, its dosing, quantity,
 * price, and the doctor's and reviewer's remarks. Lombok's @Data generates the accessors, equals,
 * hashCode and toString.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class DrugDetailData {
    @ApiModelProperty("处方明细id")
    private String presDetailId;
    @ApiModelProperty("药品名称")
    private String drugName;
    @ApiModelProperty("药品规格")
    private String drugSpec;
    @ApiModelProperty("生产企业")
    private String manufacturer;
    @ApiModelProperty("用法用量")
    private String dosage;
    @ApiModelProperty("计量单位")
    private String measureUnit;
    /**
     * Dose and quantity use BigDecimal, so fractional values such as 0.5 keep exact decimal
     * precision.
     */
    @ApiModelProperty("单次剂量")
    private BigDecimal singleDose;
    @ApiModelProperty("频次ID")
    private String frequencyId;
    @ApiModelProperty("理由ID")
    private String reasonId;
    @ApiModelProperty("用法ID")
    private String usageId;
    @ApiModelProperty("数量")
    private BigDecimal amount;
    @ApiModelProperty("数量单位")
    private String amountUnit;
    @ApiModelProperty("用药周期")
    private Integer duration;
    /**
     * Unit and total price are stored as text, so callers must parse them before doing any
     * arithmetic.
     */
    @ApiModelProperty("单价")
    private String unitPrice;
    @ApiModelProperty("总价")
    private String totalPrice;
    @ApiModelProperty("长期用药理由")
    private String reasonDesc;
    @ApiModelProperty("医生备注")
    private String docRemark;
    @ApiModelProperty("审核医师备注")
    private String verifyRemark;

}
