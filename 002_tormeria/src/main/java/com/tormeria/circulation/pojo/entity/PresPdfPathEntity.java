/*
 * Lombok @Data generates accessors, equals, hashCode and toString for one prescription's three
 * path strings.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class PresPdfPathEntity {
    @ApiModelProperty("处方号")
    private String recipeNo;

    @ApiModelProperty("OSS地址")
    private String ossPath;

    @ApiModelProperty("HTML地址")
    private String htmlPath;
}
