package com.tormeria.circulation.pojo.vo.role;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("角色列表返回对象")
public class RolePagingListRespVO {

    @ApiModelProperty("角色ID")
    private String id;
}
