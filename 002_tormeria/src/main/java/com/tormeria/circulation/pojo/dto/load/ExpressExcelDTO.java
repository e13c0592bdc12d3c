/*
 * Describes one exported row of prescription shipping data for an EasyPoi Excel sheet, covering
 * the prescription, recipient, doctor, payment and dispatch details. Each @Excel field becomes a
 * column placed by its orderNum. needMerge on every scalar column makes the cell span vertically
 * over all the sub-rows written for the nested drug-detail list. That list supplies the right-most
 * columns, one row per item. Lombok @Data generates the getters and setters used to fill and read
 * the fields.
 */
package com.tormeria.circulation.pojo.dto.load;

import cn.afterturn.easypoi.excel.annotation.Excel;
import cn.afterturn.easypoi.excel.annotation.ExcelCollection;

import io.swagger.annotations.ApiModel;
import lombok.Data;

import java.util.List;

/**
 * The ApiModel text only labels the type in Swagger docs. payMethod's replace pairs map the stored
 * codes WECHAT, ALIPAY or the text null to the shown Chinese labels on export; other codes pass
 * through. For example, a row whose list holds three drugs spans three sheet rows, with recipeNo
 * merged across them.
 */
@ApiModel("导出收件信息数据返回对象")
@Data
public class ExpressExcelDTO {

    /**
     * 处方号
     */
    @Excel(name = "处方订单编号", orderNum = "1", width = 25, needMerge = true)
    private String recipeNo;

    /**
     * 开具时间
     */
    @Excel(name = "开具时间", orderNum = "2", width = 20, needMerge = true)
    private String obtainTime;



    /**
     * 物流单号
     */
    @Excel(name = "物流单号", orderNum = "4", width = 20, needMerge = true)
    private String mainNo;

    /**
     * 代办人姓名
     */
    @Excel(name = "收件人", orderNum = "5", width = 10, needMerge = true)
    private String destName;

    /**
     * 代办人电话
     */
    @Excel(name = "收件电话", orderNum = "6", width = 15, needMerge = true)
    private String destPhone;

    /**
     * 代办人地址
     */
    @Excel(name = "收件地址", orderNum = "7", width = 35, needMerge = true)
    private String destAddress;

    /**
     * 处方中诊断代码
     */
    @Excel(name = "诊断说明", orderNum = "8", width = 25, needMerge = true)
    private String diagnostic;

    /**
     * 患者就诊卡号
     */
    @Excel(name = "患者就诊卡号", orderNum = "9", width = 15, needMerge = true)
    private String patientNo;

    /**
     * 开方医生姓名
     */
    @Excel(name = "医生姓名", orderNum = "10", width = 10, needMerge = true)
    private String presDoctorName;
    /**
     * 医生工号
     */
    @Excel(name = "医生工号", orderNum = "11", width = 15, needMerge = true)
    private String presDoctorCode;

    /**
     * 医生电话
     */
    @Excel(name = "医生联系电话", orderNum = "12", width = 20, needMerge = true)
    private String presDoctorPhone;

    /**
     * 处方总金额(药品)
     */
    @Excel(name = "药品金额", orderNum = "13", width = 10, numFormat = "0.00", needMerge = true)
    private String drugPayAmount;


    /**
     * 支付方式
     */
    @Excel(name = "支付方式", orderNum = "14", width = 10,replace = {"微信_WECHAT","支付宝_ALIPAY","无_null"}, needMerge = true)
    private String payMethod;

    /**
     * 支付时间
     */
    @Excel(name = "支付时间", orderNum = "15", width = 20,needMerge = true)
    private String payTime;

    /**
     * 支付交易流水号
     */
    @Excel(name = "交易流水号", orderNum = "16", width = 30, needMerge = true)
    private String bankTradeNo;

    /**
     * 订单号
     */
    @Excel(name = "支付订单号", orderNum = "17", width = 30, needMerge = true)
    private String orderSeq;

    /**
     * sender
     */
    @Excel(name = "发货药师", orderNum = "18", width = 10, needMerge = true)
    private String sender;
    /**
     * sendTime
     */
    @Excel(name = "发货时间", orderNum = "19", width = 20, needMerge = true)
    private String sendTime;

    /**
     * 处方明细
     */
    @ExcelCollection(name = "", orderNum = "20")
    private List<DrugDetailReceiveDTO> drugDetailReceiveDTOList;

}
