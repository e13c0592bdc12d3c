/*
 * Login response that combines the issued token, the account's identity, its data-scope type, its
 * role ids and its permission list.
 */
package com.tormeria.circulation.pojo.vo.account;

import com.tormeria.circulation.pojo.dto.AuthInfoDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 登录返回对象
 */
@ApiModel("登录返回对象")
@Data
public class LoginRespVO {

    @ApiModelProperty("账号ID")
    private String accountId;

    @ApiModelProperty("token")
    private String token;

    @ApiModelProperty("账号")
    private String accountNo;

    @ApiModelProperty("登录名")
    private String loginName;

    /**
     * Scope codes come from the annotation: 0 all, 1 hospital, 2 drug supplier, 3 pharmacy. No
     * other values are defined here.
     */
    @ApiModelProperty("数据权限类型 0 全部 1 医院 2 药商 3 药房")
    private Integer authType;

    /**
     * Role ids are packed into one comma-separated string, for example "r1,r2", rather than a
     * list.
     */
    @ApiModelProperty("角色ID，多个以逗号分隔")
    private String roleIds;

    @ApiModelProperty("权限列表")
    private List<AuthInfoDTO> authInfoDTOS;
}
