/*
 * Flags which kind of delivery data was changed: logistics information (1) or delivery information
 * (2); getDesc maps a flag to its label.
 */
package com.tormeria.circulation.common.enums;

/**
 * 配送信息改变标识
 */
public enum PrescriptionChangesEnum {

    LOGISTICS_INFORMATION(1, "物流信息修改"),

    DELIVERY_INFORMATION(2, "配送信息修改"),
    ;


    private Integer value;

    public Integer getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    private String desc;

    private PrescriptionChangesEnum(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * Returns null for null, negative or unmatched flags such as 0 or 3; for example, 1 yields
     * "物流信息修改".
     */
    public static String getDesc(Integer value) {
        if(value == null || value < 0){
            return null;
        }
        for(PrescriptionChangesEnum enums : PrescriptionChangesEnum.values()){
            if(value.equals(enums.getValue())){
                return enums.getDesc();
            }
        }
        return null;
    }




}
