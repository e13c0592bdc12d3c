/*
 * Carries the basic details of one order in the DTP order sync response: shop, channel, delivery,
 * timing, status and patient data. Lombok's @Data generates the getters, setters, equals, hashCode
 * and toString, and the Swagger annotations describe each field in the API docs.
 */
package com.tormeria.circulation.pojo.vo.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @description 订单信息同步接口出参基本信息对象
 */
@Data
@ApiModel("DTP订单信息同步接口出参基本信息对象")
public class GetOrderListBaseInfoResVO {
    @ApiModelProperty("订单ID")
    private String orderId;

    @ApiModelProperty("门店ID")
    private String shopId;

    @ApiModelProperty("门店编码")
    private String shopCode;

    @ApiModelProperty("门店名称")
    private String shopName;

    @ApiModelProperty("订单渠道名称")
    private String channelName;

    @ApiModelProperty("订单渠道ID")
    private Integer channelId;

    /**
     * The codes are 1 for delivery, 2 for self-pickup and 3 for express; nothing here rejects
     * other values.
     */
    @ApiModelProperty("配送方式：1.配送 2.自提 3.快递")
    private Integer deliverType;

    /**
     * The serial number restarts per shop, per channel and per day, so it is not unique on its
     * own.
     */
    @ApiModelProperty("店铺某渠道当日订单流水号")
    private String channelDaySn;

    /**
     * Times are kept as plain strings, so their format depends on whoever fills them.
     */
    @ApiModelProperty("下单时间")
    private String createTime;

    @ApiModelProperty("出货时间")
    private String deliveryTime;

    @ApiModelProperty("订单状态")
    private Integer status;

    @ApiModelProperty("备注")
    private String remark;

    @ApiModelProperty("患者编号")
    private String patientCode;

    @ApiModelProperty("患者姓名")
    private String patientName;

    @ApiModelProperty("患者电话")
    private String patientPhone;

    @ApiModelProperty("患者性别")
    private String patientSex;

    @ApiModelProperty("患者年龄")
    private Integer patientAge;

    @ApiModelProperty("患者身份证号")
    private String patientIdCard;

    @ApiModelProperty("患者地址")
    private String patientAddress;
}
