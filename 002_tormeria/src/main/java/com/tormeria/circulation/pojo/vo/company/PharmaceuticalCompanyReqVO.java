/*
 * Paging filter for drug suppliers: the requesting account id and an optional supplier name to
 * search by.
 */
package com.tormeria.circulation.pojo.vo.company;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 药商分页列表请求对象
 */
@Data
public class PharmaceuticalCompanyReqVO {

    @ApiModelProperty("账号ID")
    private String userId;

    @ApiModelProperty("药商名称")
    private String pharmaceuticalCompanyName;
}
