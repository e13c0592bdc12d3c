/*
 * One drug line shown when a patient picks a pharmacy.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 患者选择药房时的药品清单项
 */
@Data
public class PatientChooseDrugVO {

    @ApiModelProperty(value = "药品名称")
    private String drugName;

    @ApiModelProperty(value = "药品规格")
    private String drugSpec;

    @ApiModelProperty(value = "单价")
    private BigDecimal price;

    /**
     * amount is a BigDecimal, so fractional quantities fit; totalPrice is a String, so the
     * subtotal arrives preformatted rather than computed here.
     */
    @ApiModelProperty(value = "数量")
    private BigDecimal amount;

    @ApiModelProperty(value = "小计")
    private String totalPrice;
}
