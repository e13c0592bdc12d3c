/*
 * Describes one drug line within an order and is shared by the order detail and order list views.
 * It only stores the values it is given in getter/setter pairs, with no checks.
 */
package com.tormeria.circulation.pojo.dto.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * '药品列表'
 *
 **/
@ApiModel("患者电商小程序订单药品列表")
public class CommerceAppletOrderDrugListDto {

    @ApiModelProperty("订单药品详情id")
    private String orderDrugId;
    @ApiModelProperty("药品id")
    private String drugId;
    @ApiModelProperty("药品图片")
    private String drugImage;
    @ApiModelProperty("药品名称")
    private String drugName;
    /**
     * The line total is held as text and is not derived from drugQty here; a caller setting
     * quantity 2 must also set the matching total itself.
     */
    @ApiModelProperty("单个药品总价格")
    private String totalPrice;
    /**
     * Integer rather than int, so an unset quantity reads as null, not 0.
     */
    @ApiModelProperty("药品数量")
    private Integer drugQty;
    @ApiModelProperty("门店规格")
    private String drugSpec;
    @ApiModelProperty("生产企业")
    private String manufacturer;

    public String getOrderDrugId() {
        return orderDrugId;
    }

    public String getDrugId() {
        return drugId;
    }

    public String getDrugImage() {
        return drugImage;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    /**
     * May return null; unboxing it into an int without a check throws NullPointerException.
     */
    public Integer getDrugQty() {
        return drugQty;
    }

    public String getDrugSpec() {
        return drugSpec;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setOrderDrugId(String orderDrugId) {
        this.orderDrugId = orderDrugId;
    }

    public void setDrugId(String drugId) {
        this.drugId = drugId;
    }

    public void setDrugImage(String drugImage) {
        this.drugImage = drugImage;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setDrugQty(Integer drugQty) {
        this.drugQty = drugQty;
    }

    public void setDrugSpec(String drugSpec) {
        this.drugSpec = drugSpec;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }
}
