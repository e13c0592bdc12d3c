/*
 * One tracking step of a logistics order: a node code, a description, the courier's name and
 * phone, and the total delivery time as text.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 物流路由
 */
@Data
public class MosDrugLogisticsRouteEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    private Long id;

    /**
     * Held as a Long here, while the prescription-to-order link stores the order id as a String.
     */
    @ApiModelProperty("物流订单id")
    private Long logisticsOrderId;

    @ApiModelProperty("物流节点编码")
    private String opCode;

    @ApiModelProperty("物流说明")
    private String remark;

    @ApiModelProperty("配送员姓名")
    private String deliveryName;

    @ApiModelProperty("配送员电话")
    private String deliveryPhone;

    @ApiModelProperty("配送总时长")
    private String acceptTotalTime;
}
