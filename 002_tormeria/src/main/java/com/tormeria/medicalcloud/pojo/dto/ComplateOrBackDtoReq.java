/*
 * Request to complete or send back a dispensing step for a prescription, with an operator and a
 * remark.
 */
package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * 完成调配/退回调配请求参数
 */
@Data
public class ComplateOrBackDtoReq {

    @ApiModelProperty(value = "处方id")
    @NotBlank(message = "处方id不能为空")
    private String mainId;

    /**
     * Per the annotation, the normal value means complete and any other value means send back; the
     * exact normal code is not fixed in this class.
     */
    @ApiModelProperty(value = "操作类型 正常：完成调配，其他：退回调配")
    private Integer operation;

    @ApiModelProperty(value = "操作人")
    private String oprationUser;

    @ApiModelProperty(value = "调配备注")
    private String content;
}
