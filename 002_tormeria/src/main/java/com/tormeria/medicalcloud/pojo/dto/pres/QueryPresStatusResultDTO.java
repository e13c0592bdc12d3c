/*
 * Returns a prescription's status as a numeric value plus display text, the same pair
 * PresDetailResultDTO carries.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 处方状态查询结果
 */
@Data
public class QueryPresStatusResultDTO {

    @ApiModelProperty(value = "处方状态值")
    private Integer itemStatus;

    @ApiModelProperty(value = "处方状态描述")
    private String mainStatus;
}
