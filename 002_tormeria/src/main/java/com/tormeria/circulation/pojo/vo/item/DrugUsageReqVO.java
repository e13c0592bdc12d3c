/*
 * Request for drug usage options, filtered by an optional hospital name.
 */
package com.tormeria.circulation.pojo.vo.item;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 *  药品服用方式查询请求对象
 */
@Data
public class DrugUsageReqVO {

    @ApiModelProperty(value = "医院名称")
    private String hospitalName;
}
