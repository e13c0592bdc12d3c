/*
 * Query for a patient's next drug purchase in the mini program, bounded by a start day and an end
 * day given as strings.
 */
package com.tormeria.circulation.pojo.qo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 小程序下次购药查询条件
 */
@Data
public class CommerceAppletNextBuyRequestQO {

    @ApiModelProperty("患者id")
    private String patientId;

    @ApiModelProperty("开始日期")
    private String startDay;

    @ApiModelProperty("结束日期")
    private String endDay;
}
