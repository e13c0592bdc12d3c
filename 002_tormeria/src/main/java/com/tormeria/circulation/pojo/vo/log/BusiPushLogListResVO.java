/*
 * One row of the business push log: the prescription pushed, the target URL, the raw request and
 * response text, the status and the creation time.
 */
package com.tormeria.circulation.pojo.vo.log;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 业务推送日志列表返回对象
 */
@Data
public class BusiPushLogListResVO {

    @ApiModelProperty("主键")
    private Integer id;

    @ApiModelProperty("处方id")
    private String mainId;

    @ApiModelProperty("推送地址")
    private String url;

    @ApiModelProperty("请求参数")
    private String requestParams;

    @ApiModelProperty("返回结果")
    private String responseResult;

    /**
     * Per the annotation, 0 means waiting, 1 succeeded and 2 failed.
     */
    @ApiModelProperty("推送状态 0-待推送 1-成功 2-失败")
    private Integer status;

    @ApiModelProperty("创建时间")
    private Date createTime;
}
