/*
 * Holds a main item ID and an integer status; bean validation rejects a blank mainId or a null
 * itemStatus.
 */
package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Data
public class DrugMainItemStatusDTO {

    /**
     * NotBlank fails on null, empty or whitespace-only strings.
     */
    @ApiModelProperty(value = "医嘱ID")
    @NotBlank(message = "医嘱ID不能为空")
    private String mainId;

    @ApiModelProperty(value = "医嘱状态")
    @NotNull(message = "医嘱状态不能为空")
    private Integer itemStatus;

}
