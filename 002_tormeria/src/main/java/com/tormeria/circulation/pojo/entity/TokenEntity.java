/*
 * Login token payload: account id and number, user name, data-permission type, and the permission
 * keys joined into one string.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 登录令牌信息
 */
@Data
public class TokenEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("账号id")
    private String id;

    @ApiModelProperty("账号")
    private String accountNo;

    @ApiModelProperty("用户名")
    private String userName;

    @ApiModelProperty("数据权限类型")
    private Integer dataAuthType;

    /**
     * Splitting on && gives back the individual permission keys.
     */
    @ApiModelProperty("权限标识，多个以&&分隔")
    private String permissions;
}
