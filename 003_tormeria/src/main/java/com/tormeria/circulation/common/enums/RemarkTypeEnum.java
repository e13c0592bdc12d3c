/*
 * Maps each remark type to an integer code and a Chinese label, and the static getDesc turns a
 * stored code back into its label by scanning the constants. Codes are unique but not declared in
 * ascending order: RECEIVING (80) follows REVOKE (90).
 */
package com.tormeria.circulation.common.enums;

/**
 * @Description // 抽方备注的类型枚举类
 **/
public enum RemarkTypeEnum {

    /**
     * 开具处方
     */
    ADD_PRES(20, "开具处方"),
    /**
     * 同步处方
     */
    SYNC_PRES(25, "同步处方"),
    /**
     * 超时未支付
     */
    UNPAY_MAIN_TIME_OUT(26, "超时未支付"),

    /**
     * 审核
     */
    VERIFIER(30, "审核"),
    /**
     * 手动推方
     */
    DOWN_STORE_NO_PAY(31, "手动推方"),
    /**
     * 调配
     */
    DEPLOYMENT(40, "调配"),
    /**
     * 备注
     */
    REMARK(45, "备注"),
    /**
     * 发货
     */
    CONFIRMSHIPMENT(50, "发货"),
    /**
     * 取药
     */
    TAKE_MEDICAL(60, "取药"),
    /**
     * 退款
     */
    REFUND(70, "退款"),
    /**
     * 撤销
     */
    REVOKE(90, "撤销"),
    /**
     * 收货
     */
    RECEIVING(80, "收货"),
    /**
     * 支付
     */
    PAY_SUCCESS(91, "支付");

    /**
     * Set once per constant by the constructor and never reassigned; getDesc(Integer) matches
     * against it.
     */
    private Integer value;
    private String desc;

    RemarkTypeEnum(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * Returns the label of the constant whose code equals value, or null for a null, negative or
     * unmatched code; for example, getDesc(45) returns 备注 and getDesc(100) returns null.
     */
    public static String getDesc(Integer value) {
        if (value == null || value < 0) {
            return null;
        }
        RemarkTypeEnum[] values = RemarkTypeEnum.values();
        for (RemarkTypeEnum remarkTypeEnum : values) {
            // equals compares the Integer values, so the match does not depend on boxed-object
            // identity.
            if (value.equals(remarkTypeEnum.getValue())) {
                return remarkTypeEnum.getDesc();
            }
        }
        return null;
    }
}
