/*
 * Holds one exported spreadsheet row describing a drug line of a prescription together with its
 * patient, prescribing doctor, organisation, pharmacy, supplier and payment reference. Easypoi
 * reads the @Excel annotations: name is the header text, orderNum fixes the column position from 0
 * to 24 and width sets the column width. Lombok @Data supplies the getters and setters the
 * exporter calls.
 */
package com.tormeria.circulation.utils.medicalcloud.excel;

import cn.afterturn.easypoi.excel.annotation.Excel;

import lombok.Data;

/**
 * Easypoi export row: one drug of one prescription order, columns in orderNum order.
 */
@Data
public class DrugDetailExcel {

    /**
     * The serial-number column holds text, so whatever string the caller sets is written
     * unchanged.
     */
    @Excel(name = "序号", orderNum = "0", width = 8)
    private String id;

    @Excel(name = "处方编号", orderNum = "1", width = 25)
    private String presCode;

    @Excel(name = "处方状态", orderNum = "2", width = 12)
    private String itemStatus;

    @Excel(name = "患者姓名", orderNum = "3", width = 12)
    private String patientName;

    @Excel(name = "性别", orderNum = "4", width = 8)
    private String patientGender;

    /**
     * Age is the one Integer column; every other field is a String, so dates, quantities and
     * prices must arrive already formatted by whoever fills the row.
     */
    @Excel(name = "年龄", orderNum = "5", width = 8)
    private Integer patientAge;

    @Excel(name = "就诊卡号", orderNum = "6", width = 20)
    private String patientNo;

    @Excel(name = "患者手机号", orderNum = "7", width = 15)
    private String patientPhone;

    @Excel(name = "身份证号", orderNum = "8", width = 22)
    private String patientCredNo;

    @Excel(name = "开方医生", orderNum = "9", width = 12)
    private String presDoctorName;

    @Excel(name = "医生工号", orderNum = "10", width = 12)
    private String presDoctorCode;

    @Excel(name = "医生手机号", orderNum = "11", width = 15)
    private String presDoctorPhone;

    @Excel(name = "开方机构", orderNum = "12", width = 20)
    private String presOrganName;

    @Excel(name = "开方科室", orderNum = "13", width = 15)
    private String presDeptName;

    @Excel(name = "开方时间", orderNum = "14", width = 20)
    private String recipeDate;

    @Excel(name = "药店名称", orderNum = "15", width = 20)
    private String storeName;

    @Excel(name = "药企名称", orderNum = "16", width = 20)
    private String pharmaceuticalCompanyName;

    @Excel(name = "药品名称", orderNum = "17", width = 20)
    private String drugName;

    @Excel(name = "规格", orderNum = "18", width = 15)
    private String drugSpec;

    @Excel(name = "生产厂家", orderNum = "19", width = 25)
    private String manufacturer;

    @Excel(name = "用法用量", orderNum = "20", width = 30)
    private String drugUsage;

    @Excel(name = "数量", orderNum = "21", width = 8)
    private String amount;

    @Excel(name = "单价", orderNum = "22", width = 10)
    private String unitPrice;

    @Excel(name = "总价", orderNum = "23", width = 10)
    private String totalPrice;

    @Excel(name = "支付流水号", orderNum = "24", width = 30)
    private String bankTradeNo;
}
