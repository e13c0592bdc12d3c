package com.tormeria.medicalcloud.pojo.vo;

import lombok.Data;

/**
 * 订单收货地址
 */
@Data
public class OutAddressResVO {
}
