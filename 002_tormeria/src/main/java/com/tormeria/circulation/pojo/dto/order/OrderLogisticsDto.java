/*
 * Holds the delivery block of an order detail: recipient address, name and phone, delivery mode,
 * carrier, shipment number and courier contact. It only stores values through getter/setter pairs,
 * so unset fields stay null.
 */
package com.tormeria.circulation.pojo.dto.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @description: 订单物流对象
 **/
@ApiModel("订单详情中物流返回对象")
public class OrderLogisticsDto {

    /**
     * The three recipient fields are marked required in the docs, but nothing here enforces it;
     * any of them can still be null.
     */
    @ApiModelProperty("收件人详细地址【必填】")
    private String destAddress;
    @ApiModelProperty("收件人姓名【必填】")
    private String destName;
    @ApiModelProperty("收件人电话【必填】")
    private String destPhone;
    /**
     * Any Integer or null is stored; the 1/2 meaning applies only by convention between the
     * callers.
     */
    @ApiModelProperty("配送方式 1 快递 2 配送")
    private Integer sendType;
    @ApiModelProperty("物流公司名称")
    private String logisticsName;
    /**
     * Named mainNo in code but documented as the shipment number; keep this name, since the getter
     * and setter names follow from it.
     */
    @ApiModelProperty("物流单号")
    private String mainNo;
    @ApiModelProperty("配送人员")
    private String distributor;
    @ApiModelProperty("配送电话")
    private String distributorPhone;

    public String getDestAddress() {
        return destAddress;
    }

    public String getDestName() {
        return destName;
    }

    public String getDestPhone() {
        return destPhone;
    }

    public Integer getSendType() {
        return sendType;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getMainNo() {
        return mainNo;
    }

    public String getDistributor() {
        return distributor;
    }

    public String getDistributorPhone() {
        return distributorPhone;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public void setDestName(String destName) {
        this.destName = destName;
    }

    public void setDestPhone(String destPhone) {
        this.destPhone = destPhone;
    }

    public void setSendType(Integer sendType) {
        this.sendType = sendType;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public void setMainNo(String mainNo) {
        this.mainNo = mainNo;
    }

    public void setDistributor(String distributor) {
        this.distributor = distributor;
    }

    public void setDistributorPhone(String distributorPhone) {
        this.distributorPhone = distributorPhone;
    }
}
