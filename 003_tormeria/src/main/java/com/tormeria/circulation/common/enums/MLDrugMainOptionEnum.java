/*
 * Lists integer operation codes for prescription-order actions such as shipping, write-off,
 * payment and refund, each with a description; getOptionEnum resolves a code to its constant.
 */
package com.tormeria.circulation.common.enums;

/**
 * 美零
 * 抽取的美零操作
 *
 */
public enum MLDrugMainOptionEnum {

    SEND_OPTION(503, "发货"),
    MEDICAL_HIS(700, "核销"),
    ML_SEND_OPTION(100,"同步美零发货"),
    //同步美零成功
    ML_REFUND_SUCCESS(80,"同步美零退款"),
    //同步美零成功
    ML_MAIN_SUCCESS(120,"同步美零已完成"),

    PAY_SUCCESS(1, "支付完成"),

    REFUND_SUCCESS(2, "退款"),
    ;


    private Integer value;

    public Integer getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    private String desc;

    private MLDrugMainOptionEnum(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * Each constant's own value is the receiver of equals, so a null argument matches nothing and
     * returns null rather than throwing; an unknown code such as 3 also returns null.
     */
    public static MLDrugMainOptionEnum getOptionEnum(Integer value) {
        for(MLDrugMainOptionEnum mlDrugMainOptionEnum : MLDrugMainOptionEnum.values()){
            if(mlDrugMainOptionEnum.getValue().equals(value)){
                return mlDrugMainOptionEnum;
            }
        }
        return null;
    }




}
