/*
 * Source of a stored prescription: 1 is HIS and 2 is APP. desc holds the short source tag, and no
 * reverse lookup exists.
 */
package com.tormeria.circulation.common.enums;

/**
 * 处方入库来源 1-电子处方(HIS) 2-人工添加(APP)
 */
public enum MainSourceTypeEnum {

    MEDICAL_HIS(1, "HIS"),
    MEDICAL_APP(2, "APP");

    private Integer value;

    private String desc;

    MainSourceTypeEnum(Integer value, String desc) {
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
