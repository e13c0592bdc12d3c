/*
 * Dashboard summary request over an optional date range. Unlike the chart request, no field is
 * validated and there is no granularity.
 */
package com.tormeria.medicalcloud.pojo.vo.board;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 数据看板-处方订单请求对象
 */
@Data
@ApiModel("数据看板-处方订单请求对象")
public class PrescriptionDataReqVO {

    @ApiModelProperty(value = "appCode")
    private String appCode;

    @ApiModelProperty(value = "机构ID")
    private String organId;

    @ApiModelProperty(value = "开始时间 yyyy-MM-dd")
    private String startTime;

    @ApiModelProperty(value = "结束时间 yyyy-MM-dd")
    private String endTime;
}
