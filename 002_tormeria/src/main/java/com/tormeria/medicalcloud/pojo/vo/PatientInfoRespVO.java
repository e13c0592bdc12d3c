/*
 * Returns a patient's name and ID card number as two plain strings.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 就诊人信息
 */
@Data
public class PatientInfoRespVO {

    @ApiModelProperty(value = "患者姓名")
    private String name;

    @ApiModelProperty(value = "身份证号")
    private String credNo;
}
