/*
 * Pairs each platform code with a second code string. The value always equals the constant's name,
 * and the desc differs from it except for BYCS and LR. There is no lookup method, so callers
 * compare getValue() themselves.
 */
package com.tormeria.circulation.common.enums;

/**
 * @Description 平台标识
**/
public enum AppCodeEnum {
    SRCITYYS("SRCITYYS","SRJD"),
    LYCITYYS("LYCITYYS","LYJD"),
    NCEFY("NCEFY","NCJD"),
    HYT("HYT","HYTJD"),
    BYH("BYH","BYHJD"),
    ZRYH("ZRYH","ZRJD"),
    BYCS("BYCS","BYCS"),
    LR("LR","LR"),
    CHDU("CHDU","BYXJD"),
    ;

    private String value;

    private String desc;

    AppCodeEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return this.value;
    }

    public String getDesc() {
        return this.desc;
    }
}
