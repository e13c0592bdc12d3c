/*
 * Permission node in a menu tree: each entry names a menu or a button, points to its parent
 * through parentId, and carries a path, an icon, a permission key, a system type and a validity
 * status.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 权限信息
 */
@Data
public class AuthInfoEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    private Integer id;

    @ApiModelProperty("权限名称")
    private String authName;

    @ApiModelProperty("权限等级")
    private Integer authLevel;

    @ApiModelProperty("跳转路径")
    private String path;

    @ApiModelProperty("父ID")
    private Integer parentId;

    @ApiModelProperty("权限类型 1 一级菜单  2 二级菜单  3 按钮")
    private Integer type;

    @ApiModelProperty("权限图标")
    private String icon;

    /**
     * Login tokens join several of these keys with && into their permissions string.
     */
    @ApiModelProperty("权限标识")
    private String permission;

    @ApiModelProperty("系统类型")
    private Integer systemType;

    @ApiModelProperty("状态 0-无效 1-有效")
    private Integer status;
}
