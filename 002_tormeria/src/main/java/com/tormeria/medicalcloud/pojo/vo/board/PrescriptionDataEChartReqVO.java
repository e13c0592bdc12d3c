/*
 * Requests dashboard chart data over a date range at a chosen granularity, with appCode and
 * organId as optional filters.
 */
package com.tormeria.medicalcloud.pojo.vo.board;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 数据看板-处方订单图表请求对象
 */
@Data
@ApiModel("数据看板-处方订单图表请求对象")
public class PrescriptionDataEChartReqVO {

    @ApiModelProperty(value = "appCode")
    private String appCode;

    @ApiModelProperty(value = "机构ID")
    private String organId;

    @ApiModelProperty(value = "开始时间 yyyy-MM-dd【必填】")
    @NotBlank(message = "开始时间不能为空")
    private String startTime;

    @ApiModelProperty(value = "结束时间 yyyy-MM-dd【必填】")
    @NotBlank(message = "结束时间不能为空")
    private String endTime;

    @ApiModelProperty(value = "粒度 0:日 1:周 2:月【必填】")
    @NotNull(message = "粒度不能为空")
    private Integer granularityType;
}
