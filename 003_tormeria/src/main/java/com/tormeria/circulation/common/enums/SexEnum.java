/*
 * Sex codes with only MALE, code 1. There is no lookup method, so other codes have no constant
 * here.
 */
package com.tormeria.circulation.common.enums;

/**
 * 性别
 */
public enum SexEnum {

    MALE(1, "男");

    private Integer value;

    private String desc;

    SexEnum(Integer value, String desc) {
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
