/*
 * Input for inserting or updating a user's data authorities: the authority type, the chosen
 * authority ids under a parent id, the operator, and the user being changed, optionally with that
 * user's account entity.
 */
package com.tormeria.circulation.pojo.vo.auth;

import com.tormeria.circulation.pojo.entity.AccountInfoEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@ApiModel(value = "更新用户的权限模块入参")
@Getter
@Setter
public class InsertOrUpdateDataAuthVO {

    @ApiModelProperty(value = "数据权限类型 0 全部 1 医院 2 药商权限 3 药房 ")
    private Integer dataAuthType;

    @ApiModelProperty(value = "数据权限id集合")
    private List<String> authIds;

    @ApiModelProperty(value = "父id")
    private String parentId;

    @ApiModelProperty(value = "操作人id")
    private String optionUserId;

    @ApiModelProperty(value = "被修改的用户id")
    private String updateUserId;

    @ApiModelProperty(value = "被修改人的用户对象")
    private AccountInfoEntity updateAccountInfo;


}
