/*
 * Bundles a paged drug item list with counts of stopped-sale, total and sold-out items. Lombok's
 * @Data generates its accessors, equals, hashCode and toString.
 */
package com.tormeria.circulation.pojo.dto;

import com.tormeria.framework.page.PageResult;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class ShopDrugIteamDTO {

    /**
     * 列表数据
     */
    @ApiModelProperty("列表数据")
    PageResult<DrugItemListDTO> list;

    /**
     * 停售数量
     */
    @ApiModelProperty("停售数量")
    private Integer stopSellCount;

    /**
     * 药品总数
     */
    @ApiModelProperty("药品总数")
    private Integer count;

    /**
     * 库存售罄总数
     */
    @ApiModelProperty("库存售罄总数")
    private Integer zeroCount;
}
