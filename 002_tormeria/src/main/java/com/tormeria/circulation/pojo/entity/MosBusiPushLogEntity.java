/*
 * Log of one business push for a prescription: the target address, the request parameters and the
 * response as text, and a push status.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 业务推送日志
 */
@Data
public class MosBusiPushLogEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    private Integer id;

    @ApiModelProperty("处方id")
    private String mainId;

    @ApiModelProperty("推送地址")
    private String url;

    @ApiModelProperty("请求参数")
    private String requestParams;

    /**
     * The reply is kept as raw text, so it can be inspected whatever format the receiver used.
     */
    @ApiModelProperty("返回结果")
    private String responseResult;

    @ApiModelProperty("推送状态")
    private Integer status;
}
