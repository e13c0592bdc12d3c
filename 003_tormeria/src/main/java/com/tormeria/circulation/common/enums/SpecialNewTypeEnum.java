/*
 * Maps codes 1 and 2 to the labels of two drug categories.
 */
package com.tormeria.circulation.common.enums;

import java.util.Arrays;

public enum SpecialNewTypeEnum {
    XTY(1,"新特药"),
    PTY(2,"普通药");

    private Integer code;

    private String value;

    /**
     * Scans all constants for an equal code. A null or unknown code such as 3 returns an empty
     * string.
     */
    public static String getValue(Integer code) {
        SpecialNewTypeEnum enums =Arrays.stream(SpecialNewTypeEnum.values())
                .filter(i->i.code.equals(code))
                .findFirst()
                .orElse(null);

        return enums==null?"":enums.getValue();
    }
    public Integer getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }


    SpecialNewTypeEnum(Integer code, String value) {
        this.code = code;
        this.value = value;
    }
}
