/*
 * Describes one payment entry in the payList of MLPushMainRequestVO: which method, how much, the
 * external trade number and when. Fields are plain holders, and only payName has a starting value.
 */
package com.tormeria.ml.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel(value ="调用美零推送处方支付请求对象")
public class MLPushMainPayInfoVO {

    /**
     * Boxed with no default, so an entry built without setPayCode carries null.
     */
    @ApiModelProperty(value = "1-微信，3-支付宝，7-现金，9-会员卡 99-其他")
    private Integer payCode;

    /**
     * BigDecimal here, unlike the text totals on MLPushMainRequestVO, so a caller moving amounts
     * between them has to convert the type.
     */
    @ApiModelProperty(value = "支付金额")
    private BigDecimal payPrice;

    @ApiModelProperty(value = "三方流水号")
    private String tradeNo;

    /**
     * Starts as 微信 whatever payCode holds, so an entry with payCode 3 still reports 微信 unless
     * setPayName is also called.
     */
    @ApiModelProperty(value = "支付名称")
    private String payName = "微信";

    @ApiModelProperty(value = "会员卡号")
    private String cardNo;

    @ApiModelProperty(value = "备注")
    private String remark;

    @ApiModelProperty(value = "时间戳")
    private Long payTime;

    public Integer getPayCode() {
        return payCode;
    }

    public BigDecimal getPayPrice() {
        return payPrice;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getPayName() {
        return payName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getRemark() {
        return remark;
    }

    public Long getPayTime() {
        return payTime;
    }

    public void setPayCode(Integer payCode) {
        this.payCode = payCode;
    }

    public void setPayPrice(BigDecimal payPrice) {
        this.payPrice = payPrice;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPayTime(Long payTime) {
        this.payTime = payTime;
    }
}
