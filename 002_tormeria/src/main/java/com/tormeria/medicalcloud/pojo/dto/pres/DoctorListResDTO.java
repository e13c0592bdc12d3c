/*
 * Doctor-side prescription list filter holding a platform code and an organisation code.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 医生端处方列表查询条件
 */
@Data
public class DoctorListResDTO {

    @ApiModelProperty("appCode")
    private String appCode;

    @ApiModelProperty("机构code")
    private String organCode;
}
