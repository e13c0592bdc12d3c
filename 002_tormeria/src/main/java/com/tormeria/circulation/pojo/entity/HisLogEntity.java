/*
 * Log row for one HIS interface call: the interface name, the organisation code, the request
 * parameters as text, a status and timestamps.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * HIS接口调用日志
 */
@Data
public class HisLogEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    private String id;

    @ApiModelProperty("接口名称")
    private String interfaceName;

    @ApiModelProperty("机构编码")
    private String organCode;

    /**
     * The whole request is held as one string, so structured parameters must be serialized before
     * they are stored.
     */
    @ApiModelProperty("请求参数")
    private String request;

    @ApiModelProperty("状态")
    private Integer status;

    @ApiModelProperty("创建时间")
    private Date createTime;

    @ApiModelProperty("修改时间")
    private Date updateTime;
}
