/*
 * Carries one extra name/value entry of an invoice request plus its sequence number, all as
 * Strings with plain accessors and no checks.
 */
package com.tormeria.three.invoice.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "其他请求参数")
public class InvoiceRequestOtherInfoVO {

    /**
     * The numbering rule in the annotation is not checked here; as text, "01" and "1" are
     * different values.
     */
    @ApiModelProperty("序号 默认从1开始，每项数据序号值递增1，本次不允许重复")
    private String infoNo;

    @ApiModelProperty("扩展信息名称")
    private String infoName;

    @ApiModelProperty(" 扩展信息值 ")
    private String infoValue;

    public String getInfoNo() {
        return infoNo;
    }

    public String getInfoName() {
        return infoName;
    }

    public String getInfoValue() {
        return infoValue;
    }

    public void setInfoNo(String infoNo) {
        this.infoNo = infoNo;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    public void setInfoValue(String infoValue) {
        this.infoValue = infoValue;
    }
}
