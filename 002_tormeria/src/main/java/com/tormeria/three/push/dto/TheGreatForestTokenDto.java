/*
 * Token request made of an appId, a timestamp string and a sign, all supplied by the caller.
 * Nothing here builds the sign or checks the timestamp format.
 */
package com.tormeria.three.push.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 大参林erp获取token请求参数
 */
@Data
public class TheGreatForestTokenDto {
    @ApiModelProperty(value = "应用id")
    private String appId;
    @ApiModelProperty(value = "时间戳 yyyy-MM-dd HH:mm:ss")
    private String timestamp;
    @ApiModelProperty(value = "签名")
    private String sign;
}
