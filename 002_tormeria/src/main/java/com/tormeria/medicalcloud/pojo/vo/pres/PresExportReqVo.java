/*
 * mainIds holds several ids in one string. This class does not split it or validate it.
 */
package com.tormeria.medicalcloud.pojo.vo.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 清单打印请求对象
 */
@Data
public class PresExportReqVo {

    @ApiModelProperty(value = "医嘱ID串")
    private String mainIds;
}
