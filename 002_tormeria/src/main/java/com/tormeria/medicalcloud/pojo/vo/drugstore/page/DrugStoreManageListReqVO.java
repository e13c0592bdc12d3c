/*
 * Paged admin query for pharmacies, with optional online-status and name filters.
 */
package com.tormeria.medicalcloud.pojo.vo.drugstore.page;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * 管理端药房列表分页请求对象
 */
@Data
@ApiModel("管理端药房列表分页请求对象")
public class DrugStoreManageListReqVO {

    @ApiModelProperty(value = "页数【必填】", required = true)
    @NotNull(message = "页码不能为空")
    private Integer pageNum;

    @ApiModelProperty(value = "记录数【必填】", required = true)
    @NotNull(message = "记录数不能为空")
    private Integer pageSize;

    @ApiModelProperty(value = "上线状态列表，为空时不查询")
    private List<Integer> onlineStatus;

    @ApiModelProperty(value = "药房名称")
    private String storeName;
}
