/*
 * Chart response holding the date range, series names, x-axis labels and series whose data align
 * by index with xAxis.
 */
package com.tormeria.medicalcloud.pojo.vo.board;

import com.fasterxml.jackson.annotation.JsonProperty;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 数据看板-处方订单图表返回对象
 */
@Data
@ApiModel("数据看板-处方订单图表返回对象")
public class PrescriptionDataEChartResVO {

    @ApiModelProperty(value = "开始时间")
    private String startTime;

    @ApiModelProperty(value = "结束时间")
    private String endTime;

    @ApiModelProperty(value = "序列名称")
    private List<String> typeName;

    @ApiModelProperty(value = "横轴")
    @JsonProperty("xAxis")
    private List<String> xAxis;

    @ApiModelProperty(value = "数据序列")
    private List<PrescriptionDataEChartResCommonVO> series;
}
