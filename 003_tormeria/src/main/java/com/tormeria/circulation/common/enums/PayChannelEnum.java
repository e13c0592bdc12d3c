/*
 * Names the platform's payment channels by a string code with a description. Each code is spelled
 * exactly like its constant's name, so valueOf(code) finds the constant, and no separate lookup is
 * defined.
 */
package com.tormeria.circulation.common.enums;

/**
 *
 *    平台支付渠道
 *
 */
public enum PayChannelEnum {


    APP("APP", "APP支付渠道"),

    WX_XCX("WX_XCX", "微信小程序支付"),

    WX_H5("WX_H5", "微信H5支付"),

    NCEFY_OFFLINE_MEDICAL_INS("NCEFY_OFFLINE_MEDICAL_INS","南昌市医保支付"),
    ;

    private String value;

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    private String desc;

    private PayChannelEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }


}
