/*
 * Returns summary figures: an order count, plus receivable and received amounts kept as strings.
 * Lombok generates the accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.pres;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class ManageDescResVo {

    @ApiModelProperty(value = "总订单数", required = true)
    private Integer orderCount;

    @ApiModelProperty(value = "应收金额", required = true)
    private String payAmount;

    @ApiModelProperty(value = "实收金额", required = true)
    private String receivedAmount;
}
