/*
 * Time granularity for dashboard data: 0 is day, 1 is week and 2 is month. The codes equal each
 * constant's ordinal(), but nothing ties them together, so reordering the constants would break
 * that equality.
 */
package com.tormeria.circulation.common.enums;

/**
 * 数据看板时间粒度
 */
public enum GranularityTypeEnum {

    DAYS(0, "日粒度"),
    WEEKS(1, "周粒度"),
    MONTHS(2, "月粒度");

    private Integer value;

    private String desc;

    GranularityTypeEnum(Integer value, String desc) {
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
