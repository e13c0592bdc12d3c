/*
 * Create-or-edit request for an account. accountId is needed only for edits, and validation
 * requires a phone number, at least one role and a data-permission object. The remaining fields
 * are optional.
 */
package com.tormeria.circulation.pojo.vo.account;

import com.tormeria.circulation.pojo.vo.auth.InsertOrUpdateDataAuthVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

/**
 * 保存用户请求对象
 */
@ApiModel("保存用户请求对象")
@Data
public class AccountSaveReqVO {

    @ApiModelProperty("账号ID 【编辑必填】")
    private String accountId;

    @ApiModelProperty("登录名")
    private String loginName;

    /**
     * NotBlank fails on a null, empty or whitespace-only phone number.
     */
    @ApiModelProperty(value = "手机号 【必填】", required = true)
    @NotBlank(message = "手机号不能为空")
    private String telephone;

    @ApiModelProperty("密码")
    private String password;

    @ApiModelProperty("账号类型")
    private Integer accountType;

    @ApiModelProperty("药商/医院ID")
    private String totalId;

    /**
     * NotEmpty fails on null or an empty list, so a valid request always names at least one role.
     */
    @ApiModelProperty(value = "角色ID数组 【必填】", required = true)
    @NotEmpty(message = "角色ID数组不能为空")
    private List<String> roleIds;

    /**
     * NotNull checks only that the object is present; the fields inside dataAuthVO are not checked
     * unless validation cascades into it.
     */
    @ApiModelProperty(value = "数据权限 【必填】", required = true)
    @NotNull(message = "数据权限不能为空")
    private InsertOrUpdateDataAuthVO dataAuthVO;

    @ApiModelProperty("操作人ID")
    private String optionUserId;
}
