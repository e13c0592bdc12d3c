/*
 * Prescription source codes 1 to 4, with a lookup that takes the code as a string.
 */
package com.tormeria.circulation.common.enums;

import org.apache.commons.lang.StringUtils;

/**
 * 处方来源 1-线下(HIS) 2-线上 3-电商 4-慧而康
 */
public enum PrescriptionSourceEnum {

    HIS(1, "线下处方"),
    APP(2, "线上处方"),
    E_COMMERCE(3, "电商订单"),
    PATIENT_COMMERCE(4, "慧而康订单");

    private Integer value;

    private String desc;

    PrescriptionSourceEnum(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public Integer getValue() {
        return this.value;
    }

    public String getDesc() {
        return this.desc;
    }

    /**
     * Compares the input against String.valueOf of each integer code, so "2" matches APP but " 2"
     * and "02" do not. Null or empty input returns null at the isEmpty check, before the loop.
     */
    public static String getInfo(String value) {
        if (StringUtils.isEmpty(value)) {
            return null;
        }
        for (PrescriptionSourceEnum enums : PrescriptionSourceEnum.values()) {
            if (value.equals(String.valueOf(enums.getValue()))) {
                return enums.getDesc();
            }
        }
        return null;
    }
}
