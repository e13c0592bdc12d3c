/*
 * Defines one exported prescription row for an EasyPOI spreadsheet: each scalar field becomes a
 * column placed by its orderNum, from 0 to 14, and the drug list adds further columns at position
 * 15, after the patient, doctor, store and city columns. Every scalar column sets needMerge, so a
 * prescription with several drug entries spans several sheet rows and its shared cells are merged
 * vertically into one.
 */
package com.tormeria.circulation.pojo.dto.load;

import cn.afterturn.easypoi.excel.annotation.Excel;
import cn.afterturn.easypoi.excel.annotation.ExcelCollection;

import io.swagger.annotations.ApiModel;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field. On export, the
 * gender replace pairs turn a stored 1 into 男 and a stored 2 into 女. The width values give
 * identifier-style columns such as recipe and ID numbers 25 and the diagnosis 30.
 */
@Data
@ApiModel("导出订单信息数据返回对象")
public class MainExcelDTO {

    /**
     * 处方单号
     */
    @Excel(name = "处方编号", orderNum = "0", width = 25, needMerge = true)
    private String recipeNo;

    /**
     * 患者姓名
     */
    @Excel(name = "患者姓名", orderNum = "1", width = 10, needMerge = true)
    private String patientName;

    /**
     * 性别
     */
    @Excel(name = "性别", orderNum = "2", width = 10,needMerge = true,replace = {"男_1","女_2"})
    private String patientGender;

    /**
     * 年龄
     */
    @Excel(name = "年龄", orderNum = "3", width = 10, needMerge = true)
    private String patientAge;

    /**
     * 就诊卡号
     */
    @Excel(name = "就诊卡号", orderNum = "4", width = 25, needMerge = true)
    private String patientNo;

    /**
     * 账号/手机号
     */
    @Excel(name = "账号IF/手机号", orderNum = "5", width = 15, needMerge = true)
    private String patientPhone;

    /**
     * 身份证号
     */
    @Excel(name = "身份证号", orderNum = "6", width = 25, needMerge = true)
    private String patientCredNo;

    /**
     * 医生姓名
     */
    @Excel(name = "医生姓名", orderNum = "7", width = 10, needMerge = true)
    private String presDoctorName;

    /**
     * 所属医院
     */
    @Excel(name = "所属医院", orderNum = "8", width = 25, needMerge = true)
    private String hospitalName;

    /**
     * 药房
     */
    @Excel(name = "药房", orderNum = "9", width = 20, needMerge = true)
    private String storeName;

    /**
     * 药商
     */
    @Excel(name = "药商", orderNum = "10", width = 20, needMerge = true)
    private String pharmaceuticalCompanyName;

    /**
     * 开具时间
     */
    @Excel(name = "开具时间", orderNum = "11", width = 20, needMerge = true)
    private String obtainTime;

    /**
     * 诊断信息
     */
    @Excel(name = "诊断", orderNum = "12", width = 30, needMerge = true)
    private String diagnostic;

    /**
     * 核对时间
     */
    @Excel(name = "日期", orderNum = "13", width = 20, needMerge = true)
    private String verifyTime;

    /**
     * 城市
     */
    @Excel(name = "地市", orderNum = "14", width = 15, needMerge = true)
    private String city;

    /**
     * 药品信息集合
     */
    @ExcelCollection(name = "",orderNum = "15")
    private List<MainDrugExcelDTO> mainDrugExcelDTOList;
}
