/*
 * Maps an integer account status to a label. Only the disabled state, code 0, is defined, and
 * there is no reverse lookup.
 */
package com.tormeria.circulation.common.enums;

/**
 * 账号状态
 */
public enum AccountStatusEnum {

    FORBIDDEN(0, "禁用");

    private Integer value;

    private String desc;

    AccountStatusEnum(Integer value, String desc) {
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
