/*
 * Adds page number and page size to the patient prescription list query it inherits. With
 * callSuper set, equals, hashCode and toString also cover the inherited fields.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import com.tormeria.circulation.pojo.vo.PatientListResDTO;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 患者端处方列表请求参数（带分页）
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class PatientListResVO extends PatientListResDTO {

    @ApiModelProperty(value = "当前页")
    private Integer pageNum;

    @ApiModelProperty(value = "页容量")
    private Integer pageSize;
}
