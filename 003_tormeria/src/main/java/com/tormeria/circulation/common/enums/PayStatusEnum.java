/*
 * Payment result codes stored as the strings SUCCESS and FAIL. String.equals against getValue() is
 * case-sensitive, so "success" does not match.
 */
package com.tormeria.circulation.common.enums;

/**
 * 支付结果状态
 */
public enum PayStatusEnum {

    SUCCESS("SUCCESS", "成功"),
    FAIL("FAIL", "失败");

    private String value;

    private String desc;

    PayStatusEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return this.value;
    }

    public String getDesc() {
        return this.desc;
    }
}
