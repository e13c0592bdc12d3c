/*
 * One selectable pharmacy entry, holding only its id and name.
 */
package com.tormeria.circulation.pojo.vo.store;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 可用药房列表返回对象
 */
@Data
public class DrugStoreListResVO {

    @ApiModelProperty(value = "药房ID")
    private String id;

    @ApiModelProperty(value = "药房名称")
    private String storeName;
}
