/*
 * Nests authority entries into a tree. Each node inherits the flat entry fields and holds its
 * child nodes in authList.
 */
package com.tormeria.circulation.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@ApiModel(value = "权限数据返回对象")
@Data
public class AuthInfoDTO extends AuthInfoListDTO {

    @ApiModelProperty(value = "权限集合")
    private List<AuthInfoDTO> authList;
}
