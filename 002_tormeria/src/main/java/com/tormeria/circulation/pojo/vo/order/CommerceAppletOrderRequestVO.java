/*
 * Order-list query from the applet that combines paging (page index and size) with filters on
 * order status, user id and order id. Every field is boxed, so an unset one reads as null rather
 * than zero, and this class applies no defaults or range checks, leaving the meaning of a null
 * page or filter to whatever reads it.
 */
package com.tormeria.circulation.pojo.vo.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("小程序订单列表请求对象")
public class CommerceAppletOrderRequestVO {

    @ApiModelProperty(value = "当前页")
    private Integer pageIndex;

    @ApiModelProperty(value = "页容量")
    private Integer pageSize;

    /**
     * Status filter using the numeric codes listed in the annotation, e.g. 70 for pending review
     * or 42 for cancelled; 55 and 9001 both carry the pending-payment label there.
     */
    @ApiModelProperty(value = "订单状态 55 待支付  70 待审核 100 代签收 120 已完成 42 已取消 80 已退款  85 待取药  9000 待发货  9001 待支付")
    private Integer orderStatus;

    @ApiModelProperty(value = "用户id")
    private String userId;

    @ApiModelProperty(value = "订单id")
    private String orderId;

    public Integer getPageIndex() {
        return pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
