/*
 * Maps an upper-case pinyin key to a hospital's full name. getByValue resolves a key through a
 * HashMap built once when the enum class initialises.
 */
package com.tormeria.circulation.common.enums;

import java.util.HashMap;
import java.util.Map;

public enum HospitalNamePinYinEnum {
    NCDXDEFSYY("NCDXDEFSYY","南昌大学附属二医院")
    ;

    private String value;

    private String display;

    /**
     * Populated in declaration order from values(). A duplicate value would let the later constant
     * overwrite the earlier one.
     */
    private static Map<String, HospitalNamePinYinEnum> valueMap  = new HashMap<>();
    static {
        for (HospitalNamePinYinEnum e:HospitalNamePinYinEnum.values()){
            valueMap.put(e.value,e);
        }
    }

    HospitalNamePinYinEnum(String value, String display) {
        this.value = value;
        this.display = display;
    }

    /**
     * The key must match exactly, including case. An unknown key, or null, returns null.
     */
    public static HospitalNamePinYinEnum getByValue(String value){
        return valueMap.get(value);
    }

    public String getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }
}
