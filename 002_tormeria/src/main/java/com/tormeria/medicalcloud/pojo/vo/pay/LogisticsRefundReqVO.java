/*
 * Refund request naming one logistics order by its id, the only field, which has no validation.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 申请物流退款请求对象
 */
@Data
@ApiModel("申请物流退款请求对象")
public class LogisticsRefundReqVO {

    @ApiModelProperty(value = "物流订单ID")
    private String logisticsId;
}
