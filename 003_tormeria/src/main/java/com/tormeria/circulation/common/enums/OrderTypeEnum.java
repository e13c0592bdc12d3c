/*
 * Order type codes, 1 for drug orders and 2 for courier orders, with a static lookup from code to
 * label.
 */
package com.tormeria.circulation.common.enums;

/**
 * 订单类型 1-药品订单(到店取药) 2-快递订单(物流配送)
 */
public enum OrderTypeEnum {

    DRUG_ORDER(1, "药品订单"),
    COURIER_ORDER(2, "快递订单");

    private Integer value;

    private String desc;

    OrderTypeEnum(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public Integer getValue() {
        return this.value;
    }

    public String getDesc() {
        return this.desc;
    }

    /**
     * Returns null for a null, negative or unmatched code. For example, getDesc(2) gives the
     * courier-order label, while getDesc(-1) and getDesc(3) give null.
     */
    public static String getDesc(Integer value) {
        if (value == null || value < 0) {
            return null;
        }
        for (OrderTypeEnum enums : OrderTypeEnum.values()) {
            if (value.equals(enums.getValue())) {
                return enums.getDesc();
            }
        }
        return null;
    }
}
