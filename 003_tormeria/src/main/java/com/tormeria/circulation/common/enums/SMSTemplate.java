/*
 * Holds the SMS template identifiers that the constant comments tie to prescription events such as
 * audit results, shipment, refunds, pickup and expiry. Each identifier is an opaque string, and
 * the Chinese comment above each constant is the only record of when it applies. The values mix
 * two prefixes and use both underscore and hyphen separators, so any new value must be copied
 * exactly and not built from a pattern.
 */
package com.tormeria.circulation.common.enums;

/**
 * Every member is a public static final String literal. Java therefore treats each as a
 * compile-time constant and inlines it into calling classes, so after a value changes, every class
 * that uses it must be recompiled or it keeps the old string. Two constants share the comment
 * 药房自取模板 yet hold different identifiers, so choose between them by name rather than by comment.
 */
public class SMSTemplate {

    /**
     *审核失败-发送患者短信模板
     */
    public static final String PRESCRIPTION_AUDIT_FAIL = "SMS_175571571";


    /**
     * 处方订单发货-短信模板
     */
    public static final String PRESCRIPTION_ORDER_SEND_COMPLETE = "SMS_175532330";


    /**
     * 处方更新
     */
    public static final String PRESCRIPTION_UPDATE = "yyy_cfgx";

    /**
     * 处方审核未通过
     */
    public static final String CHECK_PRES_FAIL = "yyy_cfshwtg";

    /**
     * 处方审核通过
     */
    public static final String CHECK_PRES_PASS = "yyy_cfshtg";



    /**
     * 处方接收
     */
    public static final String RECEIVE_PRES = "yyy_yssdcf";

    /**
     * 处方过期
     */
    public static final String PRES_TIMEOUT = "yyy_yfgq";

    /**
     * 推送处方给患者
     */
    public static final String PASS_PRES_TO_PATIENT = "yyy_hzsdcf";

    /**
     * 用户需签收提下单提醒
     */
    public static final String PATIENT_SIGN = "yyy-hzqshw";

    /**
     * 用户平台提下单提醒
     */
    public static final String PATIENT_TOSIGN = "yyy_pswc";

    /**
     * 用户发货提醒
     */
    public static final String SEND_GOODS = "yyy-apps";


    /**
     * 用户确认药品提醒
     */
    public static final String CONFIR_MEDICINE = "yyy-hzdyyqy";

    /**
     * 申请退款
     */
    public static final String APPLY_REFUND = "yyy-hzsqtk";





    /**
     * 等待用户确认物流方式
     */
    public static final String WAIT_CONFIRM_LOGISTICS_METHOD = "yyy-xzqyfs";

    /**
     * 物流推送见证处方凭证
     */
    public static final String MEDICAL_INSURANCE_PROCESS_EXPRESS = "yyy_hzapps";

    /**
     * 药房自取模板
     */
    public static final String ZRYH_DRUG_STORE_SELF_FETCHING = "yyy_hzqy";

    /**
     * 自费模板
     */
    public static final String SELF_FEE = "yyy_hzshtg";

    /**
     * 审核未通过医生端
     */
    public static final String ZRYH_AUDIT_NOT_PASSED_DOCTOR = "yyy_yscfshwtg";

    /**
     * 审核未通过患者端
     */
    public static final String ZRYH_AUDIT_NOT_PASSED_PATIENT = "yyy_hzcfshwtg";

    /**
     * 药房自取模板
     */
    public static final String DONG_YING_HUA_DRUG_STORE_SELF_FETCHING = "yyy_hzxxgy";

    /**
     * 药房自取
     */
    public static final String NDEFY_DRUG_STORE_SELF_FETCHING = "ndefy-yfqy";

    /**
     * 撤销进方失败
     */
    public static final String NDEFY_CANCEL_ORDER_FAIL = "ndefy-cxsb";

    /**
     * 推送厂商远程发货支付成功后短信模板
     */
    public static final String ZRYH_PAY_SUCCESS_JD_DELIVERY = "yyy_hzypzfcg";

    /**
     * 推送厂商远程发货支付成功后短信
     */
    public static final String DRUG_PAY_SUCCESS_HUAHONG_DELIVERY = "yyy_wczz";


    /**
     * 处方失效通知到患者端
     */
    public static final String PRESCRIBE_INVALID_DRUG = "yyy-cfht";

    /**
     * 物流推送退入信息
     */
    public static final String LOGISTICS_REFUND = "yyy_ddtk";

    /**
     * 物流合并代发送短信
     */
    public static final String LOGISTICS_MERGE_SEND = "yyy_tjcf";

    /**
     * 取药码发送短信模板
     */
    public static final String NDEFY_TAKE_DRUG_CODE = "ndefy-qym";


    /**
     * 处方审核不通过-发送患者短信模板
     */
    public static final String HYT_AUDIT_NOT_PASS = "yyy-yssh";
}
