/*
 * Organisation info returned for a hospital name lookup: a numeric Long id and the organisation
 * name.
 */
package com.tormeria.circulation.pojo.vo.ncefy;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 根据医院名称 获取医院机构信息 返回Vo
 */
@Data
public class OrganizationResDTO {

    @ApiModelProperty(value = "医院id")
    private Long id;
    @ApiModelProperty(value = "医院名称")
    private String organName;
}
