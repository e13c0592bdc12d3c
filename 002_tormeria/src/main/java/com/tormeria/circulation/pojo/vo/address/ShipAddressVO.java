package com.tormeria.circulation.pojo.vo.address;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 收货地址新增、修改、删除VO
 */
@Data
public class ShipAddressVO {

    @ApiModelProperty(value = "是否默认地址【0-否 1-是】")
    private Integer isDefault;
}
