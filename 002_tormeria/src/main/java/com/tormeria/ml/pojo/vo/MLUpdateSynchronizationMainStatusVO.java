/*
 * Carries a request to sync an order's status: order id, prescription id, a status string and an
 * optional nested status change request. The one-argument constructor sets only mainId. It leaves
 * orderId, status and updateVO null until their setters are called.
 */
package com.tormeria.ml.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("同步美零订单状态接口请求参数")
public class MLUpdateSynchronizationMainStatusVO extends MLCommonRequestVO {
    @ApiModelProperty("订单id")
    private String orderId;
    @ApiModelProperty("处方id")
    private String mainId;
    @ApiModelProperty("订单状态")
    private String status;
    /**
     * Reuses the status change request type, so shipment or verification details can travel with
     * the sync. It stays null unless set.
     */
    @ApiModelProperty("修改订单信息")
    private MLUpdateOrderMainStatusVO updateVO;

    public MLUpdateSynchronizationMainStatusVO() {
    }

    public MLUpdateSynchronizationMainStatusVO(String mainId) {
        this.mainId = mainId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getMainId() {
        return mainId;
    }

    public String getStatus() {
        return status;
    }

    public MLUpdateOrderMainStatusVO getUpdateVO() {
        return updateVO;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateVO(MLUpdateOrderMainStatusVO updateVO) {
        this.updateVO = updateVO;
    }
}
