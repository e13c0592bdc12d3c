/*
 * Link between a pharmaceutical company and a hospital, with both names copied in, an appCode,
 * validity and timestamps.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 药商与医院关联
 */
@Data
public class PharmaceuticalCompanyHospitalRegEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    private String id;

    @ApiModelProperty("药商id")
    private String pharmaceuticalCompanyId;

    @ApiModelProperty("药商名称")
    private String pharmaceuticalCompanyName;

    /**
     * The hospital is called organId here, while other records name it hospitalId.
     */
    @ApiModelProperty("医院id")
    private String organId;

    @ApiModelProperty("医院名称")
    private String hospitalName;

    @ApiModelProperty("appCode")
    private String appCode;

    @ApiModelProperty("状态 0-无效 1-有效")
    private Integer status;

    @ApiModelProperty("创建时间")
    private Date createTime;

    @ApiModelProperty("修改时间")
    private Date updateTime;
}
