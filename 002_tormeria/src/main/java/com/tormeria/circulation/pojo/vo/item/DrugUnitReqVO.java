/*
 * Unit lookup request keyed by a unit type that must be present once validation runs.
 */
package com.tormeria.circulation.pojo.vo.item;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 *  药品单位查询请求对象
 */
@Data
public class DrugUnitReqVO {

    @ApiModelProperty(value = "单位类型", required = true)
    @NotNull(message = "单位类型不能为空")
    private Integer type;
}
