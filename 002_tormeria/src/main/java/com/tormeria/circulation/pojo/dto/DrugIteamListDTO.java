/*
 * Carries one drug item's listing data between layers. Lombok's @Data generates getters, setters,
 * equals, hashCode and toString, and the class has no logic of its own.
 */
package com.tormeria.circulation.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class DrugIteamListDTO {

    @ApiModelProperty("药品id")
    private String id;

    @ApiModelProperty("药品编号")
    private String commonCode;

    @ApiModelProperty("药品名称")
    private String commonName;

    @ApiModelProperty("所属药商Id")
    private String pharmaceuticalCompanyId;

    @ApiModelProperty("所属药商name")
    private String pharmaceuticalCompanyName;

    @ApiModelProperty("价格")
    private BigDecimal price;

    @ApiModelProperty("整包数量")
    private BigDecimal wholePackingUnitNum;

    /**
     * Boxed Integer, so it stays null when unset, and nothing here limits it to the three listed
     * codes.
     */
    @ApiModelProperty("状态 1-正常,2-缺货,3-停售")
    private Integer status;

    @ApiModelProperty("批号")
    private String productCode;

    /**
     * Unlike the BigDecimal package count, this holds whole numbers only.
     */
    @ApiModelProperty("数量")
    private Integer qty;

}
