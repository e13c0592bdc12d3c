/*
 * Pharmacy list filter by supplier, pharmacy name, platform code and operator id, all optional.
 */
package com.tormeria.circulation.pojo.vo.store;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 药房列表查询条件
 */
@Data
public class DrugStoreReqVO {

    @ApiModelProperty(value = "药商ID")
    private String pharmaceuticalCompanyId;

    @ApiModelProperty(value = "药房名字")
    private String storeName;

    @ApiModelProperty(value = "平台code")
    private String appCode;

    @ApiModelProperty(value = "操作人ID")
    private String userId;
}
