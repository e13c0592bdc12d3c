/*
 * Carries the order-level money totals in the DTP order sync output. @Data generates accessors,
 * and every amount is a BigDecimal, which keeps decimal values exact.
 */
package com.tormeria.circulation.pojo.vo.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
@ApiModel("DTP订单信息同步接口出参订单信息对象")
public class GetOrderListOrderInfoResVO {
    @ApiModelProperty("订单总金额")
    private BigDecimal totalPrice;
    @ApiModelProperty("订单支付金额")
    private BigDecimal payPrice;
    @ApiModelProperty("平台服务费")
    private BigDecimal platformServiceFee;
    @ApiModelProperty("实际收入")
    private BigDecimal actualIncome ;
}
