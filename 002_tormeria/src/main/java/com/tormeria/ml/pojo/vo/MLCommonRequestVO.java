/*
 * Shared request fields for the ML interface: application id and secret, merchant id, and a
 * timestamp. The timestamp is kept as a string, so its format is left to the caller.
 */
package com.tormeria.ml.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 美零接口公共请求参数
 */
@Data
@ApiModel("美零接口公共请求参数")
public class MLCommonRequestVO {

    @ApiModelProperty(value = "应用id")
    private String appId;

    @ApiModelProperty(value = "应用密钥")
    private String appSecret;

    @ApiModelProperty(value = "商户id")
    private String mchId;

    @ApiModelProperty(value = "时间戳")
    private String timeStamp;
}
