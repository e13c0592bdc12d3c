/*
 * Looks up a patient's visitor info by patient id. appCode, hospitalId and channelCode are plain
 * strings with no validation annotations.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 根据患者id获取就诊人信息请求对象
 */
@Data
public class PatientInfoReqVO {

    @ApiModelProperty(value = "患者ID")
    private String patientId;

    @ApiModelProperty(value = "appCode")
    private String appCode;

    @ApiModelProperty(value = "医院ID")
    private String hospitalId;

    @ApiModelProperty(value = "渠道编码")
    private String channelCode;
}
