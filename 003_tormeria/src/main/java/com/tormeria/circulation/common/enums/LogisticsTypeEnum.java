/*
 * Names the logistics carriers an order can use. Each pairs a stored code string with a readable
 * description, and getDesc(String) turns a stored code back into its description.
 */
package com.tormeria.circulation.common.enums;

public enum LogisticsTypeEnum {

    SF_KD("sfMedical","顺丰快递"),

    GYHH_KD("gyhh","国药华鸿物流"),
    ;


    private String value;

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    private String desc;

    private LogisticsTypeEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * Scans constants in declaration order with a case-sensitive match; "gyhh" gives GYHH_KD's
     * description, while null or an unknown code returns null.
     */
    public static String getDesc(String value) {
        if(value == null){
            return null;
        }
        for(LogisticsTypeEnum logisticsTypeEnum : LogisticsTypeEnum.values()){
            if(value.equals(logisticsTypeEnum.getValue())){
                return logisticsTypeEnum.getDesc();
            }
        }
        return null;
    }
}
