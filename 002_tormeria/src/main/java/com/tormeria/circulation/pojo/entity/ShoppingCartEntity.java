/*
 * Cart line for an account: a drug at a given pharmacy, also linked through the drug-to-pharmacy
 * id, with the quantity held as a Long.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 购物车
 */
@Data
public class ShoppingCartEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    private Integer id;

    @ApiModelProperty("账号")
    private String accountNo;

    @ApiModelProperty("药房id")
    private String storeId;

    @ApiModelProperty("药品id")
    private String itemId;

    @ApiModelProperty("药品药房关联表id")
    private String drugItemStoreRegId;

    @ApiModelProperty("药品数量")
    private Long itemNum;
}
