/*
 * Carries a request to revoke a prescription: the registration and prescription numbers, plus
 * when, why and by which doctor. All six are strings with no parsing or format check, and Lombok
 * generates the getters while the setters are written out by hand.
 */
package com.tormeria.medicalcloud.pojo.vo.push;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Getter;

@ApiModel(value = "保存处方参数")
@Getter
public class RevokeMainVO {

    /**
     * 挂号流水号
     */
    @ApiModelProperty(value = "挂号流水号")
    private String hisRegNo;

    /**
     * 处方号
     */
    @ApiModelProperty(value = "处方号")
    private String presNo;

    /**
     * 撤销处方时间
     */
    @ApiModelProperty(value = "撤销处方时间")
    private String cancelTime;

    /**
     * 撤销处方原因
     */
    @ApiModelProperty(value = "撤销处方原因")
    private String cancelReason;

    /**
     * 撤销医生姓名
     */
    @ApiModelProperty(value = "撤销医生姓名")
    private String cancelDoctorName;

    /**
     * 撤销医生Code
     */
    @ApiModelProperty(value = "撤销医生Code")
    private String cancelDoctorCode;

    public void setHisRegNo(String hisRegNo) {
        this.hisRegNo = hisRegNo;
    }

    public void setPresNo(String presNo) {
        this.presNo = presNo;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCancelDoctorName(String cancelDoctorName) {
        this.cancelDoctorName = cancelDoctorName;
    }

    public void setCancelDoctorCode(String cancelDoctorCode) {
        this.cancelDoctorCode = cancelDoctorCode;
    }
}
