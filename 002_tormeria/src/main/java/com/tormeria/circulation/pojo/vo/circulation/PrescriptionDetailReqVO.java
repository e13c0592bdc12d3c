/*
 * Prescription detail request: a required prescription id plus an optional system type and
 * operator id.
 */
package com.tormeria.circulation.pojo.vo.circulation;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * @Description: 处方详情请求对象
 **/
@Data
@ApiModel("处方详情请求对象")
public class PrescriptionDetailReqVO {

    @ApiModelProperty("处方ID【必填】")
    @NotBlank(message = "处方ID不能为空")
    private String mainId;

    @ApiModelProperty("系统类型")
    private String type;

    @ApiModelProperty("操作人ID")
    private String userId;
}
