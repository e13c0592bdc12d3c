/*
 * One query row: a time label and its boxed Double value.
 */
package com.tormeria.medicalcloud.pojo.vo.board;

import lombok.Data;

/**
 * 数据看板图表查询行：时间点（按粒度格式化）与数值
 */
@Data
public class PrescriptionDataEChartResDTO {

    private String time;

    private Double value;
}
