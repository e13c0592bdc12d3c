/*
 * Pairs each service result with a string code and a Chinese label. A static map indexes the
 * constants by code, so getByValue finds one in a single lookup.
 */
package com.tormeria.circulation.common.enums;

import java.util.HashMap;
import java.util.Map;

public enum ReturnCodeEnum {
    SUCCEED("1","成功"),
    FAILURE("0","失败"),
    EXCEPTION("202","服务端异常"),
    PARAMETER_ERROR("402","参数错误"),
    CONSULTATION_SERVER_ERROR("530","创建订单异常");

    /**语义编码 */
    private String value;
    /**语义显示 */
    private String display;
    /** 语义编码-显示名 集合**/
    private static Map<String, ReturnCodeEnum> valueMap = new HashMap<>();
    static {
        for (ReturnCodeEnum e : values()) {
            // Runs after all constants exist, and a repeated code would overwrite the earlier
            // entry.
            valueMap.put(e.value, e);
        }
    }

    ReturnCodeEnum(String value, String display) {
        this.value = value;
        this.display = display;
    }

    public String getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }

    public static ReturnCodeEnum getByValue(Integer value) {
        // The integer becomes its decimal string, so 402 finds PARAMETER_ERROR. A null argument
        // becomes the string "null" and matches nothing.
        ReturnCodeEnum result = valueMap.get(String.valueOf(value));
        if (result == null) {
            // An unknown code throws here instead of returning null.
            throw new IllegalArgumentException("No element matches "
                    + value);
        }
        return result;
    }
}
