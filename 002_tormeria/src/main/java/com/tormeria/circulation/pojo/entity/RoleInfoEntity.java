/*
 * Role definition: name, description, default flag, owning type and organisation id, and validity.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 角色信息
 */
@Data
public class RoleInfoEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("角色id")
    private String id;

    @ApiModelProperty("角色名称")
    private String roleName;

    @ApiModelProperty("角色描述")
    private String description;

    @ApiModelProperty("是否默认角色")
    private Integer isDefault;

    /**
     * totalType and totalId together identify the organisation that owns the role.
     */
    @ApiModelProperty("所属类型")
    private Integer totalType;

    @ApiModelProperty("所属机构id")
    private String totalId;

    @ApiModelProperty("状态 0-无效 1-有效")
    private Integer status;
}
