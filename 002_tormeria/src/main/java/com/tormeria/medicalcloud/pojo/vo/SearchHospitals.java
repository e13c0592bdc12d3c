/*
 * Adds a pharmaceutical company id to the inherited operator info. Plain @Data leaves the parent's
 * fields out of equals and toString.
 */
package com.tormeria.medicalcloud.pojo.vo;

import com.tormeria.circulation.pojo.vo.auth.UserAuthVo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 查询药商关联医院请求对象，继承操作人信息
 */
@Data
public class SearchHospitals extends UserAuthVo {

    @ApiModelProperty(value = "药商id")
    private String pharmaceuticalCompanyId;
}
