/*
 * Maps the numeric drug-type codes 1 and 3 to their labels by scanning the constants.
 */
package com.tormeria.circulation.common.enums;

import java.util.Arrays;

public enum DrugTypeNewEnum  {
    XY_ZCY(1,"西药和中成药"),
    ZY(3,"中药饮片");

    private Integer code;
    
    private String value;

    /**
     * Scans values() for an equal code. A null or unknown code returns an empty string, never
     * null; for example, getValue(2) gives "".
     */
    public static String getValue(Integer code) {
        DrugTypeNewEnum enums =Arrays.stream(DrugTypeNewEnum.values())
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


    DrugTypeNewEnum(Integer code, String value) {
        this.code = code;
        this.value = value;
    }

}
