/*
 * One drug line of a prescription push, listed in CommonPresPushDTO.drugsDetail; Lombok generates
 * the accessors.
 */
package com.tormeria.three.push.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * @Description 通用处方信息推送  药品处方明细信息
 */
@Data
public class DrugsDetailReqDto {
    @ApiModelProperty(value = "药品id")
    private String drugId;
    @ApiModelProperty(value = "药品名称")
    private String drugName;
    /**
     * BigDecimal keeps fractional quantities exact.
     */
    @ApiModelProperty(value = "药品数量")
    private BigDecimal medNumber;
}
