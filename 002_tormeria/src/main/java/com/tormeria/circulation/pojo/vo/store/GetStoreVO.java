package com.tormeria.circulation.pojo.vo.store;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 获取门店列表信息实体类
 */
@Data
public class GetStoreVO {

    /**
     * 城市名称
     */
    @ApiModelProperty(value = "城市名称")
    private String cityName;

    /**
     * 门店名称
     */
    @ApiModelProperty(value = "门店名称")
    private String search;

    /**
     * 用户经度
     */
    @ApiModelProperty(value = "用户经度")
    private Double userLongitude;
    /**
     * 用户纬度
     */
    @ApiModelProperty(value = "用户纬度")
    private Double userLatitude;

    /**
     * 当前页
     */
    private int pageNum;

    /**
     * 当前页的数量
     */
    private int pageSize;


}
