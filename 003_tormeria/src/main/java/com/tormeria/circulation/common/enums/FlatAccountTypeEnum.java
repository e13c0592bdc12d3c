/*
 * Reconciliation constants that mix two kinds of value. The numeric-string type codes are "1"
 * (refund) and "2" (account balancing), and the status strings are "SUCCESS" and "REFUND". There
 * is no lookup method, so callers compare getValue() directly.
 */
package com.tormeria.circulation.common.enums;

public enum FlatAccountTypeEnum {

    /*退款*/
    REFUND_TYPE("1","退款类型"),

    /* 平账*/
    FLAT_TYPE("2","平账类型"),

    /*支付成功*/
    PAY_SUCCESS("SUCCESS","支付成功"),

    /*退款*/
    REFUND("REFUND","退款"),
    ;

    private String value;

    private String desc;

    FlatAccountTypeEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return this.value;
    }

    public String getDesc() {
        return this.desc;
    }
}
