/*
 * Request body for creating or editing a role; validation covers the name, description and
 * permission list.
 */
package com.tormeria.circulation.pojo.vo.role;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Data
@ApiModel("保存角色请求对象")
public class RoleSaveReqVO {

    /**
     * Left null for a new role; no annotation enforces it when editing, so the handler must check
     * it.
     */
    @ApiModelProperty("角色ID 【编辑必填】")
    private String roleId;

    @ApiModelProperty("角色名称 【必填】")
    @NotBlank(message = "角色名称不能为空")
    private String roleName;

    @ApiModelProperty("角色描述 【必填】")
    @NotBlank(message = "角色描述不能为空")
    private String description;

    @ApiModelProperty("绑定权限ID数组 【必填】")
    @NotNull(message = "绑定权限ID数组不能为空")
    private List<String> authIds;

    @ApiModelProperty(" 1 平台角色  2 药商角色 ")
    private Integer totalType;

    @ApiModelProperty(" 药商id ")
    private String totalId;


}
