/*
 * Pairs two policy rules, codes 0 and 1, each with a label and a comma-separated code list held in
 * HospitalCode. It resolves a code to its label.
 */
package com.tormeria.circulation.common.enums;

import java.util.Arrays;

public enum SpecialPolicyTypeEnum {
    //规则0-普通药品
    //规则1-医保双通道药品
    PTYP(0,"普通药品","1,3"),
    STDYP(1,"医保双通道药品","2");

    private Integer code;

    private String value;
    //1,3对应中药饮片和西药和中成药
    private String HospitalCode;


    /**
     * A null or unknown code, such as 2, returns an empty string.
     */
    public static String getValue(Integer code) {
        SpecialPolicyTypeEnum enums =Arrays.stream(SpecialPolicyTypeEnum.values())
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

    /**
     * Returns the raw comma-separated string, for example "1,3" for PTYP. Splitting it is up to
     * the caller.
     */
    public String getHospitalCode() {
        return HospitalCode;
    }

    SpecialPolicyTypeEnum(Integer code, String value,String HospitalCode) {
        this.code = code;
        this.value = value;
        this.HospitalCode = HospitalCode;
    }
}
