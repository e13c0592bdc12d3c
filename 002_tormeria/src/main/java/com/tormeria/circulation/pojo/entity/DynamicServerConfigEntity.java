/*
 * Configuration row that maps a service flag and a method flag to a request address, with a
 * description of the parameters and an on/off status.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 动态服务配置
 */
@Data
public class DynamicServerConfigEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("服务标识")
    private String serverFlag;

    @ApiModelProperty("方法标识")
    private String methodFlag;

    @ApiModelProperty("请求地址")
    private String requestUrl;

    @ApiModelProperty("参数说明")
    private String paramDesc;

    @ApiModelProperty("状态 0-停用 1-启用")
    private Integer status;
}
