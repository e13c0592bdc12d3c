/*
 * Carries the inputs for creating a payment order, keyed by a unique outTradeNo. Lombok generates
 * the accessors, equals and hashCode.
 */
package com.tormeria.circulation.pojo.dto;

import lombok.Data;

import java.math.BigDecimal;

/**
 * The total and actually paid amounts are BigDecimal, so money values keep an exact decimal scale.
 * Nothing here relates the two amounts to each other.
 */
@Data
public class CreateOrderDTO {
        /**
         * 渠道
         */
        private  String payChannel;

        /**
         * 支付方式
         */
        private String payType;

        /**
         * 商户码
         */
        private  String mchCode;

        /**
         * 服务码
         */
        private  String serviceCode;

        /**
         * 用户标签
         */
        private String userSign;

        /**
         * 流水号唯一 订单号
         */
        private String outTradeNo;

        /**
         * 总金额
         */
        private BigDecimal totalAmount;

        /**
         * 实付金额
         */
        private BigDecimal actuallyAmount;

        /**
         * 产品信息
         */
        private String productInfo;
}
