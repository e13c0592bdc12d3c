/*
 * Defines five prescription-property categories, coded 1 to 5. It looks them up in both
 * directions, code to label and label to code, each time by scanning every constant.
 */
package com.tormeria.circulation.common.enums;

import java.util.Arrays;

/**
 *  处方属性
 */
public enum ManageTypeEnum {

    CF(1,"处方Rx"),
    JL_OTC(2,"甲类OTC"),
    YL_OTC(3,"乙类OTC"),
    BJP(4,"保健品"),
    QT(5,"其他");


    private Integer code;
    
    private String value;

    /**
     * A null or unknown code yields an empty string.
     */
    public static String getValue(Integer code) {
        ManageTypeEnum enums =Arrays.stream(ManageTypeEnum.values())
                .filter(i->i.code.equals(code))
                .findFirst()
                .orElse(null);

        return enums==null?"":enums.getValue();
    }

    /**
     * This reverse lookup needs an exact label match; for example, JL_OTC's label gives 2. No
     * match or a null label returns 0, which no constant uses.
     */
    public static Integer getCode(String value) {
        ManageTypeEnum enums =Arrays.stream(ManageTypeEnum.values())
                .filter(i->i.value.equals(value))
                .findFirst()
                .orElse(null);

        return enums==null?0:enums.getCode();
    }


    public Integer getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }


    ManageTypeEnum(Integer code, String value) {
        this.code = code;
        this.value = value;
    }
}
