/*
 * Names the three order sources by integer codes 1 to 3, each with a label; getDesc looks up the
 * label for a code.
 */
package com.tormeria.circulation.common.enums;

/**
 * 中容的订单
 * 订单来源 1：处方流转平台订单，2：电商订单，3：慧而康订单
 *
 */
public enum OrderSourceEnum {

    // 处方流转平台订单
    DRUG_ORDER(1, "处方流转平台订单"),

    // 电商订单
    COURIER_ORDER(2, "电商订单"),

    //慧而康
    PATIENT_ORDER(3, "慧而康订单"),
    ;


    private Integer value;

    public Integer getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    private String desc;

    private OrderSourceEnum(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * Null or negative codes return null at once. Otherwise the constants are scanned in order, so
     * 3 yields "慧而康订单" and 0 yields null.
     */
    public static String getDesc(Integer value) {
        if(value == null || value < 0){
            return null;
        }
        for(OrderSourceEnum enums : OrderSourceEnum.values()){
            if(value.equals(enums.getValue())){
                return enums.getDesc();
            }
        }
        return null;
    }




}
