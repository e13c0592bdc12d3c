/*
 * Drug list response that pairs summary counts (total, stopped sales, zero stock) with one page of
 * DrugItemListDTO rows.
 */
package com.tormeria.circulation.pojo.vo.item;

import com.tormeria.circulation.pojo.dto.DrugItemListDTO;
import com.tormeria.framework.page.PageResult;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 *  药品列表返回对象
 */
@Data
public class DrugIteamListResVO {

    /**
     * These counts are stored separately from the page and are not derived from it within this
     * class.
     */
    @ApiModelProperty(value = "药品总数")
    private Integer count;

    @ApiModelProperty(value = "停售数量")
    private Integer stopSellCount;

    @ApiModelProperty(value = "零库存数量")
    private Integer zeroCount;

    @ApiModelProperty(value = "药品分页列表")
    private PageResult<DrugItemListDTO> list;
}
