/*
 * Role detail response with the name, description, default-role flag and the permission tree as
 * AuthInfoDTO nodes.
 */
package com.tormeria.circulation.pojo.vo.role;

import com.tormeria.circulation.pojo.dto.AuthInfoDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel("角色详情返回对象")
public class RoleDetailRespVO {

    @ApiModelProperty("角色名称")
    private String roleName;

    @ApiModelProperty("角色描述")
    private String description;

    /**
     * An Integer flag whose values are not defined in this class.
     */
    @ApiModelProperty("是否默认角色")
    private Integer isDefault;

    @ApiModelProperty("左侧权限树")
    private List<AuthInfoDTO> left;
}
