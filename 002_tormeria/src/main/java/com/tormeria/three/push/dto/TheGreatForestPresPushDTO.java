package com.tormeria.three.push.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 大参林erp业务推送报文
 */
@Data
public class TheGreatForestPresPushDTO {
    @ApiModelProperty(value = "访问令牌")
    private String app_auth_token;
}
