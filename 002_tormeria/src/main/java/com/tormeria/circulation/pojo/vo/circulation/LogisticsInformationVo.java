/*
 * Request to update a prescription's delivery details, where updateType chooses courier logistics
 * (1) or delivery by a distributor (2).
 */
package com.tormeria.circulation.pojo.vo.circulation;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 物流信息修改
 */
@Data
public class LogisticsInformationVo {

    @ApiModelProperty("修改类型[1物流，2配送]")
    @NotNull(message = "修改类型不能为空")
    private Integer updateType;


    @ApiModelProperty("处方ID")
    @NotBlank(message = "处方ID不能为空")
    private String mainId;

    /**
     * The courier and distributor fields carry no constraints, so the set that updateType selects
     * may still arrive null.
     */
    @ApiModelProperty("物流公司")
    private String logisticsName;

    @ApiModelProperty("物流单号")
    private String mainNo;

    @ApiModelProperty("配送员")
    private String distributor;

    @ApiModelProperty("配送员手机号")
    private String distributorPhone;

}
