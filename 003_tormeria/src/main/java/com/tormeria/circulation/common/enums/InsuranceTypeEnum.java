/*
 * Enumerates four insurance classes, coded 1 to 4, and resolves a code to its label.
 */
package com.tormeria.circulation.common.enums;

import java.util.Arrays;

/**
 * <p>
 * 医保类型
 * </p>
 *
 */
public enum InsuranceTypeEnum {

    JLYB(1,"甲类医保"),
    YLYB(2,"乙类医保"),
    BLYB(3,"丙类医保"),
    FYB(4,"非医保");


    private Integer code;

    private String value;

    /**
     * The scan compares with equals, so boxed codes match by value. A null or unmatched code such
     * as 5 gives an empty string rather than null.
     */
    public static String getValue(Integer code) {
        InsuranceTypeEnum enums = Arrays.stream(InsuranceTypeEnum.values())
                .filter(i -> i.code.equals(code))
                .findFirst()
                .orElse(null);

        return enums == null ? "" : enums.getValue();
    }

    public Integer getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }


    InsuranceTypeEnum(Integer code, String value) {
        this.code = code;
        this.value = value;
    }
}
