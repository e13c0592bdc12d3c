/*
 * Data scope of a user: a permission type plus the hospital, pharmaceutical company or pharmacy
 * id, the creator, validity and timestamps.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 用户数据权限
 */
@Data
public class UserDataAuthsEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    private Integer id;

    @ApiModelProperty("用户id")
    private String userId;

    /**
     * The account list documents these types as 0 all, 1 hospital, 2 pharmaceutical company and 3
     * pharmacy.
     */
    @ApiModelProperty("数据权限类型")
    private Integer authType;

    @ApiModelProperty("医院id")
    private String hospitalId;

    @ApiModelProperty("药商id")
    private String pharmacyId;

    @ApiModelProperty("药房id")
    private String storeId;

    @ApiModelProperty("创建人")
    private String createBy;

    @ApiModelProperty("状态 0-无效 1-有效")
    private Integer status;

    @ApiModelProperty("创建时间")
    private Date createTime;

    @ApiModelProperty("修改时间")
    private Date updateTime;
}
