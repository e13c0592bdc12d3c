/*
 * Carries everything the patient mini-program shows on one order's detail page: order ids and
 * times, the pickup code, store contact data, type and status codes, amounts, the drug lines and
 * the delivery data. It holds values only and does no lookup, formatting or checking. The drug
 * lines reuse CommerceAppletOrderDrugListDto and the delivery block reuses OrderLogisticsDto, so a
 * change to either shows up here and in the order list alike. Every property is a plain
 * getter/setter pair with no side effects, so fields can be filled in any order and any field left
 * unset stays null.
 */
package com.tormeria.circulation.pojo.dto.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * '患者电商小程序订单详情'
 *
 **/
@ApiModel("患者电商小程序订单详情")
public class CommerceAppletOrderDetailDto {
    // 订单信息
    @ApiModelProperty("订单id")
    private String orderId;
    @ApiModelProperty("订单编号")
    private String orderNo;
    /**
     * All four timestamps are held as ready-made text, so this class neither parses nor formats
     * dates and returns exactly the string it was given, or null if none was set.
     */
    @ApiModelProperty("订单生成时间")
    private String orderCreateTimeString;
    @ApiModelProperty("订单失效时间")
    private String orderInvalidTimeString;
    @ApiModelProperty("订单退款时间")
    private String orderRefundTimeString;
    @ApiModelProperty("订单支付成功时间")
    private String orderPayTimeString;
    /**
     * Named mainId in code but documented as the prescription id; keep this name, since the getter
     * and setter names follow from it.
     */
    @ApiModelProperty("处方id")
    private String mainId;
    @ApiModelProperty("取药码")
    private String fetchMedicalCode;

    // 门店信息
    @ApiModelProperty("门店id")
    private String storeId;
    @ApiModelProperty("门店名称")
    private String storeName;
    @ApiModelProperty("门店电话")
    private String storePhone;
    @ApiModelProperty("门店地址")
    private String storeAddress;

    // 订单状态
    @ApiModelProperty("订单取药方式 1 到店取药  2 物流配送")
    private Integer orderType;
    /**
     * Only an Integer is stored; the setter accepts any number or null, so the codes listed in the
     * annotation are not enforced here.
     */
    @ApiModelProperty("55 待支付  70 待审核 100 代签收 120 已完成 42 已取消 80 已退款 9000 待发货")
    private Integer orderStatus;

    // 订单金额
    @ApiModelProperty("订单金额")
    private String orderAmount;
    /**
     * Order, paid and refund amounts are strings, so this class does no rounding or arithmetic;
     * for example "12.50" and "12.5" are stored as they are given.
     */
    @ApiModelProperty("实付金额")
    private String payAmount;
    @ApiModelProperty("退款金额")
    private String refundAmount;

    // 小程序订单药品列表
    @ApiModelProperty("小程序订单药品列表")
    private List<CommerceAppletOrderDrugListDto> drugListDtos;

    // 物流信息
    @ApiModelProperty("物流订单详情")
    private OrderLogisticsDto orderLogisticsDto;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderCreateTimeString() {
        return orderCreateTimeString;
    }

    public String getOrderInvalidTimeString() {
        return orderInvalidTimeString;
    }

    public String getOrderRefundTimeString() {
        return orderRefundTimeString;
    }

    public String getOrderPayTimeString() {
        return orderPayTimeString;
    }

    public String getMainId() {
        return mainId;
    }

    public String getFetchMedicalCode() {
        return fetchMedicalCode;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public String getStoreAddress() {
        return storeAddress;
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

    public String getPayAmount() {
        return payAmount;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * this object's list.
     */
    public List<CommerceAppletOrderDrugListDto> getDrugListDtos() {
        return drugListDtos;
    }

    /**
     * Null when no logistics object was set; nothing here ties its presence to orderType.
     */
    public OrderLogisticsDto getOrderLogisticsDto() {
        return orderLogisticsDto;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderCreateTimeString(String orderCreateTimeString) {
        this.orderCreateTimeString = orderCreateTimeString;
    }

    public void setOrderInvalidTimeString(String orderInvalidTimeString) {
        this.orderInvalidTimeString = orderInvalidTimeString;
    }

    public void setOrderRefundTimeString(String orderRefundTimeString) {
        this.orderRefundTimeString = orderRefundTimeString;
    }

    public void setOrderPayTimeString(String orderPayTimeString) {
        this.orderPayTimeString = orderPayTimeString;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setFetchMedicalCode(String fetchMedicalCode) {
        this.fetchMedicalCode = fetchMedicalCode;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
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

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    /**
     * Keeps the caller's list reference as is; null or an empty list are both accepted.
     */
    public void setDrugListDtos(List<CommerceAppletOrderDrugListDto> drugListDtos) {
        this.drugListDtos = drugListDtos;
    }

    public void setOrderLogisticsDto(OrderLogisticsDto orderLogisticsDto) {
        this.orderLogisticsDto = orderLogisticsDto;
    }
}
