/*
 * Base of the invoice responses. It holds fields read from an electronic bill reply (creation
 * time, Base64 QR image data and two H5 page URLs), plus the raw request body, response body and
 * request URL of the exchange. Subclasses add fields for specific operations. Every value is a
 * plain string stored as given.
 */
package com.tormeria.three.invoice.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @description 发票接收数据基础
 */
@ApiModel("基础返回数据")
public class InvoiceBaseResponseDTO {
    /**
     * Kept as the raw string in the annotated pattern. Parse it with that same pattern, which has
     * millisecond precision, to get a time value.
     */
    @ApiModelProperty("电子票据生成时间 yyyyMMddHHmmssSSS")
    private String createTime;
    /**
     * Still Base64-encoded here, so decode it before using it as image bytes.
     */
    @ApiModelProperty("电子票据二维码图片数据 该值已Base64编码，解析时需要Base64解码")
    private String billQRCode;
    @ApiModelProperty("电子票据H5页面URL")
    private String pictureUrl;
    @ApiModelProperty("电子票据外网H5页面URL")
    private String pictureNetUrl;
    /**
     * These three fields have no API annotation. They record the HTTP exchange itself rather than
     * bill data.
     */
    private String requestBody;
    private String responseBody;
    private String requestUrl;

    public String getCreateTime() {
        return createTime;
    }

    public String getBillQRCode() {
        return billQRCode;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getPictureNetUrl() {
        return pictureNetUrl;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setBillQRCode(String billQRCode) {
        this.billQRCode = billQRCode;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setPictureNetUrl(String pictureNetUrl) {
        this.pictureNetUrl = pictureNetUrl;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }
}
