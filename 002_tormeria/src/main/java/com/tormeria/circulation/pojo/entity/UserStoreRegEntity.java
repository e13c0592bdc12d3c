/*
 * Link between a user and a pharmacy, stored as a userId and storeId pair under its own String id.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 用户药房关联
 */
@Data
public class UserStoreRegEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    private String id;

    @ApiModelProperty("账号id")
    private String userId;

    @ApiModelProperty("药房id")
    private String storeId;
}
