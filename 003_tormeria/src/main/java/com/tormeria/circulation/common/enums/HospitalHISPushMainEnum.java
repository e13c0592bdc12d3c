/*
 * getEnum scans values() for a matching channel id, and getDesc(Integer) is built on it. Both
 * return null for a null or unknown id instead of throwing.
 */
package com.tormeria.circulation.common.enums;

/**
 * 三方HIS推送处方的医院渠道：value 为渠道ID，desc 为医院名称，appCode 为平台标识
 */
public enum HospitalHISPushMainEnum {

    HN_AN_YANG_RMYY(1, "安阳市人民医院", "AYZLYY"),
    JIUJIANG_ZYY(2, "九江市中医医院", "JJZYY"),
    HN_HKDEFY(3, "河南科技大学第二附属医院", "HKDEFY");

    private Integer value;

    private String desc;

    private String appCode;

    HospitalHISPushMainEnum(Integer value, String desc, String appCode) {
        this.value = value;
        this.desc = desc;
        this.appCode = appCode;
    }

    public Integer getValue() {
        return this.value;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getAppCode() {
        return this.appCode;
    }

    /**
     * Linear scan over the three constants. equals on the boxed Integer compares numeric values,
     * so 2 finds JIUJIANG_ZYY, while 4 falls through to null.
     */
    public static HospitalHISPushMainEnum getEnum(Integer value) {
        if (value == null) {
            return null;
        }
        for (HospitalHISPushMainEnum enums : HospitalHISPushMainEnum.values()) {
            if (value.equals(enums.getValue())) {
                return enums;
            }
        }
        return null;
    }

    /**
     * Null-safe name lookup. getDesc(3) returns the third channel's name, and getDesc(null)
     * returns null.
     */
    public static String getDesc(Integer value) {
        HospitalHISPushMainEnum enums = getEnum(value);
        return enums == null ? null : enums.getDesc();
    }
}
