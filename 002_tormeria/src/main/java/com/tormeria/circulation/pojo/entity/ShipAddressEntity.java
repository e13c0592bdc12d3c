/*
 * Stored shipping address; the only field this class declares itself is the default flag.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 收货地址
 */
@Data
public class ShipAddressEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("是否默认地址 0-否 1-是")
    private Integer isDefault;
}
