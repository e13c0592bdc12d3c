/*
 * Maps integer account data-permission levels to Chinese labels. Code 0 covers all accounts, and
 * codes 1 to 3 limit data to hospital, drug-supplier and pharmacy scopes. Two static lookups scan
 * values() in order and return either the label or the constant itself.
 */
package com.tormeria.circulation.common.enums;

/**
* @Desc  账号数据权限
**/
public enum AccountDataAuthEnum {
    DATA_ALL(0, "全部账号"),
    DATA_HOSPITAL(1, "医院权限"),
    DATA_PHARMACEUTICAL(2, "药商权限"),
    DATA_STORE(3, "药店权限");

    private Integer value;

    private String desc;

    AccountDataAuthEnum(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public Integer getValue() {
        return this.value;
    }

    public String getDesc() {
        return this.desc;
    }

    /**
     * Null and negative codes return null before the scan. Any code above 3 also returns null.
     * getDesc(2) returns the drug-supplier label.
     */
    public static String getDesc(Integer value) {
        if (value == null || value < 0) {
            return null;
        }
        AccountDataAuthEnum[] values = AccountDataAuthEnum.values();
        for (AccountDataAuthEnum enums : values) {
            if (value.equals(enums.getValue())) {
                return enums.getDesc();
            }
        }
        return null;
    }

    /**
     * Uses the same guard and scan as getDesc but returns the constant, so callers can switch on
     * it. getEnumByValue(4) yields null.
     */
    public static AccountDataAuthEnum getEnumByValue(Integer value) {
        if (value == null || value < 0) {
            return null;
        }
        AccountDataAuthEnum[] values = AccountDataAuthEnum.values();
        for (AccountDataAuthEnum enums : values) {
            if (value.equals(enums.getValue())) {
                return enums;
            }
        }
        return null;
    }
}
