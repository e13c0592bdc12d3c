/*
 * Pairs a drug's common-name code with a drug item id, and Lombok generates the accessors.
 */
package com.tormeria.circulation.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class CommonCodeDTO {
    @ApiModelProperty("药品通用名编码")
    private String commonCode;

    @ApiModelProperty("药品id")
    private String drugItemId;
}
