/*
 * One row of the paged account list: identity, phone, account type, data-permission type, roles as
 * comma-joined id and name strings, and creation time.
 */
package com.tormeria.circulation.pojo.vo.account;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 用户分页列表返回对象
 */
@ApiModel("用户分页列表返回对象")
@Data
public class AccountPagingListRespVO {

    @ApiModelProperty("账号ID")
    private String accountId;

    @ApiModelProperty("登录名")
    private String loginName;

    @ApiModelProperty("手机号")
    private String telephone;

    @ApiModelProperty("账号类型")
    private Integer accountType;

    /**
     * The value picks the scope, so 2, for example, limits the account to a pharmaceutical
     * company.
     */
    @ApiModelProperty("数据权限类型 0 全部 1 医院 2 药商 3 药房")
    private Integer authType;

    /**
     * Plain comma-joined ids, without the quotes that the list request uses.
     */
    @ApiModelProperty("角色ID，多个以逗号分隔")
    private String roleIds;

    @ApiModelProperty("角色名称，多个以逗号分隔")
    private String roleNames;

    @ApiModelProperty("创建时间")
    private Date createTime;
}
