/*
 * Management-side prescription list row that extends BaseEntity with the prescribing doctor,
 * status, expiry time, and remark type and author.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import com.tormeria.circulation.pojo.entity.BaseEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 管理端处方列表返回对象，xId 为处方id
 */
@Data
public class ManageListResultDTO extends BaseEntity {

    @ApiModelProperty("开方医生姓名")
    private String presDoctorName;

    /**
     * A numeric status, with its display text held in mainStatus.
     */
    @ApiModelProperty("处方状态值")
    private Integer itemStatus;

    @ApiModelProperty("处方状态描述")
    private String mainStatus;

    @ApiModelProperty("处方失效时间")
    private Date failureTime;

    @ApiModelProperty("备注类型")
    private Integer remarkType;

    @ApiModelProperty("备注操作人")
    private String remarkUser;
}
