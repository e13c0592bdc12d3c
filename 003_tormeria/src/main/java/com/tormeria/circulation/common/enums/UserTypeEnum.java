/*
 * User type codes. PATIENT, code 1, is the only constant, read through getValue and getDesc.
 */
package com.tormeria.circulation.common.enums;

/**
 * 用户类型
 */
public enum UserTypeEnum {

    PATIENT(1, "患者");

    private Integer value;

    private String desc;

    UserTypeEnum(Integer value, String desc) {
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
