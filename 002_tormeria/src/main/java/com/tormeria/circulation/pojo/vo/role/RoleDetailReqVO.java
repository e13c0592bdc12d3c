/*
 * Role detail request holding one role id that must be non-blank when validated.
 */
package com.tormeria.circulation.pojo.vo.role;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
@ApiModel("角色详情请求对象")
public class RoleDetailReqVO {

    @ApiModelProperty("角色ID 【必填】")
    @NotBlank(message = "角色ID不能为空")
    private String roleId;
}
