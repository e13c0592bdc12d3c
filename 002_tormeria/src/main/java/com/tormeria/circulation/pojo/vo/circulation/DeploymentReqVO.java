/*
 * Request to finish or return the dispensing of a prescription; mainId, operationUser and
 * operation are required under bean validation, while content is an optional note.
 */
package com.tormeria.circulation.pojo.vo.circulation;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 *
 * 调配完成或退回的请求对象
 */
@ApiModel(value = "调配完成或退回请求对象")
@Data
public class DeploymentReqVO {

    @ApiModelProperty(value = "处方ID【必填】")
    @NotBlank(message = "处方ID不能为空")
    private String mainId;

    @ApiModelProperty(value = "操作用户【必填】")
    @NotBlank(message = "操作用户不能为空")
    private String operationUser;

    @ApiModelProperty(value = "备注")
    private String content;

    @ApiModelProperty(value = "调配类型  【必填 1：完成调配  -1：退回调配】")
    @NotNull(message = "操作参数不能为空")
    private Integer operation;


}
