/*
 * Holds one extra charge line for a prescription as a name, a BigDecimal price and an Integer
 * quantity; the all-args constructor takes them in that order.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 其他费用明细（服务费、配送费）
 */
@Data
@AllArgsConstructor
public class OtherFeeData {

    @ApiModelProperty(value = "费用名称")
    private String name;

    @ApiModelProperty(value = "费用金额")
    private BigDecimal price;

    @ApiModelProperty(value = "数量")
    private Integer amount;
}
