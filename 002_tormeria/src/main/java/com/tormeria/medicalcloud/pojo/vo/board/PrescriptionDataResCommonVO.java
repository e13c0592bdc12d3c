/*
 * Count and amount for one order category, plus a count of unpaid orders.
 */
package com.tormeria.medicalcloud.pojo.vo.board;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 数据看板-单项订单数与金额
 */
@Data
public class PrescriptionDataResCommonVO {

    @ApiModelProperty(value = "订单数")
    private Integer count;

    /**
     * feeFloat is the raw Float, and fee its text with at most two decimals, so 3.14159 shows as
     * 3.14.
     */
    @ApiModelProperty(value = "订单金额")
    private Float feeFloat;

    @ApiModelProperty(value = "订单金额（格式化，最多两位小数）")
    private String fee;

    @ApiModelProperty(value = "未支付订单数")
    private Integer unlessCount;
}
