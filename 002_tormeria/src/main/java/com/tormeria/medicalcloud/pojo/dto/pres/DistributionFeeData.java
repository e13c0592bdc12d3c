/*
 * Costs for delivery, in the same shape as AskFeeData: total price, amount payable and other fee
 * lines, all as BigDecimal.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 配送费用
 */
@Data
public class DistributionFeeData {

    @ApiModelProperty(value = "总价")
    private BigDecimal totalPrice;

    @ApiModelProperty(value = "应付金额")
    private BigDecimal totalAmount;

    @ApiModelProperty(value = "其他费用明细")
    private List<OtherFeeData> otherFeeData;
}
