/*
 * Holds the parameters of an order status change request: the common request fields it extends,
 * plus the prescription id, the operation type, and details for shipping, pickup and refund. Each
 * field is stored as set, with no validation. Callers therefore decide which fields a given
 * operation type needs. Any field not set stays null.
 */
package com.tormeria.ml.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @description 修改订单状态
 */
@ApiModel("修改订单状态接口请求参数")
public class MLUpdateOrderMainStatusVO extends MLCommonRequestVO {
    @ApiModelProperty("处方id")
    private String mainId;
    /**
     * Per its annotation, 50 means shipment and 60 means verification. As an Integer, an unset
     * value is null rather than 0, and nothing here rejects other codes.
     */
    @ApiModelProperty(value = "操作类型 50 发货 60 核销")
    private Integer operationType;
    @ApiModelProperty(value = "操作人")
    private String operationUser;
    @ApiModelProperty(value = "操作备注")
    private String remarkContent;
    /**
     * The medicine pickup code. The class does not tie it to any operation type, so it may be null
     * whatever operationType holds.
     */
    @ApiModelProperty("取药码")
    private String fetchMedicalCode;
    @ApiModelProperty("物流公司")
    private String logisticsName;
    /**
     * Despite its name, this is the logistics order number per its annotation, not the
     * prescription id held in mainId.
     */
    @ApiModelProperty("物流订单号")
    private String mainNo;
    /**
     * Per its annotation, 1 is logistics shipment and 2 is self-delivery. The distributor and
     * distributorPhone fields below name the delivery person and their phone.
     */
    @ApiModelProperty("发货类型 1 物流发货 2 自行配送")
    private Integer sendType;
    @ApiModelProperty("配送员")
    private String distributor;
    @ApiModelProperty("配送电话")
    private String distributorPhone;
    /**
     * Refund time is an Integer with no stated unit or encoding. The class neither converts nor
     * checks it, so the producer and consumer must agree on its meaning.
     */
    @ApiModelProperty("退款时间")
    private Integer refundTime;

    public String getMainId() {
        return mainId;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public String getOperationUser() {
        return operationUser;
    }

    public String getRemarkContent() {
        return remarkContent;
    }

    public String getFetchMedicalCode() {
        return fetchMedicalCode;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getMainNo() {
        return mainNo;
    }

    public Integer getSendType() {
        return sendType;
    }

    public String getDistributor() {
        return distributor;
    }

    public String getDistributorPhone() {
        return distributorPhone;
    }

    public Integer getRefundTime() {
        return refundTime;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public void setOperationUser(String operationUser) {
        this.operationUser = operationUser;
    }

    public void setRemarkContent(String remarkContent) {
        this.remarkContent = remarkContent;
    }

    public void setFetchMedicalCode(String fetchMedicalCode) {
        this.fetchMedicalCode = fetchMedicalCode;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public void setMainNo(String mainNo) {
        this.mainNo = mainNo;
    }

    public void setSendType(Integer sendType) {
        this.sendType = sendType;
    }

    public void setDistributor(String distributor) {
        this.distributor = distributor;
    }

    public void setDistributorPhone(String distributorPhone) {
        this.distributorPhone = distributorPhone;
    }

    public void setRefundTime(Integer refundTime) {
        this.refundTime = refundTime;
    }
}
