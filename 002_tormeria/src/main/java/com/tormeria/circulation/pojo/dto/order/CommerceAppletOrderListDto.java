/*
 * Summarises one order for the patient mini-program order list: ids, store name, type and status
 * codes, order amount and the drug lines. It holds a subset of the detail view's fields and reuses
 * the same drug line type, so both views show drugs the same way. All members are plain
 * getter/setter pairs with no checks or defaults, so unset fields stay null.
 */
package com.tormeria.circulation.pojo.dto.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * '患者电商小程序订单列表'
 *
 **/
@ApiModel("患者电商小程序订单列表")
public class CommerceAppletOrderListDto {
   @ApiModelProperty("订单id")
   private String orderId;
   @ApiModelProperty("处方id")
    private String mainId;
   @ApiModelProperty("门店id")
    private String storeId;
   @ApiModelProperty("门店名称")
    private String storeName;
    // 订单状态
    @ApiModelProperty("订单取药方式 1 到店取药  2 物流配送")
    private Integer orderType;
    /**
     * The status codes listed here are text for the API docs only; the field takes any Integer,
     * including null.
     */
    @ApiModelProperty("55 待支付  70 待审核 100 代签收 120 已完成 42 已取消 80 已退款  85 待取药  90 待发货")
    private Integer orderStatus;
    // 订单金额
    @ApiModelProperty("订单金额")
    private String orderAmount;
    // 小程序订单药品列表
    @ApiModelProperty("小程序订单药品列表")
    private List<CommerceAppletOrderDrugListDto> drugListDtos;

    public String getOrderId() {
        return orderId;
    }

    public String getMainId() {
        return mainId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    /**
     * Returns the stored list reference, so changes made through it are visible to this object.
     */
    public List<CommerceAppletOrderDrugListDto> getDrugListDtos() {
        return drugListDtos;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setDrugListDtos(List<CommerceAppletOrderDrugListDto> drugListDtos) {
        this.drugListDtos = drugListDtos;
    }
}
