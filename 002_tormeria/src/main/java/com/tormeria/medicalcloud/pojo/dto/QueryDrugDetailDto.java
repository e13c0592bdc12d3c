package com.tormeria.medicalcloud.pojo.dto;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 导出处方药品明细查询结果
 */
@Data
public class QueryDrugDetailDto {

    /**
     * 处方编号
     */
    private String presCode;
    /**
     * 处方状态
     */
    private Integer itemStatus;
    /**
     * 患者姓名
     */
    private String patientName;
    /**
     * 患者性别
     */
    private Short patientGender;
    /**
     * 患者年龄
     */
    private Integer patientAge;
    /**
     * 就诊卡号
     */
    private String patientNo;
    /**
     * 患者手机号
     */
    private String patientPhone;
    /**
     * 患者证件号
     */
    private String patientCredNo;
    /**
     * 开方医生姓名
     */
    private String presDoctorName;
    /**
     * 开方医生编码
     */
    private String presDoctorCode;
    /**
     * 开方医生手机号
     */
    private String presDoctorPhone;
    /**
     * 开方机构名称
     */
    private String presOrganName;
    /**
     * 开方科室名称
     */
    private String presDeptName;
    /**
     * 开方时间
     */
    private Date xCreateTime;
    /**
     * 药房名称
     */
    private String storeName;
    /**
     * 药商名称
     */
    private String pharmaceuticalCompanyName;
    /**
     * 药品名称
     */
    private String drugName;
    /**
     * 药品规格
     */
    private String drugSpec;
    /**
     * 生产企业
     */
    private String manufacturer;
    /**
     * 单次剂量
     */
    private BigDecimal singleDose;
    /**
     * 剂量单位
     */
    private String measureUnit;
    /**
     * 用法
     */
    private String usageDesc;
    /**
     * 频次
     */
    private String frequencyDesc;
    /**
     * 数量
     */
    private BigDecimal amount;
    /**
     * 单价
     */
    private BigDecimal unitPrice;
    /**
     * 总价
     */
    private BigDecimal totalPrice;
    /**
     * 支付流水号
     */
    private String bankTradeNo;
}
