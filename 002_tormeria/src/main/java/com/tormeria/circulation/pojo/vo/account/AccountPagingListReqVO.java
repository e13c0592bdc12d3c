/*
 * Paged account list query. It inherits the caller's data-scope fields from UserAuthVo and adds
 * the visible role ids; because callSuper is false, equals and hashCode compare only roleIds.
 */
package com.tormeria.circulation.pojo.vo.account;

import com.tormeria.circulation.pojo.vo.auth.UserAuthVo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 用户分页列表请求对象
 */
@ApiModel("用户分页列表请求对象")
@EqualsAndHashCode(callSuper = false)
@Data
public class AccountPagingListReqVO extends UserAuthVo {

    /**
     * Each id arrives already wrapped in quotes and separated by commas, unlike the plain
     * comma-joined form in responses.
     */
    @ApiModelProperty("可见角色ID，带引号逗号分隔")
    private String roleIds;
}
