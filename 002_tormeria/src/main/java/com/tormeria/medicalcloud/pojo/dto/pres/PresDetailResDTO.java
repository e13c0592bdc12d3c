/*
 * Query for a single prescription's detail, keyed by mainId.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * 处方详情查询条件
 */
@Data
public class PresDetailResDTO {

    @ApiModelProperty(value = "处方id")
    @NotBlank(message = "处方id不能为空")
    private String mainId;

    @ApiModelProperty(value = "查询端类型，为空时为患者端")
    private String type;

    @ApiModelProperty(value = "处方来源")
    private Integer prescriptionSource;
}
