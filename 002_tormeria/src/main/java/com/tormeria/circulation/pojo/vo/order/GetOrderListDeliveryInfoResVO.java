/*
 * Carries an order's delivery sender and recipient name, phone and address as plain strings for
 * the order-list sync response, described for Swagger API docs.
 */
package com.tormeria.circulation.pojo.vo.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString from all six fields, so renaming a
 * field renames its accessors.
 */
@Data
@ApiModel(value = "DTP订单信息同步接口出参配送信息对象")
public class GetOrderListDeliveryInfoResVO {
    @ApiModelProperty("寄件人姓名")
    private String senderName;
    @ApiModelProperty("寄件人电话")
    private String senderPhone;
    @ApiModelProperty("寄件人地址")
    private String senderAddr;
    @ApiModelProperty("收件人姓名")
    private String recvName;
    @ApiModelProperty("收件人电话")
    private String recvPhone;
    @ApiModelProperty("收件人地址")
    private String recvAddr;
}
