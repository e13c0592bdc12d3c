/*
 * Identifies the cart lines to clear after payment: an account, a pharmacy and the ids of the
 * drugs bought.
 */
package com.tormeria.circulation.pojo.vo.cart;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;

import java.util.List;

/**
 * @description: 支付后清理购物车VO
 */
@Data
@AllArgsConstructor
public class AfterPaymentVO {

    /**
     * The only constructor takes accountNo, storeId and itemId in this order, so reordering the
     * fields changes its signature.
     */
    @ApiModelProperty(value = "账号")
    private String accountNo;

    @ApiModelProperty(value = "药房id")
    private String storeId;

    @ApiModelProperty(value = "药品id集合")
    private List<String> itemId;
}
