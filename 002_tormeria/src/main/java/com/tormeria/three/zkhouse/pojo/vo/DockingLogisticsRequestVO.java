/*
 * Request to the warehouse service that names one order and one pharmacy. The all-arguments
 * constructor takes orderId, then storeId, and the no-argument constructor serves deserialization.
 */
package com.tormeria.three.zkhouse.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 对接货仓服务请求参数
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("对接货仓服务请求参数")
public class DockingLogisticsRequestVO {

    @ApiModelProperty("订单id")
    private String orderId;

    @ApiModelProperty("药房id")
    private String storeId;
}
