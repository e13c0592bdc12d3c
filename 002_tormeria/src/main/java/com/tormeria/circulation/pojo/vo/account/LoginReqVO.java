package com.tormeria.circulation.pojo.vo.account;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * @Description: <p>
 *      登录请求实体
 * </p>
 */
@ApiModel("登录请求对象")
@Data
public class LoginReqVO {

    /**
     * 账号
     */
    @NotBlank(message = "账号名不能为空")
    @ApiModelProperty(value = "账号 【必填】", required = true)
    private String accountNo;

    /**
     * 密码
     */
    @NotBlank(message = "密码不能为空")
    @ApiModelProperty(value = "密码 【必填】", required = true)
    private String password;

    /**
     * 系统码
     */
    @ApiModelProperty(value = "appCode 【必填】", required = true)
    private String appCode;

    /**
     * 图文验证码VALUE
     */
    @NotBlank(message = "图文验证码VALUE不能为空")
    @ApiModelProperty(value = "图文验证码VALUE 【必填】", required = true)
    private String vercodeValue;

    /**
     * 图文验证码KEY
     */
    @NotBlank(message = "图文验证码KEY不能为空")
    @ApiModelProperty(value = "图文验证码KEY 【必填】", required = true)
    private String vercodeKey;

}
