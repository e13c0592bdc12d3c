/*
 * Pairs an account id with its data authority type, and the two-argument constructor sets both at
 * once.
 */
package com.tormeria.circulation.pojo.vo.auth;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 操作人信息
 *
 */
@ApiModel("用户权限标识")
@Data
public class UserAuthVo {

    /**
     * Needed because declaring the two-argument constructor removes Java's implicit no-argument
     * one.
     */
    public UserAuthVo(){}
    public UserAuthVo(String id,Integer dataAuthType){
        this.userId = id;
        this.dataAuthType = dataAuthType;
    }

    @ApiModelProperty("账号ID")
    private String userId;

    @ApiModelProperty("数据权限类型 0 全部 1 医院 2 药商 3 药房")
    private Integer dataAuthType;
}
