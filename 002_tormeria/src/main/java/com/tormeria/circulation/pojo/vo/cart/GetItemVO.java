/*
 * Cart lookup request holding an account number and store id.
 */
package com.tormeria.circulation.pojo.vo.cart;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * @description:看购物车请求VO
 */
@Data
public class GetItemVO {


    @ApiModelProperty(value = "账号")
    @NotBlank
    private String accountNo;

    @ApiModelProperty(value = "药房id")
    @NotBlank
    private String storeId;

}
