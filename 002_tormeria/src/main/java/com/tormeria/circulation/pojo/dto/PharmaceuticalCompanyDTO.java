/*
 * Query criteria for listing pharmaceutical companies, filtered by the requesting user, a company
 * name and an appCode.
 */
package com.tormeria.circulation.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 药商列表查询条件
 */
@Data
public class PharmaceuticalCompanyDTO {

    @ApiModelProperty("用户id")
    private String userId;

    @ApiModelProperty("药商名称")
    private String pharmaceuticalCompanyName;

    @ApiModelProperty("appCode")
    private String appCode;
}
