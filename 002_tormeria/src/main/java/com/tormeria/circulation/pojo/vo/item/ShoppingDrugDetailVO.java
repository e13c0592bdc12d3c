/*
 * Shop request for a drug's details and the pharmacies that offer it, with an optional location
 * and paging.
 */
package com.tormeria.circulation.pojo.vo.item;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 *  购药商城药品详情、药房列表请求对象
 */
@Data
public class ShoppingDrugDetailVO {

    /**
     * Marked required only in the API documentation; no validation annotation enforces it here.
     */
    @ApiModelProperty(value = "药品id", required = true)
    private String drugItemId;

    @ApiModelProperty(value = "appCode", required = true)
    private String appCode;

    @ApiModelProperty(value = "纬度")
    private String latitude;

    @ApiModelProperty(value = "经度")
    private String longitude;

    @ApiModelProperty(value = "页码")
    private Integer pageNum;

    @ApiModelProperty(value = "数量")
    private Integer pageSize;
}
