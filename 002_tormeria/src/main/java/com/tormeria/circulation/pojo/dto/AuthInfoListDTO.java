/*
 * Holds one flat authority entry whose parentId can link it to another entry's id. Lombok
 * generates a getter and setter for each field.
 */
package com.tormeria.circulation.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class AuthInfoListDTO {

    @ApiModelProperty(value = "ID")
    private Integer id;

    @ApiModelProperty(value = "权限名称")
    private String authName;

    @ApiModelProperty(value = "权限等级")
    private Integer authLevel;

    @ApiModelProperty(value = "跳转路径")
    private String path;

    @ApiModelProperty(value = "路径")
    private List<String> paths;

    @ApiModelProperty(value = "父ID")
    private Integer parentId;

    /**
     * The Integer is not checked against the three listed values and may be null.
     */
    @ApiModelProperty(value = "权限类型 1 一级菜单  2 二级菜单  3 按钮")
    private Integer type;

    @ApiModelProperty(value = "权限图标")
    private String icon;

    private String permission;
}
