/*
 * Logout request that identifies the account by id; the id must be non-blank once validation runs,
 * for example under @Valid.
 */
package com.tormeria.circulation.pojo.vo.account;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * 退出登录请求对象
 */
@ApiModel("退出登录请求对象")
@Data
public class LoginoutReqVO {

    @ApiModelProperty(value = "账号ID 【必填】", required = true)
    @NotBlank(message = "账号ID不能为空")
    private String accountId;
}
