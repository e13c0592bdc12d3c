/*
 * Prescription statuses held as numeric strings: "1" priced, "2" charged, "3" dispensed, "4"
 * dispensed externally, "-1" refunded. Two lookups resolve a status string to its label or to its
 * constant.
 */
package com.tormeria.circulation.common.enums;

public enum HytHisRecipeStatusEnum {

    OUT_DEPLOY("外配","4"),

    SEND("发药","3"),

    PAY("收费","2"),

    MARK("划价","1"),

    REFUND("退费","-1");
    private String desc;

    private String value;

    /**
     * The argument order is label first, code second, the reverse of most sibling enums.
     */
    HytHisRecipeStatusEnum(String desc, String value) {
        this.desc = desc;
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public String getValue() {
        return value;
    }

    /**
     * Null returns null before scanning. Matching is plain string equality, so "04" or " 4" do not
     * match "4" and also give null. getDesc("-1") returns the refund label.
     */
    public static String getDesc(String value) {
        if (value == null) {
            return null;
        }
        HytHisRecipeStatusEnum[] values = HytHisRecipeStatusEnum.values();
        for (HytHisRecipeStatusEnum hytHisRecipeStatusEnum : values) {
            if (value.equals(hytHisRecipeStatusEnum.getValue())) {
                return hytHisRecipeStatusEnum.getDesc();
            }
        }
        return null;
    }

    /**
     * Uses the same guard and comparison as getDesc but returns the constant. getEnum("3") yields
     * SEND.
     */
    public static HytHisRecipeStatusEnum getEnum(String value) {
        if (value == null) {
            return null;
        }
        HytHisRecipeStatusEnum[] values = HytHisRecipeStatusEnum.values();
        for (HytHisRecipeStatusEnum hytHisRecipeStatusEnum : values) {
            if (value.equals(hytHisRecipeStatusEnum.getValue())) {
                return hytHisRecipeStatusEnum;
            }
        }
        return null;
    }
}
