/*
 * Filters and paging for the web prescription shipping list and the full prescription list: card
 * type, organisation, time window, status, keyword, user type, platform and doctor.
 */
package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * web端处方发货管理+全部处方列表请求参数
 */
@Data
public class QueryDrugMainListReq {

    @ApiModelProperty(value = "就诊卡类型")
    private Integer patientNoType;

    @ApiModelProperty(value = "机构code")
    private String organCode;

    @ApiModelProperty(value = "时间类型")
    private Integer typeTime;

    /**
     * Dates are strings in yyyy-MM-dd form, with no parsing or checks in this class.
     */
    @ApiModelProperty(value = "开始时间 yyyy-MM-dd")
    private String startTime;

    @ApiModelProperty(value = "结束时间 yyyy-MM-dd")
    private String endTime;

    /**
     * Paging uses pageIndex and pageSize as nullable Integers; nothing here supplies defaults.
     */
    @ApiModelProperty(value = "当前页")
    private Integer pageIndex;

    @ApiModelProperty(value = "页容量")
    private Integer pageSize;

    @ApiModelProperty(value = "处方状态")
    private Integer status;

    @ApiModelProperty(value = "搜索关键字")
    private String search;

    /**
     * A value of 1 limits results to dispensing-related statuses.
     */
    @ApiModelProperty(value = "用户类型 1：只查调配相关状态")
    private Integer userType;

    @ApiModelProperty(value = "appCode")
    private String appCode;

    @ApiModelProperty(value = "医生id")
    private String doctorId;
}
