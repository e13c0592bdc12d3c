/*
 * Holds one order's status change for a request: main order id, item and order status codes,
 * refund time and amount, and distribution center id, with no validation or behaviour of its own.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import java.math.BigDecimal;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok generates getters, setters, equals, hashCode and toString. Equals covers every field, so
 * refundMoney 2.0 and 2.00 make two objects unequal.
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class SendPresSatusReqDto {
    /**
     * 主单id
     */
    private String mainId;
    /**
     * 订单明细状态
     */
    private Integer itemStatus;

    /**
     * 订单appCode
     */
    private String appCode;

    /**
     * 订单状态
     */
    private Integer orderStatus;
    /**
     * 退款时间
     */
    private String refundTime;

    /**
     * 退款金额
     */
    private BigDecimal refundMoney;

    /**
     * 配送中心ID
     */
    private String storeId;

}
