/*
 * Swagger-documented request bean carrying one Base64-encoded image string, stored exactly as
 * given, with no decoding or validation in this class.
 */
package com.tormeria.circulation.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "oss传入参数")
public class OssUploadVo {
    @ApiModelProperty(value = "图片数据 该值已Base64编码，解析时需要Base64解码")
    private String base64String;

    public String getBase64String() {
        return base64String;
    }

    public void setBase64String(String base64String) {
        this.base64String = base64String;
    }
}
