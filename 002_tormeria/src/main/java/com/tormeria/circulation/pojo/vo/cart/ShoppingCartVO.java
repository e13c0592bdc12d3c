/*
 * Request body identifying one drug for a cart operation, by account, store, item and its
 * drug-store association record.
 */
package com.tormeria.circulation.pojo.vo.cart;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * @description:购物车药品VO
 */
@Data
public class ShoppingCartVO {


    @ApiModelProperty(value = "账号")
    @NotBlank
    private String accountNo;

    @ApiModelProperty(value = "药房id")
    @NotBlank
    private String storeId;

    @ApiModelProperty(value = "药品id")
    @NotBlank
    private String itemId;
    /**
     * All four fields must be non-blank, so a request without the association id fails validation.
     */
    @ApiModelProperty(value = "药品药房关联表id")
    @NotBlank
    private String drugItemStoreRegId;

}
