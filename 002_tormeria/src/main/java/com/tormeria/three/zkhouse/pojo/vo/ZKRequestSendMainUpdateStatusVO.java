/*
 * Request body through which the warehouse reports dispatch status back: the prescription number,
 * logistics company and tracking number, the dispatch type, and a delivery person with a phone
 * number. Only sendType is a number; the rest are strings.
 */
package com.tormeria.three.zkhouse.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("华远同步我方发货状态请求参数")
public class ZKRequestSendMainUpdateStatusVO {

    /**
     * 处方号
     */
    @ApiModelProperty("处方号")
    private String presNo;
    /**
     * 物流公司
     */
    @ApiModelProperty("物流公司")
    private String logisticsName;
    /**
     * 物流订单号
     */
    @ApiModelProperty("物流订单号")
    private String mainNo;
    /**
     * 发货类型 1 物流发货 2 自行配送
     */
    @ApiModelProperty("发货类型 1 物流发货 2 自行配送")
    private Integer sendType;
    /**
     * 配送员
     */
    @ApiModelProperty("配送员")
    private String distributor;
    /**
     * 配送电话
     */
    @ApiModelProperty("配送电话")
    private String distributorPhone;

    public String getPresNo() {
        return presNo;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getMainNo() {
        return mainNo;
    }

    /**
     * sendType is an Integer, so it is null when it was never set; unboxing it into an int, as in
     * int t = getSendType(), then throws NullPointerException. The documented values are 1 for
     * logistics and 2 for self-delivery.
     */
    public Integer getSendType() {
        return sendType;
    }

    public String getDistributor() {
        return distributor;
    }

    public String getDistributorPhone() {
        return distributorPhone;
    }

    public void setPresNo(String presNo) {
        this.presNo = presNo;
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
}
