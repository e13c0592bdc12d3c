/*
 * Request body naming an account and a pharmacy store; Lombok @Data generates its accessors,
 * equals, hashCode and toString.
 */
package com.tormeria.circulation.pojo.vo.cart;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * @description: 删除购物车商品VO
 */
@Data
public class DelAllItemVO {

    @NotBlank
    @ApiModelProperty(value = "账号")
    private String accountNo;
    /**
     * Store id must be non-blank, like the account number.
     */
    @NotBlank
    @ApiModelProperty(value = "药房id")
    private String  storeId;


}
