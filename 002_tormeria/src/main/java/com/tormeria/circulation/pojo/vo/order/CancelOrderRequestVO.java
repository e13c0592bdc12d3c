/*
 * Order-cancel request holding an order id and an isMq value, with hand-written getters and
 * setters, an empty constructor for setter-based filling and one that sets both fields.
 */
package com.tormeria.circulation.pojo.vo.order;

import io.swagger.annotations.ApiModel;

@ApiModel("订单取消接口入参")
public class CancelOrderRequestVO {

    private String orderId;

    /**
     * Boxed, so it stays null when not supplied; nothing here limits its values.
     */
    private Integer isMq;

    public String getOrderId() {
        return orderId;
    }

    public Integer getIsMq() {
        return isMq;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setIsMq(Integer isMq) {
        this.isMq = isMq;
    }

    public CancelOrderRequestVO() {
    }

    public CancelOrderRequestVO(String orderId, Integer isMq) {
        this.orderId = orderId;
        this.isMq = isMq;
    }
}
