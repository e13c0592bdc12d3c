/*
 * Encodes an audit verdict as 1 pass, 0 fail or 2 in progress, and getDesc maps a code to its
 * Chinese label.
 */
package com.tormeria.circulation.common.enums;

public enum VerifyStatusEnum {
    VERIFY("通过", 1),
    NO_VERIFY("不通过", 0),

    VERIFY_ING("审核中", 2);

    private String desc;
    private Integer value;

    /**
     * Takes the label first and the code second, the reverse of the enums beside it.
     */
    VerifyStatusEnum(String desc, Integer value) {
        this.desc = desc;
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * A null, negative or unmatched code returns null; getDesc(2) returns 审核中.
     */
    public static String getDesc(Integer value) {
        if (value == null || value < 0) {
            return null;
        }
        VerifyStatusEnum[] values = VerifyStatusEnum.values();
        for (VerifyStatusEnum verifyStatusEnum : values) {
            if (value.equals(verifyStatusEnum.getValue())) {
                return verifyStatusEnum.getDesc();
            }
        }

        return null;
    }

    public Integer getValue() {
        return value;
    }
}
