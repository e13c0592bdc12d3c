/*
 * One row of a pending-prescription tally: a prescription status paired with how many
 * prescriptions have that status.
 */
package com.tormeria.circulation.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 处方待办数量统计
 */
@Data
public class GetDrugMainTodoValueDto {

    @ApiModelProperty("处方状态")
    private Integer itemStatus;

    @ApiModelProperty("数量")
    private Integer count;
}
