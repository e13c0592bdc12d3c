/*
 * Asks for the base list of data authorities, filtered by requesting user, edited user, authority
 * level and vendor id; Lombok generates only getters and setters.
 */
package com.tormeria.circulation.pojo.vo.auth;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

/**
 * 获取数据权限基础列表 请求vo
 */
@ApiModel(value = "获取数据权限基础列表")
@Getter
@Setter
public class GetDataAuthBaseListRequestVO {

    @ApiModelProperty(value = "用户id")
    private String userId;

    @ApiModelProperty(value = "被修改人的人id")
    private String updateUserId;

    @ApiModelProperty(value = "权限等级 0 全选 1 医院 2 药商 3 药房")
    private Integer authLevel;

    @ApiModelProperty(value = "药商id")
    private String pharmacyId;

}
