/*
 * Menu position codes. Only code 1, the left menu, is defined, and the code and label are read
 * through getValue and getDesc.
 */
package com.tormeria.circulation.common.enums;

/**
 * 菜单权限位置
 */
public enum AuthLocationEnum {

    LEFT(1, "左侧菜单");

    private Integer value;

    private String desc;

    AuthLocationEnum(Integer value, String desc) {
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
