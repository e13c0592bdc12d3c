/*
 * Request to sync the status of one order, identified by its order id.
 */
package com.tormeria.circulation.pojo.vo.order;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * DTP订单状态同步请求对象
 */
@Data
public class SyncOrderStatusReqVO {

    @ApiModelProperty(value = "订单id")
    private String orderId;
}
