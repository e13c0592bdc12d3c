/*
 * Role deletion request: a required role id and the id of the operator.
 */
package com.tormeria.circulation.pojo.vo.role;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
@ApiModel("删除角色请求对象")
public class RoleDeleteReqVO {

    /**
     * Blank or null role ids are rejected only when the request is validated.
     */
    @ApiModelProperty("角色ID 【必填】")
    @NotBlank(message = "角色ID不能为空")
    private String roleId;

    @ApiModelProperty("操作人ID")
    private String userId;
}
