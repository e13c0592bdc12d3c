/*
 * Request holding only a platform code, used to filter a list by platform.
 */
package com.tormeria.circulation.pojo.vo.company;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 按平台查询药商列表请求对象
 */
@Data
public class HospitalListReqVO {

    @ApiModelProperty("平台code")
    private String appCode;
}
