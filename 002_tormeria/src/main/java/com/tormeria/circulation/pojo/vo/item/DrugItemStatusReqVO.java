/*
 * Batch request to list or delist drugs, addressed by their drug-pharmacy link ids.
 */
package com.tormeria.circulation.pojo.vo.item;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

/**
 *  药品批量上下架请求对象
 */
@Data
public class DrugItemStatusReqVO {

    @ApiModelProperty(value = "药品药房关联ids", required = true)
    @NotEmpty(message = "药品id不能为空")
    private List<String> ids;

    @ApiModelProperty(value = "状态", required = true, example = "1-销售中,3-停售")
    @NotNull(message = "状态不能为空")
    private Integer status;

    @ApiModelProperty(value = "药房id")
    private String pharmaceuticalCompanyId;
}
