/*
 * One named chart series, whose data entries line up by index with the xAxis list of
 * PrescriptionDataEChartResVO.
 */
package com.tormeria.medicalcloud.pojo.vo.board;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 数据看板图表-单条数据序列
 */
@Data
public class PrescriptionDataEChartResCommonVO {

    @ApiModelProperty(value = "序列名称")
    private String name;

    @ApiModelProperty(value = "与横轴一一对应的数值")
    private List<Double> data;
}
