/*
 * mainId is the only field, and nothing here checks it, so a body without it binds with null.
 */
package com.tormeria.medicalcloud.pojo.vo.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 患者端确认收货请求对象
 */
@Data
public class PatientSignFinished {

    @ApiModelProperty(value = "医嘱ID")
    private String mainId;
}
