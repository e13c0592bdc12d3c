/*
 * Link between a prescription and a logistics order, stored as a pair of ids with create and
 * update times.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 处方物流订单关联
 */
@Data
public class DrugLogisticsOrderRegEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("处方id")
    private String mainId;

    /**
     * Held as a String here, while the logistics route record holds the order id as a Long.
     */
    @ApiModelProperty("物流订单id")
    private String logisticsOrderId;

    @ApiModelProperty("创建时间")
    private Date createTime;

    @ApiModelProperty("修改时间")
    private Date updateTime;
}
