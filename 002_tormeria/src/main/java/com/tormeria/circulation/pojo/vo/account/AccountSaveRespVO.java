/*
 * Carries the id of the account just saved back to the caller as a single-field response body.
 */
package com.tormeria.circulation.pojo.vo.account;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 保存用户返回对象
 */
@ApiModel("保存用户返回对象")
@Data
public class AccountSaveRespVO {

    @ApiModelProperty("账号ID")
    private String accountId;
}
