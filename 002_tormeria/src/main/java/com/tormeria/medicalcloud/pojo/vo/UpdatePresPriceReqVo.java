/*
 * Updates one prescription detail line's drug price; only presDetailId and drugPrice carry
 * validation.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * 更新处方价格请求对象
 */
@Data
public class UpdatePresPriceReqVo {

    @ApiModelProperty(value = "处方详情ID")
    @NotBlank(message = "处方详情ID不能为空")
    private String presDetailId;

    @ApiModelProperty(value = "药品单价")
    @NotBlank(message = "药品单价不能为空")
    private String drugPrice;

    @ApiModelProperty(value = "药品ID")
    private String drugId;

    @ApiModelProperty(value = "药品规格")
    private String drugSpec;

    @ApiModelProperty(value = "整包装单位")
    private String wholePackingUnitName;
}
