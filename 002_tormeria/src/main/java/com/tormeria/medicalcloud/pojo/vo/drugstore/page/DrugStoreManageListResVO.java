/*
 * One pharmacy row in the admin list: its id and name, both strings.
 */
package com.tormeria.medicalcloud.pojo.vo.drugstore.page;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 管理端药房列表返回对象
 */
@Data
public class DrugStoreManageListResVO {

    @ApiModelProperty(value = "药房ID")
    private String id;

    @ApiModelProperty(value = "药房名称")
    private String storeName;
}
