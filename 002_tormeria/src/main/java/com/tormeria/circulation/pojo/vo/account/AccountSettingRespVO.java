/*
 * Single-field response that returns the account id after a settings update; the only constructor
 * takes that id.
 */
package com.tormeria.circulation.pojo.vo.account;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 用户基本设置返回对象
 */
@ApiModel("用户基本设置返回对象")
@Data
@AllArgsConstructor
public class AccountSettingRespVO {

    @ApiModelProperty("账号ID")
    private String accountId;
}
