package com.tormeria.medicalcloud.pojo.vo;

import lombok.Data;

/**
 * 日对账订单数据
 */
@Data
public class ReconciliationVO {
}
