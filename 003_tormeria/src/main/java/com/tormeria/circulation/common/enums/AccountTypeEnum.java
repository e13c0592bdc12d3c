/*
 * Account type codes with one constant, code 1 for the back-office administrator. getValue and
 * getDesc return the code and the label.
 */
package com.tormeria.circulation.common.enums;

/**
 * 账号类型
 */
public enum AccountTypeEnum {

    BACKGROUND_ADMIN_TYPE_ENUM(1, "后台管理员");

    private Integer value;

    private String desc;

    AccountTypeEnum(Integer value, String desc) {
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
