/*
 * Request carrying the numeric id of one cart record to delete.
 */
package com.tormeria.circulation.pojo.vo.cart;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @description: 删除购物车单个商品VO
 */
@Data
public class DelItemVO {

    @ApiModelProperty(value = "购物车记录id")
    private Integer id;
}
