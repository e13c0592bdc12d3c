package com.tormeria.medicalcloud.pojo.dto.pay;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 支付平台申请退款请求参数（签名后以JSON发送）
 */
@Data
public class ApplyRefundReq {

    /**
     * 商户订单号
     */
    private String outTradeNo;

    /**
     * 支付平台交易号
     */
    private String dealTradeNo;

    /**
     * 商户码
     */
    private String mchCode;

    /**
     * 支付渠道
     */
    private String payChannel;

    /**
     * 订单总金额
     */
    private BigDecimal totalAmount;

    /**
     * 退款金额
     */
    private BigDecimal refundAmount;

    /**
     * 申请方编码
     */
    private String applyCode;

    /**
     * 随机字符串
     */
    private String nonceStr;

    /**
     * 退款结果回调地址
     */
    private String refundNotifyUrl;

    /**
     * 签名
     */
    private String sign;
}
