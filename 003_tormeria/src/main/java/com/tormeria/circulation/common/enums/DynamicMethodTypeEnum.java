/*
 * Numeric identifiers 1 to 7 for integration actions, used for dynamic modification. The actions
 * are creating and reversing electronic invoices, a WeChat doctor-visit message push, pushing and
 * cancelling logistics warehouse orders, and pushing prescriptions to the pharmacy side and
 * updating their status there.
 */
package com.tormeria.circulation.common.enums;

/**
* @Desc  动态方法标识(动态修改使用)
**/
public enum  DynamicMethodTypeEnum {
    INVOICE_BY_YC_CREATE(1, "对接宜春电子发票，创建发票"),
    INVOICE_BY_YC_REWRITE(2, "对接宜春电子发票，冲红发票"),
    WE_CHAT_PUSH_MESSAGE_DOCTOR_REMIND(3, "对接微信消息推送，医生就诊通用推送"),
    LOGISTICS_ZK_PUSH_MAIN(4, "对接众康物流货仓，推送订单"),
    LOGISTICS_ZK_CANCEL_MAIN(5, "对接众康物流货仓，取消订单"),
    DRUG_STORE_PUSH_MAIN(6, "对接药店端，推送处方"),
    DRUG_STORE_UPDATE_MAIN_STATUS(7, "对接药店端，修改处方状态");

    private Integer value;

    private String desc;

    DynamicMethodTypeEnum(Integer value, String desc) {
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
     * Returns null for null, negative or unlisted codes. getDesc(5) gives the warehouse
     * order-cancellation label.
     */
    public static String getDesc(Integer value) {
        if (value == null || value < 0) {
            return null;
        }
        DynamicMethodTypeEnum[] values = DynamicMethodTypeEnum.values();
        for (DynamicMethodTypeEnum enums : values) {
            if (value.equals(enums.getValue())) {
                return enums.getDesc();
            }
        }
        return null;
    }
}
