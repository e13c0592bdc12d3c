/*
 * Wraps a list of diagnosis code and name pairs as one object.
 */
package com.tormeria.circulation.pojo.vo.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class RecipeDiagVo {
    @ApiModelProperty(value = "诊断集合")
    private List<RecipeDiagResVo> recipeDiagList;
}
