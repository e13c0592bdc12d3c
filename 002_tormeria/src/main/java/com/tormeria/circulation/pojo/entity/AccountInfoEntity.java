/*
 * Stored account record: login identity, phone, password with its salt, owning organisation id,
 * account and data-permission types, enabled status and timestamps.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 账号信息
 */
@Data
public class AccountInfoEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    private String id;

    @ApiModelProperty("账号")
    private String accountNo;

    @ApiModelProperty("登录名")
    private String loginName;

    @ApiModelProperty("手机号")
    private String telephone;

    @ApiModelProperty("密码")
    private String accountPw;

    @ApiModelProperty("密码盐")
    private String pwSalt;

    @ApiModelProperty("所属机构id")
    private String totalId;

    @ApiModelProperty("账号类型")
    private Integer accountType;

    /**
     * The account list response documents these values as 0 all, 1 hospital, 2 pharmaceutical
     * company and 3 pharmacy.
     */
    @ApiModelProperty("数据权限类型")
    private Integer authType;

    /**
     * Only 0 and 1 are documented here, so any other value has no stated meaning.
     */
    @ApiModelProperty("状态 0-禁用 1-启用")
    private Integer status;

    @ApiModelProperty("创建时间")
    private Date createTime;

    @ApiModelProperty("修改时间")
    private Date updateTime;
}
