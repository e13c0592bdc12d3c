/*
 * Describes one prescription order as a row for an EasyPOI Excel export. The annotated String
 * fields become columns in orderNum order, and the drug detail list expands into sub-rows beneath
 * the order. Every order-level column sets needMerge, so its cell is merged vertically across all
 * drug rows of that order, and each order value appears only once.
 */
package com.tormeria.circulation.pojo.dto.load;

import cn.afterturn.easypoi.excel.annotation.Excel;
import cn.afterturn.easypoi.excel.annotation.ExcelCollection;

import io.swagger.annotations.ApiModel;

import lombok.Data;

import java.util.List;

/**
 * @description: 导出订单信息数据返回对象
 */
@Data
@ApiModel(value = "导出订单信息数据返回对象")
public class MainExcelInfoDTO {

    /**
     * orderNum fixes the column position, from 0 for this field up to 18, before the drug columns.
     */
    @Excel(name = "处方编号", orderNum = "0", width = 15, needMerge = true)
    private String recipeNo;

    @Excel(name = "订单状态", orderNum = "1", width = 10, needMerge = true)
    private String itemStatus;

    @Excel(name = "患者姓名", orderNum = "2", width = 10, needMerge = true)
    private String patientName;

    /**
     * replace maps stored codes to labels on export, so a value of "1" is written as 男 and "2" as
     * 女.
     */
    @Excel(name = "性别", orderNum = "3", width = 10, needMerge = true, replace = {"男_1", "女_2"})
    private String patientGender;

    @Excel(name = "年龄", orderNum = "4", width = 10, needMerge = true)
    private String patientAge;

    @Excel(name = "就诊卡号", orderNum = "5", width = 15, needMerge = true)
    private String patientNo;

    @Excel(name = "账号IF/手机号", orderNum = "6", width = 15, needMerge = true)
    private String patientPhone;

    @Excel(name = "身份证号", orderNum = "7", width = 25, needMerge = true)
    private String patientCredNo;

    @Excel(name = "医生姓名", orderNum = "8", width = 10, needMerge = true)
    private String presDoctorName;

    @Excel(name = "医生工号", orderNum = "9", width = 15, needMerge = true)
    private String presDoctorCode;

    @Excel(name = "医生电话", orderNum = "10", width = 15, needMerge = true)
    private String presDoctorPhone;

    @Excel(name = "所属医院", orderNum = "11", width = 25, needMerge = true)
    private String hospitalName;

    @Excel(name = "所属科室", orderNum = "12", width = 20, needMerge = true)
    private String presDeptName;

    @Excel(name = "开具时间", orderNum = "13", width = 20, needMerge = true)
    private String obtainTime;

    @Excel(name = "药房", orderNum = "14", width = 20, needMerge = true)
    private String storeName;

    @Excel(name = "药商", orderNum = "15", width = 20, needMerge = true)
    private String pharmaceuticalCompanyName;

    /**
     * The amount is held as a String, and numFormat asks for a two-decimal pattern such as 12.50.
     */
    @Excel(name = "支付金额", orderNum = "16", width = 10, needMerge = true, numFormat = "0.00")
    private String drugPayAmount;

    @Excel(name = "支付流水号", orderNum = "17", width = 30, needMerge = true)
    private String bankTradeNo;

    @Excel(name = "处方来源", orderNum = "18", width = 30, needMerge = true)
    private String prescriptionSource;

    /**
     * Each list element becomes its own row, with its columns placed after order 18.
     */
    @ExcelCollection(name = "", orderNum = "19")
    private List<DrugDetailExcelInfoDTO> drugDetailExcelInfoDTOList;
}
