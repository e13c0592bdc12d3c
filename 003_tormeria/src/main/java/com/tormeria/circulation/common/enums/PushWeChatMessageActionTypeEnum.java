/*
 * Scene codes for message pushes on logistics orders: payment success (1), shipping (2) and refund
 * (3), each with a label; getDesc maps a code to its label.
 */
package com.tormeria.circulation.common.enums;

/**
 * 微信消息推送服务,场景码标识
 */
public enum PushWeChatMessageActionTypeEnum {

    MAIN_LOGISTICS_ORDER_PAY_SUCCESS(1, "物流订单支付成功"),

    MAIN_LOGISTICS_ORDER_SEND_SUCCESS(2, "物流订单发货"),

    MAIN_LOGISTICS_ORDER_REFUND_SUCCESS(3, "订单退款"),
    ;


    private Integer value;

    public Integer getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    private String desc;

    private PushWeChatMessageActionTypeEnum(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * Null or negative codes return null before scanning; any other code outside 1 to 3, such as
     * 0, returns null after the scan.
     */
    public static String getDesc(Integer value) {
        if(value == null || value < 0){
            return null;
        }
        for(PushWeChatMessageActionTypeEnum enums : PushWeChatMessageActionTypeEnum.values()){
            if(value.equals(enums.getValue())){
                return enums.getDesc();
            }
        }
        return null;
    }




}
