/*
 * A three-state review outcome stored as an integer: 0 not yet reviewed, 1 passed, -1 rejected.
 * getDesc turns a stored code back into its Chinese label.
 */
package com.tormeria.circulation.common.enums;

/**
* @Desc  审核状态
**/
public enum  AuditStatusEnum {
    INITIAL_STATUS(0, "未审核"),
    PASS_STATUS(1, "通过"),
    FAIL_STATUS(-1, "不通过");

    private Integer value;

    private String desc;

    AuditStatusEnum(Integer value, String desc) {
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
     * Only null is screened out. There is no negative-value guard because -1 is a real code, so
     * getDesc(-1) returns the rejection label while getDesc(2) returns null.
     */
    public static String getDesc(Integer value) {
        if (value == null) {
            return null;
        }
        AuditStatusEnum[] values = AuditStatusEnum.values();
        for (AuditStatusEnum enums : values) {
            if (value.equals(enums.getValue())) {
                return enums.getDesc();
            }
        }
        return null;
    }
}
