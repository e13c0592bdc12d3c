/*
 * Links strings in alias.column form to short upper-case keys and resolves in both directions.
 * getDesc turns an expression into its key, and getValue turns a key into its expression.
 */
package com.tormeria.circulation.common.enums;

public enum BuyMedicineQuicklyEnum {
    TIME("m.x_create_time","TIME"),
    PHARMACY("s.store_name","PHARMACY"),
    HOSPITAL("m.pres_organ_name","HOSPITAL"),

    DEPARTMENT("m.pres_dept_name","DEPARTMENT")
    ;

    private String value;

    private String desc;

    BuyMedicineQuicklyEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return this.value;
    }

    public String getDesc() {
        return this.desc;
    }

    /**
     * Null and empty input return null. Otherwise the match is exact, so getDesc("s.store_name")
     * gives "PHARMACY".
     */
    public static String getDesc (String value) {
        if (value == null || "".equals(value)) {
            return null;
        }
        BuyMedicineQuicklyEnum[] values = BuyMedicineQuicklyEnum.values();
        for (BuyMedicineQuicklyEnum enums : values) {
            if (value.equals(enums.getValue())) {
                return enums.getDesc();
            }
        }
        return null;
    }
    /**
     * desc must not be null, because equals is called on it. An unmatched key, including one in
     * the wrong case such as "hospital", falls back to TIME's "m.x_create_time" instead of
     * returning null.
     */
    public static String getValue (String desc) {

        BuyMedicineQuicklyEnum[] values = BuyMedicineQuicklyEnum.values();
        for (BuyMedicineQuicklyEnum value : values) {
            if (desc.equals(value.getDesc())) {
                return value.getValue();
            }
        }
        return TIME.getValue();
    }
}
