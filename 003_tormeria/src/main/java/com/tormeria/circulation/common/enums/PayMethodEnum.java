/*
 * Names the platform's payment methods by a stored string code with a label; getDesc turns a
 * stored code into that label.
 */
package com.tormeria.circulation.common.enums;

import org.apache.commons.lang.StringUtils;

/**
 *
 *    平台支付方式
 *
 */
public enum PayMethodEnum {

    WECHAT_PAY("WECHAT", "微信支付"),
    ALI_PAY("ALIPAY", "支付宝支付"),

    NCEFY_OFFLINE_MEDICAL_INS_PAY("NCEFY_OFFLINE_MEDICAL_INS_PAY", "到店支付"),

    LY_OFFLINE_MEDICAL_INS_PAY("LY_OFFLINE_MEDICAL_INS_PAY", "洛阳医保支付"),

    ;


    private String value;

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    private String desc;

    private PayMethodEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }


    /**
     * StringUtils.isEmpty makes both null and "" return null before the scan. Other codes are
     * matched case-sensitively against value, not the constant name, so "ALIPAY" resolves to
     * ALI_PAY while "ALI_PAY" and "alipay" return null.
     */
    public static String getDesc(String value) {
        if(StringUtils.isEmpty(value)){
            return null;
        }
        for(PayMethodEnum enums : PayMethodEnum.values()){
            if(value.equals(enums.getValue())){
                return enums.getDesc();
            }
        }
        return null;
    }


}
