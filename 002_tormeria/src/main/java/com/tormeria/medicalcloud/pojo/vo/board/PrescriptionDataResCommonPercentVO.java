/*
 * Three shares, for paid, refunded and lapsed orders, each held as preformatted text rather than a
 * number.
 */
package com.tormeria.medicalcloud.pojo.vo.board;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 数据看板-占比
 */
@Data
public class PrescriptionDataResCommonPercentVO {

    @ApiModelProperty(value = "实际支付占比")
    private String pay;

    @ApiModelProperty(value = "退款占比")
    private String refund;

    @ApiModelProperty(value = "失效占比")
    private String unless;
}
