/*
 * Freight quote holding one BigDecimal price; in fen as the class note states, 1500 reads as 15.00
 * yuan.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 物流服务时效运费报价，price 单位为分
 */
@Data
public class FreightQueryResVO {

    private BigDecimal price;
}
