/*
 * Account info listed per platform: account id, account type, the owning hospital or supplier id,
 * and the platform code.
 */
package com.tormeria.circulation.pojo.vo.store;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 按平台查询的账户信息
 */
@Data
public class AccountResVO {

    @ApiModelProperty(value = "账号id")
    private String id;

    /**
     * 1 means hospital and 2 supplier; totalId is read as a hospital id or a supplier id depending
     * on this value.
     */
    @ApiModelProperty(value = "账号类型【1-医院 2-药商】")
    private Integer accountType;

    @ApiModelProperty(value = "药商/医院id")
    private String totalId;

    @ApiModelProperty(value = "平台code")
    private String appCode;
}
