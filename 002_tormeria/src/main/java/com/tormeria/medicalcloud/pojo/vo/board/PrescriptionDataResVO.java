/*
 * Dashboard summary of four blocks (new, paid, refunded and lapsed orders), each a count and
 * amount. Two percentage blocks split order count and order amount across paid, refunded and
 * lapsed.
 */
package com.tormeria.medicalcloud.pojo.vo.board;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 数据看板-处方订单返回对象
 */
@Data
@ApiModel("数据看板-处方订单返回对象")
public class PrescriptionDataResVO {

    @ApiModelProperty(value = "新增订单")
    private PrescriptionDataResCommonVO newData;

    @ApiModelProperty(value = "实际支付订单")
    private PrescriptionDataResCommonVO payData;

    @ApiModelProperty(value = "退款订单")
    private PrescriptionDataResCommonVO refundData;

    @ApiModelProperty(value = "失效订单")
    private PrescriptionDataResCommonVO uselessData;

    /**
     * countPercent and feePercent share one type, one for counts and one for amounts.
     */
    @ApiModelProperty(value = "订单数量占比")
    private PrescriptionDataResCommonPercentVO countPercent;

    @ApiModelProperty(value = "订单金额占比")
    private PrescriptionDataResCommonPercentVO feePercent;
}
