/*
 * Purchase-calendar query from the applet: a year-month string and a patient id, with plain
 * getters and setters and only the implicit no-arg constructor.
 */
package com.tormeria.circulation.pojo.vo.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("小程序购药日历入参")
public class CommerceAppletNextBuyRequestVO {

    /**
     * Kept as raw text such as 2022-10; this class does no parsing or format check.
     */
    @ApiModelProperty(value = "年月参数 2022-10")
    private String paramDay;

    @ApiModelProperty(value = "患者id")
    private String patientId;

    public String getParamDay() {
        return paramDay;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setParamDay(String paramDay) {
        this.paramDay = paramDay;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }


}
