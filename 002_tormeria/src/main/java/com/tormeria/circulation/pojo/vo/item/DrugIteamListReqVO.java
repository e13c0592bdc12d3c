/*
 * Drug list filter that combines a supplier or pharmacy id, a platform code, a source type, a
 * free-text search and the operator id.
 */
package com.tormeria.circulation.pojo.vo.item;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 *  药品列表查询条件
 */
@Data
public class DrugIteamListReqVO {

    @ApiModelProperty(value = "药商 药房 id")
    private String pharmaceuticalCompanyId;

    @ApiModelProperty(value = "平台code")
    private String appCode;

    @ApiModelProperty(value = "药品来源")
    private Integer sourceType;

    /**
     * A single string that may hold either a drug name or a drug code.
     */
    @ApiModelProperty(value = "搜索参数:药品名称或编码")
    private String searchParams;

    @ApiModelProperty(value = "操作人id")
    private String userId;
}
