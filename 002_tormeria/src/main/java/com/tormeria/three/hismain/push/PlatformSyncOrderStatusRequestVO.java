/*
 * Carries one order-status change for a prescription. The three-argument constructor sets the
 * order id, operation code and timestamp. One of two chainable methods then adds delivery details:
 * a distributor with a phone, or a logistics company with a tracking number. Either route also
 * sets the send type and a remark.
 */
package com.tormeria.three.hismain.push;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

/**
 * 同步订单请求对象
 */
@Getter
@Setter
@ApiModel(value = "HIS通过平台提供文档传入同步订单的请求对象")
public class PlatformSyncOrderStatusRequestVO {
    /**
     * Has no API description and is set only by the three-argument constructor or its Lombok
     * setter.
     */
    private String mainId;

    @ApiModelProperty(value = "处方号")
    private String presNo;

    @ApiModelProperty(value = "操作类型 65 已支付 100 已发货 , 120 核销  80 已退款")
    private Integer operationType;

    @ApiModelProperty(value = "操作人")
    private String operationUser;

    @ApiModelProperty(value = "备注")
    private String remarkContent;


    @ApiModelProperty(value = "物流公司")
    private String logisticsName;

    @ApiModelProperty(value = "快递编号")
    private String mainNo;


    @ApiModelProperty(value = "发货类型【1-物流 2-配送】")
    private Integer sendType;

    @ApiModelProperty(value = "配送人")
    private String distributor;

    @ApiModelProperty(value = "配送电话")
    private String distributorPhone;

    /**
     * Kept as text and never parsed or checked here.
     */
    @ApiModelProperty(value = "时间戳：毫秒单位")
    private String optionTime;


    public PlatformSyncOrderStatusRequestVO() {
    }

    /**
     * All other fields stay null until a chained method or a Lombok setter fills them.
     */
    public PlatformSyncOrderStatusRequestVO(String mainId, Integer operationType, String optionTime) {
        this.mainId = mainId;
        this.operationType = operationType;
        this.optionTime = optionTime;
    }

    /**
     * Leaves mainNo and logisticsName untouched. The sendType value is stored as given, without
     * checking it against the distributor case.
     */
    public PlatformSyncOrderStatusRequestVO setSendDistributorDrugVO(Integer sendType, String distributor, String distributorPhone,
                                                          String remarkContent) {
        this.sendType = sendType;
        this.distributor = distributor;
        this.distributorPhone = distributorPhone;
        this.remarkContent = remarkContent;
        return this;
    }


    /**
     * Leaves distributor and distributorPhone untouched. A later call to the other method
     * overwrites sendType and remarkContent.
     */
    public PlatformSyncOrderStatusRequestVO setSendMainDrugVO(Integer sendType, String mainNo, String logisticsName, String remarkContent) {
        this.sendType = sendType;
        this.mainNo = mainNo;
        this.logisticsName = logisticsName;
        this.remarkContent = remarkContent;
        return this;
    }
}
