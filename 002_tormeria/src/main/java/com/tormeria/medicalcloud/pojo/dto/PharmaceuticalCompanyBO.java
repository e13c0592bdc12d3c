/*
 * Supplier list item that adds a string id to PharmaceuticalCompanyVO. Its equals and hashCode
 * also include the parent's fields because callSuper is true.
 */
package com.tormeria.medicalcloud.pojo.dto;

import com.tormeria.circulation.pojo.vo.company.PharmaceuticalCompanyVO;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 药商列表返回对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PharmaceuticalCompanyBO extends PharmaceuticalCompanyVO {

    @ApiModelProperty(value = "药商id")
    private String id;
}
