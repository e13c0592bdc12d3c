/*
 * Carries an uploaded order's stored-value card payment; svmoney as BigDecimal keeps decimal
 * amounts exact.
 */
package com.tormeria.circulation.pojo.vo.order.three.yingke;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * @Description: 上传订单  储值卡信息
 */
@Data
public class SyncCashOrderSvInfo {

    @ApiModelProperty("储值卡id")
    private String svcardid;
    @ApiModelProperty("储值卡消费金额")
    private BigDecimal svmoney;

}
