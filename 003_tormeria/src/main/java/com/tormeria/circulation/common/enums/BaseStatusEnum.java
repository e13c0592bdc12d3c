/*
 * Generic two-state flag: 0 is disabled and 1 is normal. getValue returns a boxed Integer, so
 * compare it with equals rather than == against other Integer objects.
 */
package com.tormeria.circulation.common.enums;

/**
 * 通用状态
 */
public enum BaseStatusEnum {

    FORBIDDEN(0, "禁用"),
    NORMAL(1, "正常");

    private Integer value;

    private String desc;

    BaseStatusEnum(Integer value, String desc) {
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
