/*
 * Request body that syncs an order's shipping status, with Lombok generating accessors and Swagger
 * annotations documenting each field; when bean validation runs, a blank orderId or a null status
 * is rejected, while every other field is optional.
 */
package com.tormeria.circulation.pojo.vo.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * @Description "同步发货状态"
 */
@Data
@ApiModel("同步发货状态请求参数")
public class SendMainUpdateStatusRequestVO {


    @ApiModelProperty("订单号")
    @NotBlank(message = "订单ID不能为空")
    private String orderId;


    /**
     * Only non-null is enforced, so values other than the documented 1 and 2 still pass
     * validation.
     */
    @ApiModelProperty("状态列举:1、处方审核不通过；2、订单完成")
    @NotNull(message = "状态列举不能为空")
    private Integer status;

    /**
     * Times and dates are plain strings with no format check here.
     */
    @ApiModelProperty("处方核销时间")
    private String verificationTime;

    @ApiModelProperty("药房编码")
    private String deliveryFirmCode;

    @ApiModelProperty("药房名称")
    private String deliveryFirmName;

    @ApiModelProperty("处方核销人编码")
    private String deliveryPeople;

    @ApiModelProperty("处方核销人姓名")
    private String deliveryPeopleName;

    @ApiModelProperty("处方开始配送日期")
    private String deliverySTDate;

    @ApiModelProperty("处方完成配送日期")
    private String deliveryEndDate;

    /**
     * BigDecimal keeps the fee exact, with no float rounding.
     */
    @ApiModelProperty("配送金额")
    private BigDecimal deliveryFee;

    @ApiModelProperty("支付交易流水号")
    private String tradeNo;

    @ApiModelProperty("快递公司")
    private String express;

    @ApiModelProperty("运单号")
    private String expressno;
}
