/*
 * Prescription header carried inside CommonPresPushDTO: issuing hospital, doctor, department and
 * pharmacist, order and prescription ids, timing and patient details, all kept as plain strings
 * with accessors from Lombok @Data.
 */
package com.tormeria.three.push.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description 通用处方信息推送  处方基础信息
 */
@Data
public class PresInfoReqDto {
    /**
     * Times are Strings with no format enforced here, so parsing them and choosing a time zone
     * fall to whoever reads them.
     */
    @ApiModelProperty(value = "开方完成时间")
    private String completeTime;
    @ApiModelProperty(value = "开方科室")
    private String department;
    @ApiModelProperty(value = "开方医生")
    private String doctorName;
    @ApiModelProperty(value = "开方医院编码")
    private String hospitalCode;
    @ApiModelProperty(value = "开方医院名称")
    private String hospitalName;
    @ApiModelProperty(value = "订单id")
    private String orderId;
    @ApiModelProperty(value = "处方id")
    private String prescriptionId;
    @ApiModelProperty(value = "处方凭证")
    private String prescriptionVoucher;
    @ApiModelProperty(value = "审核药师")
    private String reviewPharmacist;
    @ApiModelProperty(value = "提交问诊时间")
    private String submitTime;
    @ApiModelProperty(value = "患者姓名")
    private String patientName;
    /**
     * Free text; no code set is enforced here.
     */
    @ApiModelProperty(value = "患者性别")
    private String patientSex;
    @ApiModelProperty(value = "患者身份证号")
    private String patientIdCard;
    @ApiModelProperty(value = "患者电话")
    private String patientPhone;
    @ApiModelProperty(value = "患者地址")
    private String patientAddress;
}
