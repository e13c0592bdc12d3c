/*
 * Enumerates the prescription types stored on the prescription main record, each an integer code
 * with a display name; getDesc maps a stored code back to that name.
 */
package com.tormeria.circulation.common.enums;

/**
 * 处方流转平台处方主表-处方类型
 */
public enum MainTypeEnum {

    NORMAL(0, "普通处方"),

    MEDICAL_INSURANCE_OPEN_MAIN(1, "景一双通道药品"),

    STORE_OPEN_DRUG_MAIN(2, "极速购药"),

    E_COMMERCE_STORE_DRUG_MAIN(3, "DTP药房"),
    /**
     * 慧而康 用户在线门诊的处方
     */
    PATIENT_PLATFORM_STORE_DRUG_MAIN(4, "慧而康"),
    ;


    private Integer value;

    public Integer getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    private String desc;

    private MainTypeEnum(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * Null or negative input returns null without scanning; otherwise the first constant with an
     * equal value wins, so 0 gives NORMAL's name and 5 gives null.
     */
    public static String getDesc(Integer value) {
        if(value == null || value < 0){
            return null;
        }
        for(MainTypeEnum enums : MainTypeEnum.values()){
            if(value.equals(enums.getValue())){
                return enums.getDesc();
            }
        }
        return null;
    }




}
