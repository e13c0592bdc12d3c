/*
 * Pairs a payment channel code with the amount paid through it; both are Strings, stored and
 * returned unchanged by the accessors.
 */
package com.tormeria.three.invoice.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "支付渠道列表")
public class InvoiceRequestPayChannelDetailVO {

    /**
     * The amount is text, so summing channels against a total needs parsing outside this class.
     */
    @ApiModelProperty("金额")
    private String payChannelValue;

    @ApiModelProperty("支付渠道编码")
    private String payChannelCode;

    public String getPayChannelValue() {
        return payChannelValue;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public void setPayChannelValue(String payChannelValue) {
        this.payChannelValue = payChannelValue;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }
}
