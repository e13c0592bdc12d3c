/*
 * Drug category codes 1 to 4, each with a label: Western medicine, Chinese patent medicine,
 * decoction pieces, and the combined Western-plus-patent category.
 */
package com.tormeria.circulation.common.enums;

/**
* @Desc  药品类别
**/
public enum DrugTypeEnum {
    WM(1, "西药"),
    CTM(2, "中成药"),
    CM(3, "中药饮片"),
    WCTM(4, "西药和中成药");

    private Integer value;

    private String desc;

    DrugTypeEnum(Integer value, String desc) {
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
     * Null or negative codes short-circuit to null. A code outside 1 to 4, including 0, falls
     * through the scan and also returns null.
     */
    public static String getDesc(Integer value) {
        if (value == null || value < 0) {
            return null;
        }
        DrugTypeEnum[] values = DrugTypeEnum.values();
        for (DrugTypeEnum enums : values) {
            if (value.equals(enums.getValue())) {
                return enums.getDesc();
            }
        }
        return null;
    }
}
