/*
 * Hospital filter option: an id and display name pair used to fill a hospital selection list.
 */
package com.tormeria.circulation.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 医院列表筛选项
 */
@Data
public class HospitalListDTO {

    @ApiModelProperty(value = "医院ID")
    private String hospitalId;

    @ApiModelProperty(value = "医院名称")
    private String hospitalName;
}
