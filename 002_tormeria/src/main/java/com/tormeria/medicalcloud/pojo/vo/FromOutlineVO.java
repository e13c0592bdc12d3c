/*
 * Pairs a service code with its service name, the same two fields PresDetailResultDTO exposes.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 在线复诊详情
 */
@Data
public class FromOutlineVO {

    @ApiModelProperty(value = "服务编码")
    private String servCode;

    @ApiModelProperty(value = "服务名称")
    private String servCodeName;
}
