/*
 * Internal prepay request sent to the payment service. It names the prescription, order number,
 * merchant and its type, business serial, amount, channel, method, openId and product text.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 向支付服务创建预支付的内部参数
 */
@Data
public class PayReqVO {

    @ApiModelProperty(value = "医嘱ID")
    private String mainId;

    @ApiModelProperty(value = "订单号")
    private String orderSeq;

    @ApiModelProperty(value = "商户号")
    private String merchantId;

    /**
     * An Integer code whose note defines only 1 and 2.
     */
    @ApiModelProperty(value = "商户类型 1:药品 2:物流")
    private Integer merchantType;

    @ApiModelProperty(value = "业务系统流水号")
    private String bizSysSeq;

    /**
     * payAmount is an exact BigDecimal; this class fixes no currency unit for it.
     */
    @ApiModelProperty(value = "支付金额")
    private BigDecimal payAmount;

    @ApiModelProperty(value = "支付渠道  APP/WX_H5/WX_XCX")
    private String payChannel;

    @ApiModelProperty(value = "支付方式  WECHAT/ALIPAY")
    private String payMethod;

    @ApiModelProperty(value = "用户openId")
    private String openId;

    @ApiModelProperty(value = "商品信息")
    private String productInfo;
}
