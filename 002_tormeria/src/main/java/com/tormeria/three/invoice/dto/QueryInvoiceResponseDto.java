/*
 * Returns invoice display data as two URLs, one for the QR code image and one for the invoice
 * picture. It is a standalone class that does not extend the invoice response base.
 */
package com.tormeria.three.invoice.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "获取发票信息")
public class QueryInvoiceResponseDto {

    @ApiModelProperty(value = "二维码图片地址")
    private String billQrCodeUrl;

    @ApiModelProperty(value = "发票图片地址")
    private String pictureNetUrl;

    public String getBillQrCodeUrl() {
        return this.billQrCodeUrl;
    }

    public String getPictureNetUrl() {
        return this.pictureNetUrl;
    }

    public void setBillQrCodeUrl(String billQrCodeUrl) {
        this.billQrCodeUrl = billQrCodeUrl;
    }

    public void setPictureNetUrl(String pictureNetUrl) {
        this.pictureNetUrl = pictureNetUrl;
    }
}
