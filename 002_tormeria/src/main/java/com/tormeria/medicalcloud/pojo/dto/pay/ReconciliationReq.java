/*
 * Reconciliation request with a date and organCode as strings; @NotNull rejects null but still
 * allows empty strings.
 */
package com.tormeria.medicalcloud.pojo.dto.pay;

import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
public class ReconciliationReq {

    @NotNull(message = "请求日期不能为空")
    private String date;

    @NotNull(message = "节点organCode不能为空")
    private String organCode;

}
