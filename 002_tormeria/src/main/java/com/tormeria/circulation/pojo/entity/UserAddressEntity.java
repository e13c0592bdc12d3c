/*
 * Carries one delivery address tied to a circulation record through mainId. It holds the
 * recipient, phone, region and detailed address, courier fee, invoice title and number, saved
 * address id, coordinates and delivery distance. Fields inherited from BaseEntity sit alongside
 * these. This class only adds plain getters and setters with no validation or defaults, so every
 * field declared here stays null until it is set.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * 用户配送信息表
 */
public class UserAddressEntity extends BaseEntity {

    /**
     * Pinned so that recompiling does not change the class's serialization identity.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 关联主键
     */
    private String mainId;

    /**
     * 收货人名字
     */
    private String receiver;

    /**
     * 联系电话
     */
    private String telephone;

    /**
     * 地区信息
     */
    private String areaInfo;

    /**
     * 详细地址
     */
    private String detailAddress;

    /**
     * 配送费
     */
    private BigDecimal courierPrice;

    /**
     * 地区信息,
     */
    private String commaAreaInfo;

    /**
     * 发票抬头
     */
    private String invoiceTitle;

    /**
     * 发票号
     */
    private String invoiceNum;
    /**
     * 用户地址ID
     */
    private String addressId;
    /**
     * Latitude, longitude and distance are kept as text, so any distance or map calculation must
     * parse them first. A blank or malformed value only fails at that parsing step, not when it is
     * stored here.
     */
    @ApiModelProperty(value = "维度")
    private String latitude;
    @ApiModelProperty(value = "经度")
    private String longitude;
    @ApiModelProperty("距离")
    private String deliveryDistance;

    public String getMainId() {
        return mainId;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getAreaInfo() {
        return areaInfo;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    /**
     * Returns the stored BigDecimal as is. Compare fees with compareTo rather than equals, because
     * equals also checks scale: 5.0 and 5.00 are not equal under equals but compare as 0.
     */
    public BigDecimal getCourierPrice() {
        return courierPrice;
    }

    public String getCommaAreaInfo() {
        return commaAreaInfo;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceNum() {
        return invoiceNum;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getDeliveryDistance() {
        return deliveryDistance;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setAreaInfo(String areaInfo) {
        this.areaInfo = areaInfo;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setCourierPrice(BigDecimal courierPrice) {
        this.courierPrice = courierPrice;
    }

    public void setCommaAreaInfo(String commaAreaInfo) {
        this.commaAreaInfo = commaAreaInfo;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setInvoiceNum(String invoiceNum) {
        this.invoiceNum = invoiceNum;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setDeliveryDistance(String deliveryDistance) {
        this.deliveryDistance = deliveryDistance;
    }
}
