/*
 * Request to change a store's prescription quota for one order. The validation annotations reject
 * blank ids and a null type once the object is validated, but any integer passes as type.
 */
package com.tormeria.circulation.common.presBuyVo;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 门店处方数量操作：type 为 1 时扣减一次，其他值返还一次
 */
@Data
public class PresContOperReq {

    @NotBlank(message = "药商pharmaceuticalCompanyId不可为空")
    private String pharmaceuticalCompanyId;

    @NotBlank(message = "药店storeId不可为空")
    private String storeId;

    @NotBlank(message = "处方orderId不可为空")
    private String orderId;

    @NotNull(message = "操作类型type不可为空")
    private Integer type;
}
