/*
 * Assignment of one role to one account, stored as an account id and role id pair.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 用户角色关联
 */
@Data
public class UserRoleRegEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    private Integer id;

    @ApiModelProperty("账号id")
    private String accountId;

    @ApiModelProperty("角色id")
    private String roleId;
}
