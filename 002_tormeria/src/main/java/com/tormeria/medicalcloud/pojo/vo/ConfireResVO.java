/*
 * Extends the shared delivery-confirmation request with logisticsName. Plain @Data here leaves
 * parent fields out of equals, hashCode and toString.
 */
package com.tormeria.medicalcloud.pojo.vo;

import com.tormeria.circulation.pojo.vo.circulation.ConfirmDeliveryReqVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 确认发货请求对象（医药云），物流公司字段名为 logisticsName
 */
@Data
@ApiModel("确认发货请求对象")
public class ConfireResVO extends ConfirmDeliveryReqVO {

    @ApiModelProperty("物流公司【手动发货必填】")
    private String logisticsName;
}
