/*
 * Each constant wraps a PayMethodEnum constant, and getValue, getDesc and the static
 * getDesc(String) all forward to it. Codes and labels are therefore defined only in PayMethodEnum.
 */
package com.tormeria.circulation.common.enums;

/**
 * 支付方式，编码与描述沿用 PayMethodEnum
 */
public enum PayTypeEnum {

    WECHAT_PAY(PayMethodEnum.WECHAT_PAY),
    ALI_PAY(PayMethodEnum.ALI_PAY),
    NCEFY_OFFLINE_MEDICAL_INS_PAY(PayMethodEnum.NCEFY_OFFLINE_MEDICAL_INS_PAY);

    private PayMethodEnum payMethod;

    PayTypeEnum(PayMethodEnum payMethod) {
        this.payMethod = payMethod;
    }

    public String getValue() {
        return this.payMethod.getValue();
    }

    public String getDesc() {
        return this.payMethod.getDesc();
    }

    /**
     * The result, including what happens for null or unknown codes, is whatever
     * PayMethodEnum.getDesc returns for the code.
     */
    public static String getDesc(String value) {
        return PayMethodEnum.getDesc(value);
    }
}
