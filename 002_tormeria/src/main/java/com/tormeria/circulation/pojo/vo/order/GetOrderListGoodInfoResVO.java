/*
 * Carries one goods line of an order in the output of the DTP order sync interface. Lombok's @Data
 * generates its getters, setters, equals, hashCode and toString, and the Swagger annotations
 * describe each field in the API model. The class holds no logic, so whatever builds the response
 * must fill every value.
 */
package com.tormeria.circulation.pojo.vo.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
@ApiModel("DTP订单信息同步接口出参商品信息对象")
public class GetOrderListGoodInfoResVO {
    @ApiModelProperty("图片快照")
    private String avater;
    @ApiModelProperty("商品属性")
    private String spec;
    /**
     * The quantity is a BigDecimal rather than an integer, so fractional amounts fit; refundNum
     * below uses the same type.
     */
    @ApiModelProperty("数量")
    private BigDecimal number;
    @ApiModelProperty("原价格")
    private BigDecimal totalPrice;
    @ApiModelProperty("实际价格")
    private BigDecimal actualPrice;
    @ApiModelProperty("供应商价格")
    private BigDecimal supplierPrice;
    /**
     * Nothing in this class computes profit from the price fields; it holds whatever value is set.
     */
    @ApiModelProperty("利润")
    private BigDecimal profit;
    @ApiModelProperty("退款金额")
    private BigDecimal refundPrice;
    @ApiModelProperty("退款数量")
    private BigDecimal refundNum;
    @ApiModelProperty("商品原价")
    private BigDecimal originalPrice;
    @ApiModelProperty("商品总成本价")
    private BigDecimal goodsTotalCost;
    @ApiModelProperty("商品单位成本价")
    private BigDecimal unitPrice;
    @ApiModelProperty("商品名称")
    private String goodsName;
    @ApiModelProperty("商品ID")
    private String goodsId;
    @ApiModelProperty("商品库ID")
    private String baseGoodsId;
    @ApiModelProperty("规格")
    private String specifications;
    @ApiModelProperty("国家药品统一编码")
    private String nationDrugCode;
    @ApiModelProperty("生产厂家")
    private String manufacturer;
    @ApiModelProperty("自编码")
    private String customCode;

}
