/*
 * Lombok data class for merchant configuration. It holds merchant, drug store, business system and
 * organisation identifiers, an integer merchant type, and the application id and key.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 商户配置表实体类
 */
@Data
public class MerchantConfigEntity extends  BaseEntity {

    private static final long serialVersionUID = 1L;

    private String merchantSeq;

    private String drugStoreId;

    private String bizSysSeq;

    private String organCode;

    private Integer merchantType;

    @ApiModelProperty("应用id")
    private String applyId;

    @ApiModelProperty("应用key")
    private String applyKey;
}
