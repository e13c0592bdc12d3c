/*
 * Request body for changing an account's basic settings. Only the account id is constrained; login
 * name, phone and the three password fields are optional plain strings with no rule linking them.
 */
package com.tormeria.circulation.pojo.vo.account;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * 用户基本设置请求对象
 */
@ApiModel("用户基本设置请求对象")
@Data
public class AccountSettingReqVO {

    @ApiModelProperty(value = "账号ID 【必填】", required = true)
    @NotBlank(message = "账号ID不能为空")
    private String accountId;

    @ApiModelProperty("登录名")
    private String loginName;

    @ApiModelProperty("手机号")
    private String telephone;

    @ApiModelProperty("原密码")
    private String oldPassword;

    @ApiModelProperty("新密码")
    private String newPassword;

    @ApiModelProperty("确认新密码")
    private String rePassword;
}
