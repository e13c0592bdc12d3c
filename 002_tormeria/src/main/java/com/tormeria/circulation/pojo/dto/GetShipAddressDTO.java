package com.tormeria.circulation.pojo.dto;

import lombok.Data;

/**
 * 收货地址列表返回对象
 */
@Data
public class GetShipAddressDTO {

}
