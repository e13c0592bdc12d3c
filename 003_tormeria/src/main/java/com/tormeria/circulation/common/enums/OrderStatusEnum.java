/*
 * Holds the payment lifecycle states of an order: unpaid, paying, paid, refunding and refunded,
 * plus cancel, close, expiry and HIS-side states. Each has an integer code and a label.
 */
package com.tormeria.circulation.common.enums;

/**
 * 中容的订单
 * 订单状态
 *
 */
public enum OrderStatusEnum {

    /**未支付-订单初始化状态-预支付未成功*/
    TOPAY(1, "未支付"),
    /**已支付-预支付成功*/
    PAID(2, "已支付"),
    /**已取消-已取消*/
    CANCEL(3, "已取消"),
    /**已退款-微信第三方退款请求成功*/
    REFUNDED(5, "已退款"),
    /**已关闭-订单已经超时未支付*/
    CLOSED(10, "已关闭"),
    /**支付中-调用第三方支付中*/
    PAYING(15, "支付处理中"),
    /**退款中-调用第三方退款中*/
    REFUNDING(20, "退款处理中"),

    /**支付回调中处理微信或支付宝逻辑成功，但业务系统处理错误时设置*/
    PAIEDERROR(25,"支付成功，但回调出错"),

    /**-1-订单已过期*/
    EXPIRED(-1, "已过期"),

    /**HIS退款*/
    HIS_REFUNDED(100, "HIS退款"),

    /**HIS支付*/
    HIS_PAID(200, "HIS支付"),

    ;



    /**
     * State code. Codes are not contiguous (1, 2, 3, 5, 10, 15, 20, 25, 100, 200), and EXPIRED
     * uses -1.
     */
    private Integer value;

    public Integer getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    private String desc;

    private OrderStatusEnum(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * Null or negative codes return null before the scan, and an unmatched code returns null after
     * it; for example, 20 yields "退款处理中".
     */
    public static String getDesc(Integer value) {
        if(value == null || value < 0){
            return null;
        }
        for(OrderStatusEnum enums : OrderStatusEnum.values()){
            if(value.equals(enums.getValue())){
                return enums.getDesc();
            }
        }
        return null;
    }




}
