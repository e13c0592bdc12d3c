/*
 * Holds one diagnosis code and its name; Lombok @Data generates the accessors.
 */
package com.tormeria.circulation.pojo.vo.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class RecipeDiagResVo {
    @ApiModelProperty(value = "诊断编码")
    private String diagId;

    @ApiModelProperty(value = "诊断名称")
    private String diagName;
}
