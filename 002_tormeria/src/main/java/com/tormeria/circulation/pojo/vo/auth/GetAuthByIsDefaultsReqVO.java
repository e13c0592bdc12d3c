/*
 * Picks a role kind whose authorities are wanted: codes 1 to 4 name the default roles, and 5 means
 * not default.
 */
package com.tormeria.circulation.pojo.vo.auth;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("根据角色类型获取权限集合请求对象")
@Data
public class GetAuthByIsDefaultsReqVO {

    /**
     * 1 默认(平台管理员) 2 默认(药房管理员) 3 默认（审核药师）4 默认（普通成员） 5 不是默认
     */
    @ApiModelProperty(value = "1 默认(平台管理员)  2 默认(药房管理员)  3 默认（审核药师）4 默认（普通成员）5 不是默认")
    private Integer isDefaults;
}
