/*
 * Doctor-side prescription list row that extends BaseEntity with status, type, expiry time and a
 * summary of the drugs. Its generated equals and hashCode cover only the fields declared here.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import com.tormeria.circulation.pojo.entity.BaseEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 医生端处方列表返回对象，xId 为处方id
 */
@Data
public class DoctorListResultDTO extends BaseEntity {

    /**
     * Each numeric code sits beside its display text: itemStatus with mainStatus, and presType
     * with presTypeMsg.
     */
    @ApiModelProperty("处方状态值")
    private Integer itemStatus;

    @ApiModelProperty("处方状态描述")
    private String mainStatus;

    @ApiModelProperty("处方类型")
    private Integer presType;

    @ApiModelProperty("处方类型描述")
    private String presTypeMsg;

    @ApiModelProperty("处方失效时间")
    private Date failureTime;

    @ApiModelProperty("药品种类数")
    private Integer drugSpeciesNum;

    @ApiModelProperty("药品名称（第一种）")
    private String drugName;

    @ApiModelProperty("药品描述")
    private String drugDesc;
}
