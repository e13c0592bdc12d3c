/*
 * Data-permission codes 2 and 3, for the pharmaceutical company and the store. Code 1 is not
 * defined here, and there is no lookup from a code back to a constant.
 */
package com.tormeria.circulation.common.enums;

/**
 * 账号数据权限类型（同 AccountDataAuthEnum 的编码）
 */
public enum AuthTypeEnum {

    PHARM_AUTH(2, "药商权限"),
    STORE_AUTH(3, "药店权限");

    private Integer value;

    private String desc;

    AuthTypeEnum(Integer value, String desc) {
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
