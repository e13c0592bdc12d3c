/*
 * Pharmacy payment confirmation: a required prescription id and the amount received.
 */
package com.tormeria.medicalcloud.pojo.dto.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * 药房确认支付请求参数
 */
@Data
public class ConfirmPayDtoReq {

    @ApiModelProperty(value = "处方id")
    @NotBlank(message = "处方id不能为空")
    private String mainId;

    /**
     * The amount is a string; the two-decimal limit appears only in the documentation, not as a
     * constraint.
     */
    @ApiModelProperty(value = "实收金额，最多两位小数")
    private String payAmount;
}
