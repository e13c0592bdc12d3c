/*
 * Holds one flat row of exported order data, joining prescription, patient, doctor, pharmacy,
 * payment and drug fields. Lombok's @Data generates the getters, setters, equals, hashCode and
 * toString, and the Swagger annotations label each field in the API docs.
 */
package com.tormeria.circulation.pojo.dto.load;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@ApiModel("导出订单信息数据返回对象")
@Data
public class DownloadMainExcelDataDTO {


    @ApiModelProperty("处方编号")
    private String recipeNo;

    @ApiModelProperty("处方状态")
    private String itemStatus;

    @ApiModelProperty("患者姓名")
    private String patientName;

    @ApiModelProperty("性别")
    private String patientGender;

    @ApiModelProperty("年龄")
    private String patientAge;

    @ApiModelProperty("就诊卡号")
    private String patientNo;

    /**
     * Its label says account ID or phone number, so the value need not be a phone number.
     */
    @ApiModelProperty("账号IF/手机号")
    private String patientPhone;

    @ApiModelProperty("身份证号")
    private String patientCredNo;

    @ApiModelProperty("医生姓名")
    private String presDoctorName;

    @ApiModelProperty("医生工号")
    private String presDoctorCode;

    @ApiModelProperty("医生电话")
    private String presDoctorPhone;

    @ApiModelProperty("所属医院")
    private String hospitalName;

    @ApiModelProperty("所属科室")
    private String presDeptName;

    @ApiModelProperty("开具时间")
    private String obtainTime;

    @ApiModelProperty("药房")
    private String storeName;

    @ApiModelProperty("药商")
    private String pharmaceuticalCompanyName;

    /**
     * Money values here and below are strings, so they must be parsed before any arithmetic.
     */
    @ApiModelProperty("支付金额")
    private String drugPayAmount;

    @ApiModelProperty("支付流水号")
    private String bankTradeNo;

    @ApiModelProperty("药品名称")
    private String drugName;

    @ApiModelProperty("药品规格")
    private String drugSpec;

    @ApiModelProperty("生产企业")
    private String manufacturer;

    @ApiModelProperty("频次描述")
    private String frequencyDesc;

    @ApiModelProperty("用法描述")
    private String usageDesc;

    /**
     * The only numeric field, kept as BigDecimal so decimal doses avoid floating-point rounding;
     * it may be null.
     */
    @ApiModelProperty("单次剂量数量")
    private BigDecimal singleDose;

    @ApiModelProperty("剂量单位")
    private String measureUnit;

    @ApiModelProperty("取药量")
    private String amount;

    @ApiModelProperty("单价")
    private String unitPrice;

    @ApiModelProperty("总价")
    private String totalPrice;

    /**
     * Its label gives 1 for offline and 2 for online, but it is a string, so compare with "1" and
     * "2", not integers.
     */
    @ApiModelProperty("处方来源 1线下 2线上")
    private String prescriptionSource;
}
