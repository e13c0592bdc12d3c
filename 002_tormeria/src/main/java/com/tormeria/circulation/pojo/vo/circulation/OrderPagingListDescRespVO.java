/*
 * Summary returned with the prescription order list: the total order count plus amounts due and
 * received, with the received amount split into online and offline parts.
 */
package com.tormeria.circulation.pojo.vo.circulation;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(value = "处方订单管理列表描述返回对象")
@Data
public class OrderPagingListDescRespVO {

    @ApiModelProperty(value = "总订单数")
    private Integer orderCount;

    /**
     * Amounts are held as strings rather than numbers.
     */
    @ApiModelProperty(value = "应收金额")
    private String payAmount;

    @ApiModelProperty(value = "实收金额")
    private String receivedAmount;

    @ApiModelProperty(value = "线上实收金额")
    private String onLineReceivedAmount;

    @ApiModelProperty(value = "线下实收金额")
    private String offlineReceivedAmount;

}
