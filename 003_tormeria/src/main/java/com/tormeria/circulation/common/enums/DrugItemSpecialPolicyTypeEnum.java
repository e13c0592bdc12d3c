/*
 * Special-policy codes for drug items. Code 1 marks medical-insurance dual-channel drugs and is
 * the only constant, read through getValue and getDesc.
 */
package com.tormeria.circulation.common.enums;

/**
 * 药品特殊政策类型
 */
public enum DrugItemSpecialPolicyTypeEnum {

    MEDICAL_INSURANCE_DOUBLE_CHANNEL(1, "医保双通道药品");

    private Integer value;

    private String desc;

    DrugItemSpecialPolicyTypeEnum(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public Integer getValue() {
        return this.value;
    }

    public String getDesc() {
        return this.desc;
    }
}
