/*
 * Maps string logistics progress codes to display texts for an order, from payment and pharmacy
 * dispensing through transit, delivery, signing and return. Each constant carries a code and a
 * display sentence. Once the class loads, a static block indexes every constant by its code.
 */
package com.tormeria.circulation.common.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单物流配单进度状态枚举
 */
public enum LogisticsStatusEnum {

    /*return order state*/
    PAID("10", "订单支付成功，等待药房配药"),
    SENT("20", "药房配药完成, 等待接收中"),
    THIRTY("30", "快件在【XXX营业点】已装车,准备发往 【XXX集散中心"),
    THIRTY_ONE("31", "快件到达 【XXX集散中心】"),
    THREE_THOUSAND_AND_THIRTY_SIX("3036", "快件在XXX ,准备送往下一站"),
    FORTY_FOUR("44", "正在派送途中,请您准备签收(派件人:XXX,电话:XXX)"),
    FIFTY("50", "顺丰已收件"),
    SEVENTY("70", "由于XXX原因 派件不成功"),
    EIGHTY("80", "已签收,感谢使用顺丰,期待再次为您服务"),
    EIGHT_THOUSAND("8000", "在官网运单资料&签收图,可查看签收人信"),
    ONE_HUNDRED_AND_THIRTY("130", "快件到达顺丰店/站"),
    SIX_HUNDRED_AND_SEVEN("607", "代理收件"),
    NINETY_NINE("99", "应客户要求,快件正在转寄中"),
    SIX_HUNDRED_AND_FORTY_EIGHT("648", "快件已退回/转寄,新单号为: XXX");

    /**
     * Progress code. Codes are free-form strings, not numbers in order; for example,
     * THREE_THOUSAND_AND_THIRTY_SIX uses "3036".
     */
    private String value;
    private String display;
    /**
     * Filled by the static block after all constants exist, keyed by value; if a code were
     * repeated, the later constant would replace the earlier one.
     */
    private static Map<String, LogisticsStatusEnum> valueMap;

    static {
        valueMap = new HashMap<String, LogisticsStatusEnum>();
        for (LogisticsStatusEnum e : LogisticsStatusEnum.values()) {
            valueMap.put(e.value, e);
        }
    }

    LogisticsStatusEnum(String value, String display) {
        this.value = value;
        this.display = display;
    }

    public String getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }
}
