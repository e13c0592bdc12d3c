/*
 * Identifies the client system a request belongs to by a string key, and getDesc turns that key
 * into a Chinese label.
 */
package com.tormeria.circulation.common.enums;

import org.apache.commons.lang.StringUtils;

public enum SystemTypeEnum {

    PATIENT("patient","患者端"),
    DOCTOR("doctor","医生端"),
    MANAGE("manage","管理端"),
    MLMANAGE("MLManage","美零管理端");

    private String value;
    private String desc;

    SystemTypeEnum(String value,String desc){
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    public static String getDesc(String value){
        // StringUtils.isEmpty is true for both null and the empty string, so neither reaches the
        // loop.
        if(StringUtils.isEmpty(value)){
            return null;
        }
        SystemTypeEnum[] values = SystemTypeEnum.values();
        for(SystemTypeEnum enums : values){
            // Matching is case-sensitive: "MLManage" resolves, but "mlmanage" returns null.
            if(value.equals(enums.getValue())){
                return enums.getDesc();
            }
        }
        return null;
    }

}
