/*
 * Identifies where an order came from: the prescription platform (1) or the e-commerce
 * mini-program (2). getDesc converts a stored code back to its label.
 */
package com.tormeria.circulation.common.enums;

/**
 * 订单来源类型
 */
public enum OrderResourceTypeEnum {

    NORMAL_ORDER(1, "处方流转平台订单"),

    E_COMMERCE_STORE_ORDER(2, "电商小程序订单"),
    ;


    private Integer value;

    public Integer getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    private String desc;

    private OrderResourceTypeEnum(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * Null and negative inputs short-circuit to null. Any other code is matched with
     * Integer.equals, so 3, which no constant holds, also returns null.
     */
    public static String getDesc(Integer value) {
        if(value == null || value < 0){
            return null;
        }
        for(OrderResourceTypeEnum enums : OrderResourceTypeEnum.values()){
            if(value.equals(enums.getValue())){
                return enums.getDesc();
            }
        }
        return null;
    }




}
