/*
 * A pharmacy linked to an account, reduced to its id and name so it can be listed in account
 * details.
 */
package com.tormeria.circulation.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 账号关联药房
 */
@Data
public class RoleStoreRegDTO {

    @ApiModelProperty("药房id")
    private String storeId;

    @ApiModelProperty("药房名称")
    private String storeName;
}
