/*
 * Delivery mode codes. Only code 2, same-city express, is defined, and there is no lookup method
 * from a code to a constant.
 */
package com.tormeria.circulation.common.enums;

/**
 * 物流配送方式
 */
public enum DistributionTypeEnum {

    CITY_EXPRESS(2, "同城急送模式");

    private Integer value;

    private String desc;

    DistributionTypeEnum(Integer value, String desc) {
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
