/*
 * Wraps the list of day cells that makes up one repurchase calendar response. It stores whatever
 * list it is given and adds no ordering or checks.
 */
package com.tormeria.circulation.pojo.dto.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * '新特药小程序复购日历返回参数'
 *
 **/
@ApiModel("新特药小程序复购日历返回参数")
public class CommerceNextBuyCalendarDto {

    /**
     * Stays null until set; the order of the cells is the order in which the caller built the
     * list.
     */
    @ApiModelProperty("购药日历集合")
    private List<CommerceNextBuyCalendarDetailDto> detailDtos;

    public List<CommerceNextBuyCalendarDetailDto> getDetailDtos() {
        return detailDtos;
    }

    public void setDetailDtos(List<CommerceNextBuyCalendarDetailDto> detailDtos) {
        this.detailDtos = detailDtos;
    }
}
