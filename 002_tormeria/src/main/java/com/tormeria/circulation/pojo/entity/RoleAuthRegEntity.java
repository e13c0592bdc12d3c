/*
 * Grant of one permission to one role, with the permission name copied in; authId is a String,
 * while the permission's own id is an Integer.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 角色权限关联
 */
@Data
public class RoleAuthRegEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    private String id;

    @ApiModelProperty("角色id")
    private String roleId;

    @ApiModelProperty("权限id")
    private String authId;

    @ApiModelProperty("权限名称")
    private String authName;
}
