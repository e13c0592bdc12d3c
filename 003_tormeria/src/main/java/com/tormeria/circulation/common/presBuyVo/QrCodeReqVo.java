/*
 * Carries a store purchase request: javax.validation rejects it when storeId is blank or
 * presBuyCount or payAmount is null, while meberDiscount and token may be absent.
 */
package com.tormeria.circulation.common.presBuyVo;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * @ClassName QrCodeReqVo
 */
@Data
public class QrCodeReqVo {

    @NotBlank(message = "药店storeId不可为空")
    private String storeId;

    /**购买条数*/
    @NotNull(message = "购买条数presBuyCount不可为空")
    private Integer presBuyCount;

    /**会员折扣*/
    private BigDecimal meberDiscount;

    /**支付金额*/
    @NotNull(message = "支付金额payAmount不可为空")
    private BigDecimal payAmount;

    private String token;
}
