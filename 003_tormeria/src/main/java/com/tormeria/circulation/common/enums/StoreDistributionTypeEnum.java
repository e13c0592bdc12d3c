/*
 * Names the three ways a store can deliver orders, coded 1 to 3 with Chinese labels; getDesc
 * resolves a code to its label.
 */
package com.tormeria.circulation.common.enums;

public enum StoreDistributionTypeEnum {

    DOWN_EXPRESS(1, "线下配送"),
    LOGISTICS_EXPRESS(2, "对接物流"),
    WARE_HOUSE_EXPRESS(3, "对接货仓");

    private Integer value;
    private String desc;

    StoreDistributionTypeEnum(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public Integer getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns null for a null, negative or unknown code. getDesc(2) passes DOWN_EXPRESS and
     * returns 对接物流.
     */
    public static String getDesc(Integer value) {
        if (value == null || value < 0) {
            return null;
        }
        StoreDistributionTypeEnum[] values = StoreDistributionTypeEnum.values();
        for (StoreDistributionTypeEnum drugTypeEnum : values) {
            if (value.equals(drugTypeEnum.getValue())) {
                return drugTypeEnum.getDesc();
            }
        }
        return null;
    }

}
