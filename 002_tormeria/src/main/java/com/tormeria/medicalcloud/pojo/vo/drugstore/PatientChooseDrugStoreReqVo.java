/*
 * Request body for choosing a pharmacy; Lombok's @Data generates the accessors, and Bean
 * Validation rejects it when appCode or organId is null, empty or whitespace-only.
 */
package com.tormeria.medicalcloud.pojo.vo.drugstore;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class PatientChooseDrugStoreReqVo {

    @ApiModelProperty(value = "appCode")
    @NotBlank(message = "appCode不能为空")
    private String appCode;

    @ApiModelProperty(value = "organId")
    @NotBlank(message = "organId不能为空")
    private String organId;

    /**
     * mainId and patientId carry no constraint, so null passes validation.
     */
    @ApiModelProperty(value = "医嘱ID")
    private String mainId;

    @ApiModelProperty(value = "患者ID")
    private String patientId;

}
