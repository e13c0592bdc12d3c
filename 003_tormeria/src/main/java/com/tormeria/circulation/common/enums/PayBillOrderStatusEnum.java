/*
 * Lists the payment-bill statuses on a prescription main record: unknown (0), then paid, payment
 * failed, refunding, refunded and refund failed (3 to 7). Constructor arguments come label first,
 * then code. Both lookups return null at once for null or negative input, and return null after
 * the scan for an unmatched code.
 */
package com.tormeria.circulation.common.enums;

/**
 * 处方流转平台处方主表-支付订单状态枚举
 * desc 支付状态
 * Value 状态值
 */
public enum PayBillOrderStatusEnum {
    UNKNOW("未知", 0),

    PAID("已支付", 3),

    PAID_FAIL("支付失败", 4),

    REFUNDING("退款中", 5),

    REFUNDED("已退款", 6),

    REFUNDED_FAIL("退款失败", 7),

    ;

    private String desc;

    private Integer value;

    private PayBillOrderStatusEnum(String desc, Integer value) {
        this.desc = desc;
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * Returns only the label; for example, 5 yields "退款中", while 1 and 2 have no constant and
     * yield null.
     */
    public static String getDesc(Integer value) {
        if (value == null || value < 0) {
            return null;
        }
        for (PayBillOrderStatusEnum orderStatusEnum : PayBillOrderStatusEnum.values()) {
            if (value.equals(orderStatusEnum.getValue())) {
                return orderStatusEnum.getDesc();
            }
        }
        return null;
    }

    /**
     * Returns the constant itself; for example, 0 gives UNKNOW and 8 gives null.
     */
    public static PayBillOrderStatusEnum getEnum(Integer value) {
        if (value == null || value < 0) {
            return null;
        }
        for (PayBillOrderStatusEnum orderStatusEnum : PayBillOrderStatusEnum.values()) {
            if (value.equals(orderStatusEnum.getValue())) {
                return orderStatusEnum;
            }
        }
        return null;
    }


}
