/*
 * Shared parameters for prescription actions such as remarks and refunds: a required prescription
 * id, content text and operator.
 */
package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * 处方操作（备注、退款）通用参数
 */
@Data
public class BaseOperationDto {

    @ApiModelProperty(value = "处方id")
    @NotBlank(message = "处方id不能为空")
    private String mainId;

    @ApiModelProperty(value = "操作内容")
    private String content;

    /**
     * oprationUser and operationUser are two distinct properties; the second is labelled for a
     * second refund, and setting one leaves the other null.
     */
    @ApiModelProperty(value = "操作人")
    private String oprationUser;

    @ApiModelProperty(value = "操作人（二次退款）")
    private String operationUser;
}
