/*
 * Extends the base invoice response with the fields that identify one issued electronic bill: its
 * code, its number and its check code. All three are plain strings stored as given.
 */
package com.tormeria.three.invoice.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @description 操作发票接口返回
 */
@ApiModel("操作发票接口返回数据")
public class InvoiceOperationResponseDTO extends InvoiceBaseResponseDTO {
    @ApiModelProperty("电子票据代码")
    private String billBatchCode;
    @ApiModelProperty("电子票据号码")
    private String billNo;
    /**
     * Despite its name, this holds the bill's check code per its annotation, not a generated
     * random value.
     */
    @ApiModelProperty(" 电子票校验码")
    private String random;

    public String getBillBatchCode() {
        return billBatchCode;
    }

    public String getBillNo() {
        return billNo;
    }

    public String getRandom() {
        return random;
    }

    public void setBillBatchCode(String billBatchCode) {
        this.billBatchCode = billBatchCode;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public void setRandom(String random) {
        this.random = random;
    }
}
