/*
 * Carries one prescription order's data: order and payment identifiers, statuses, amounts, payment
 * method and time, plus store and pharmaceutical company details. Lombok @Data generates accessors
 * and field-wise equals, which uses BigDecimal.equals, so 1.0 and 1.00 amounts compare unequal.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class SendPresOrderInfoDto {
    @ApiModelProperty("医嘱ID")
    private String mainId;

    @ApiModelProperty("医嘱状态")
    private Integer itemStatus;

    @ApiModelProperty("appCode")
    private String presOrgan;

    @ApiModelProperty("药品总价")
    private BigDecimal price;

    @ApiModelProperty("订单ID")
    private String orderId;

    @ApiModelProperty("交易单号")
    private String dealSeq;

    @ApiModelProperty("订单编号")
    private String orderSeq;

    @ApiModelProperty("订单支付状态")
    private Integer orderStatus;

    /**
     * Nothing in this class limits the value to 1 or 2.
     */
    @ApiModelProperty("订单类型 1 药品订单 2 快递订单")
    private Integer orderType;

    @ApiModelProperty("支付方式")
    private String payMethod;

    /**
     * Kept as a plain String, so this class does not check its format.
     */
    private String payTime;

    @ApiModelProperty("支付金额")
    private BigDecimal payAmount;

    @ApiModelProperty("支付流水号")
    private String bankTradeNo;

    @ApiModelProperty("商户编号")
    private String merchantId;

    @ApiModelProperty("业务系统编号")
    private String bizSysSeq;

    @ApiModelProperty("药品总金额")
    private BigDecimal drugTotalAmount;

    private String storeId;

    private String storeName;

    private String storeAddress;

    private String storeTelephone;

    private String pharmaceuticalCompanyId;

    private String pharmaceuticalCompanyName;
}
