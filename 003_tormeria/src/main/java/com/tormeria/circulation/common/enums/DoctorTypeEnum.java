/*
 * Operator roles (reviewing pharmacist, doctor, system administrator and patient). Each role has a
 * lower-case code from getValue() and a Chinese label from getDesc(), and there is no reverse
 * lookup.
 */
package com.tormeria.circulation.common.enums;

public enum DoctorTypeEnum {

    /**
     * 操作人-审核药师
     */
    PHARMACEUTIST("pharmaceutist","审核药师"),

    /**
     * 操作人-医生
     */
    DOCTOR("doctor","医生"),

    /**
     * 操作人-系统管理员
     */
    SYSTEM("system","系统管理员"),

    /**
     * 操作人-患者
     */
    PATIENT("patient","患者");

    private String value;

    private String desc;

    DoctorTypeEnum(String value, String desc) {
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
