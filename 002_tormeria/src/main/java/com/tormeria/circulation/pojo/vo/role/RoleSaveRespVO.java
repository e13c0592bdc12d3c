/*
 * Returns the id of the saved role; the sole constructor takes that id.
 */
package com.tormeria.circulation.pojo.vo.role;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
@ApiModel("保存角色返回对象")
public class RoleSaveRespVO {

    @ApiModelProperty("角色ID")
    private String roleId;
}
