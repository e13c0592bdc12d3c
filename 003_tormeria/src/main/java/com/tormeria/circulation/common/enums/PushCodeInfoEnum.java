/*
 * Defines the message-notification codes for prescription events, from issuing and review through
 * dispensing, shipping and payment. Each constant carries four parts: a numeric code, an action
 * code, a label and a business code. There is no lookup method, so callers can only read codes
 * from a constant, not find a constant from a code.
 */
package com.tormeria.circulation.common.enums;

/**
 * 推送顺时医消息通知code枚举类
 */
public enum PushCodeInfoEnum {

       ADD_PRES(100, "KJCF", "开具处方","patinet_issuee_electronic_prescription"),

       CHECK_PRES(105, "SHCF", "处方审核","patinet_electronic_prescription_no_pass"),

       DEPLOY(110, "TPYP", "调配完成","patinet_electronic_prescription_mix"),

       SHIP(115, "FHTZ", "药品发货","patinet_medicine_issue"),

       CHECK_PRES_DOCTOR(120, "SHSB", "审核失败","doctor_electronic_prescription_no_pass"),

       ZRYH_CHECK_PASS_PRES(125, "ZRYHCHECKPASS", "处方审核进度","yyy_cfshtg"),

       ZRYH_CHECK_FAIL_PRES(130, "ZRYHCHECKFAIL", "处方审核进度","yyy_cfshwtg"),

       ZRYH_RECEIVE_PRES(135, "ZRYHRECEIVEPRES", "处方审核","yyy_yssdcf"),

       ZRYH_PAY_PRES(140, "ZRYHPAYPRES", "处方支付","yyy_cfzfcg"),

    ;


    /**
     * Numeric code, rising in steps of 5 from 100 to 140 in declaration order.
     */
    private Integer valueCode;

    private String actionCode;

    /**
     * Labels repeat across constants ("处方审核" twice, "处方审核进度" twice), so desc alone does not
     * identify a constant; actionCode and busiCode do.
     */
    private String desc;

    private String busiCode;

    public Integer getValueCode() {
        return valueCode;
    }

    public String getActionCode() {
        return actionCode;
    }

    public String getDesc() {
        return desc;
    }

    public String getBusiCode() {
        return busiCode;
    }

    PushCodeInfoEnum(Integer valueCode, String actionCode, String desc, String busiCode) {
        this.valueCode = valueCode;
        this.actionCode = actionCode;
        this.desc = desc;
        this.busiCode = busiCode;
    }


}
