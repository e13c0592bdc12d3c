/*
 * Response that echoes the prescription ID and the operation code, 1 for finished dispensing or -1
 * for returned; it declares no validation constraints.
 */
package com.tormeria.circulation.pojo.vo.circulation;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 *
 * 调配完成或退回的返回对象
 */
@ApiModel(value = "调配完成或退回返回对象")
@Data
public class DeploymentRespVO {

    @ApiModelProperty(value = "处方ID")
    private String mainId;

    @ApiModelProperty(value = "调配类型  【必填 1：完成调配  -1：退回调配】")
    private Integer operation;


}
