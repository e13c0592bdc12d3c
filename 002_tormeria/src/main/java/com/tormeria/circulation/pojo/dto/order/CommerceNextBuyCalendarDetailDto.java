/*
 * Describes one day cell of the repurchase calendar: the day text, a purchase flag, the drug names
 * to show and a flag for the current day. The two flags start at 0 rather than null, so a cell
 * built without setters has a defined value for both.
 */
package com.tormeria.circulation.pojo.dto.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * '新特药小程序复购日历详情返回参数'
 *
 **/
@ApiModel("新特药小程序复购日历详情返回参数")
public class CommerceNextBuyCalendarDetailDto {

    @ApiModelProperty("天数")
    private String day;
    /**
     * Starts at 0, the "do not show" value in the annotation, so a cell reads as hidden until a
     * caller sets 1 or 2; the setter also accepts null.
     */
    @ApiModelProperty("是否已经购药 0 不展示  1 未购药 2 已购药")
    private Integer isBuy = 0;
    @ApiModelProperty("药品名称，直接展示")
    private String drugNames;
    /**
     * Also defaults to 0, so every cell is treated as not the current day until a caller sets a
     * value.
     */
    @ApiModelProperty("是否是当天")
    private Integer isCurrent = 0;

    public String getDay() {
        return day;
    }

    public Integer getIsBuy() {
        return isBuy;
    }

    public String getDrugNames() {
        return drugNames;
    }

    public Integer getIsCurrent() {
        return isCurrent;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setIsBuy(Integer isBuy) {
        this.isBuy = isBuy;
    }

    public void setDrugNames(String drugNames) {
        this.drugNames = drugNames;
    }

    public void setIsCurrent(Integer isCurrent) {
        this.isCurrent = isCurrent;
    }
}
