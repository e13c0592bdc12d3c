/*
 * Holds one row of prescription delivery data for spreadsheet export through EasyPoi. Fields
 * carrying @Excel become columns, with the given header text and width, placed left to right by
 * orderNum. The remaining drug detail fields are described only for the API model. Lombok
 * generates the accessors the exporter reads.
 */
package com.tormeria.circulation.pojo.dto.load;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * @Description:用于导出收件信息（excel）
 */
@ApiModel("导出收件信息数据返回对象")
@Data
public class ExpressExcelInfoDTO {

    /**
     * orderNum sets the column position, so this field is the leftmost column, and width sets how
     * wide the column is drawn.
     */
    @Excel(name = "处方订单编号", orderNum = "1", width = 25)
    private String recipeNo;

    @Excel(name = "开具时间", orderNum = "2", width = 20)
    private String obtainTime;

    @Excel(name = "物流单号", orderNum = "4", width = 20)
    private String mainNo;

    @Excel(name = "收件人", orderNum = "5", width = 10)
    private String destName;

    @Excel(name = "收件电话", orderNum = "6", width = 15)
    private String destPhone;

    @Excel(name = "收件地址", orderNum = "7", width = 35)
    private String destAddress;

    @Excel(name = "诊断说明", orderNum = "8", width = 25)
    private String diagnostic;

    @Excel(name = "患者就诊卡号", orderNum = "9", width = 15)
    private String patientNo;

    @Excel(name = "医生姓名", orderNum = "10", width = 10)
    private String presDoctorName;

    @Excel(name = "医生工号", orderNum = "11", width = 15)
    private String presDoctorCode;

    @Excel(name = "医生联系电话", orderNum = "12", width = 20)
    private String presDoctorPhone;

    /**
     * The stored text is read as a number and written with two decimals, so "12.5" appears as
     * 12.50.
     */
    @Excel(name = "药品金额", orderNum = "13", width = 10, numFormat = "0.00")
    private String drugPayAmount;

    /**
     * Each replace entry pairs a shown label with a stored value: on export, WECHAT appears as 微信,
     * ALIPAY as 支付宝, and a null value as 无.
     */
    @Excel(name = "支付方式", orderNum = "14", width = 10, replace = {"微信_WECHAT", "支付宝_ALIPAY", "无_null"})
    private String payMethod;

    @Excel(name = "支付时间", orderNum = "15", width = 20)
    private String payTime;

    @Excel(name = "交易流水号", orderNum = "16", width = 30)
    private String bankTradeNo;

    @Excel(name = "支付订单号", orderNum = "17", width = 30)
    private String orderSeq;

    @Excel(name = "发货药师", orderNum = "18", width = 10)
    private String sender;

    @Excel(name = "发货时间", orderNum = "19", width = 20)
    private String sendTime;

    @ApiModelProperty(value = "药品名称")
    private String drugName;

    @ApiModelProperty(value = "药品规格")
    private String drugSpec;

    @ApiModelProperty(value = "生产企业")
    private String manufacturer;

    @ApiModelProperty(value = "频次描述")
    private String frequencyDesc;

    @ApiModelProperty(value = "用法描述")
    private String usageDesc;

    @ApiModelProperty(value = "单次剂量数量")
    private BigDecimal singleDose;

    @ApiModelProperty(value = "剂量单位")
    private String measureUnit;

    @ApiModelProperty(value = "取药量")
    private String amount;

    @ApiModelProperty(value = "单价")
    private String unitPrice;

    @ApiModelProperty(value = "总价")
    private String totalPrice;
}
