/*
 * Request for one account's details, identified by its id.
 */
package com.tormeria.circulation.pojo.vo.account;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * 用户详情请求对象
 */
@ApiModel("用户详情请求对象")
@Data
public class AccountDetailReqVO {

    /**
     * When the request is validated, NotBlank fails on null, empty and whitespace-only ids.
     */
    @ApiModelProperty(value = "账号ID【必填】", required = true)
    @NotBlank(message = "账号ID不能为空")
    private String accountId;
}
