/*
 * Link from a drug id to a category, joined through the category code rather than the category id,
 * with the same 1 and -1 validity.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 药品与分类关联
 */
@Data
public class MosDrugItemClassificationRegEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    private String id;

    @ApiModelProperty("药品id")
    private String drugId;

    @ApiModelProperty("分类编码")
    private String classificationCode;

    @ApiModelProperty("数据是否有效 1：有效 -1：无效")
    private Integer status;
}
