/*
 * One row of the role list: identity, description, default flag, owner scope and member count.
 */
package com.tormeria.circulation.pojo.vo.role;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("角色列表返回对象")
public class RolePagingListRespVO {

    @ApiModelProperty("角色ID")
    private String id;

    @ApiModelProperty("角色名称")
    private String roleName;

    @ApiModelProperty("角色描述")
    private String description;

    @ApiModelProperty("是否默认角色")
    private Integer isDefault;

    /**
     * 1 means a platform role and 2 a supplier role; totalId below holds the supplier id.
     */
    @ApiModelProperty(" 1 平台角色  2 药商角色 ")
    private Integer totalType;

    @ApiModelProperty(" 药商id ")
    private String totalId;

    @ApiModelProperty("成员数量")
    private Integer accountNum;
}
