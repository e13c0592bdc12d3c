/*
 * Two numeric identifiers for dynamically modifiable integration services: electronic invoicing
 * (1) and WeChat push (2). getDesc maps a code back to its label.
 */
package com.tormeria.circulation.common.enums;

/**
* @Desc  动态服务标识(动态修改使用)
**/
public enum DynamicServerTypeEnum {
    DOCKING_ELECTRONICS_INVOICE(1, "对接电子发票服务"),
    DOCKING_WE_CHAT_PUSH(2, "对接微信推送");

    private Integer value;

    private String desc;

    DynamicServerTypeEnum(Integer value, String desc) {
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
     * Null and negative codes return null without scanning. Codes 0 or 3 scan both constants and
     * also return null.
     */
    public static String getDesc(Integer value) {
        if (value == null || value < 0) {
            return null;
        }
        DynamicServerTypeEnum[] values = DynamicServerTypeEnum.values();
        for (DynamicServerTypeEnum enums : values) {
            if (value.equals(enums.getValue())) {
                return enums.getDesc();
            }
        }
        return null;
    }
}
