/*
 * Request to delete several accounts at once, together with the id of the operator.
 */
package com.tormeria.circulation.pojo.vo.account;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotEmpty;

/**
 * 批量删除用户请求对象
 */
@ApiModel("批量删除用户请求对象")
@Data
public class AccountBatchDeleteReqVO {

    /**
     * When the request is validated, NotEmpty fails on both a null list and an empty one.
     */
    @ApiModelProperty(value = "账号ID数组【必填】", required = true)
    @NotEmpty(message = "账号ID数组不能为空")
    private List<String> accountIds;

    @ApiModelProperty("操作人ID")
    private String userId;
}
