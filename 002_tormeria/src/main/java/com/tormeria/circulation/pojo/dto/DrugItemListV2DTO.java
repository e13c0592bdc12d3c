/*
 * Carries one drug item's catalog and supply details as a plain data holder; Lombok @Data
 * generates its accessors, equals, hashCode and toString, and the Swagger annotations only
 * describe each field in the generated API docs.
 */
package com.tormeria.circulation.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class DrugItemListV2DTO {
    @ApiModelProperty(value = "药品id")
    private String itemId;

    @ApiModelProperty(value = "药品编号")
    private String commonCode;

    @ApiModelProperty(value = "药品名称通用")
    private String commonName;

    @ApiModelProperty(value = "药品名称")
    private String productName;

    @ApiModelProperty(value = "所属药商Id")
    private String pharmaceuticalCompanyId;

    @ApiModelProperty(value = "所属药商name")
    private String pharmaceuticalCompanyName;


    /**
     * BigDecimal keeps the price as an exact decimal rather than a binary floating-point value.
     */
    @ApiModelProperty(value = "价格")
    private BigDecimal price;

    @ApiModelProperty(value = "整包数量")
    private BigDecimal wholePackingUnitNum;

    @ApiModelProperty(value = "药品规格")
    private String drugSpec;

    @ApiModelProperty(value = "批号")
    private String productCode;

    @ApiModelProperty(value = "生产厂商")
    private String manufacturer;
}
