/*
 * Holds one line item of an uploaded order; Lombok's @Data generates its accessors, equals,
 * hashCode and toString.
 */
package com.tormeria.circulation.pojo.vo.order.three.yingke;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * @Description:  上传订单 细单部分
 */
@Data
public class SyncCashOrderDetail {
    @ApiModelProperty("第三方细单主键ID")
    private String orderdtlid;
    @ApiModelProperty("货品ID")
    private String goodsid;
    @ApiModelProperty("货品数量")
    private BigDecimal goodsqty;
    /**
     * The flag is text, "1" or "0", not a boolean.
     */
    @ApiModelProperty("是否为处方1是 0否")
    private String ispresflag;
}
