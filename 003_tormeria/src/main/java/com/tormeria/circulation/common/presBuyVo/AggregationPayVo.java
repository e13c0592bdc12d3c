package com.tormeria.circulation.common.presBuyVo;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class AggregationPayVo {

    private String payChannel; // 支付渠道
    private String payType; // 支付方式
    private String mchCode; // 平台的商公账号（账号识别）
    private String serviceCode; // 服务编码
    private String userSign; // 平台识别
    private String subUserSign; // 二级平台识别
    private String outTradeNo; // 商户订单号
    private BigDecimal totalAmount; // 支付金额
    private BigDecimal actuallyAmount; // 实际支付金额
    private String productInfo; // 商品信息
    private String authCode; // 授权码
    private String sign; // 签名
    private String nonceStr; // 随机字符串
    private String payNotifyUrl; // 回调地址
    private String applyCode; // 申请单号
    private String discountVo; // 优惠信息

}
