/*
 * Returns one prescription's full detail to API clients as a flat bean covering the prescription,
 * patient, prescribing doctor, reviewing pharmacist, audit outcome, delivery, logistics, payment
 * and drug lists. Lombok @Data generates getters, setters, equals, hashCode and toString. No field
 * is final, so the class keeps a no-argument constructor, and callers build it empty and fill the
 * fields one by one. The Swagger annotations only feed generated API documentation and do not
 * change serialization or validation.
 */
package com.tormeria.circulation.pojo.vo.circulation;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 通用处方详情返回对象
 */
@ApiModel("通用处方详情返回对象")
@Data
public class PrescriptionDetailRespVO {

    @ApiModelProperty("appCode")
    private String presOrgan;

    @ApiModelProperty("appCode")
    private String appCode;
    /*------------------------------处方信息------------------------------------*/
    @ApiModelProperty("医院标识")
    private String hospitalNameFirstLetter;

    @ApiModelProperty("医院logo")
    private String logo;

    @ApiModelProperty("处方ID")
    private String mainId;

    @ApiModelProperty("处方号")
    private String recipeNo;

    @ApiModelProperty("开具时间")
    private String obtainTime;
    /*------------------------------患者信息------------------------------------*/
    @ApiModelProperty("患者ID")
    private String patientId;

    @ApiModelProperty("患者姓名")
    private String patientName;

    /**
     * Age is text rather than a number, so whatever format the producer writes passes through
     * unchanged; parse it before doing any arithmetic.
     */
    @ApiModelProperty("患者年龄")
    private String patientAge;

    @ApiModelProperty("患者性别")
    private String patientGender;

    @ApiModelProperty("患者手机号")
    private String patientPhone;

    @ApiModelProperty("患者身份证号")
    private String patientCredNo;

    @ApiModelProperty("就诊卡号")
    private String patientNo;

    /**
     * The field is a plain String, so values outside the documented codes are still accepted and
     * must be handled by readers.
     */
    @ApiModelProperty("就诊卡类型 【0 自费 3 医保】")
    private String patientNoType;

    @ApiModelProperty("门诊号/病案号")
    private String medicalRecordNo;

    /*------------------------------开单医生信息----------------------------------*/
    @ApiModelProperty("开单医生ID")
    private String presDoctorId;

    /**
     * The other time fields are strings, but this one is a Long and has no Swagger description, so
     * its unit and epoch are not stated in this class.
     */
    private Long expireTime;
    @ApiModelProperty("开单医生工号")
    private String presDoctorCode;

    @ApiModelProperty("开单医生姓名")
    private String presDoctorName;

    @ApiModelProperty("开单医生电话")
    private String presDoctorPhone;

    @ApiModelProperty("所属科室")
    private String presDeptName;

    @ApiModelProperty("所属医院")
    private String hospitalName;

    /*------------------------------审核药师----------------------------------*/
    @ApiModelProperty("审核药师")
    private String verifier;

    @ApiModelProperty("审核药师工号")
    private String verifierCode;

    @ApiModelProperty("审核药师电话")
    private String verifierPhone;

    @ApiModelProperty("审核药师所属科室")
    private String verifierDeptName;

    @ApiModelProperty("审核药师所属医院")
    private String verifierOrganName;


    /*------------------------------审核状态----------------------------------*/
    @ApiModelProperty("审核结果状态值")
    private Integer auditStatus;

    /**
     * Nothing in this class ties this text to auditStatus, so when changing one, update the other
     * so the two do not disagree.
     */
    @ApiModelProperty("审核结果")
    private String auditStatusMsg;

    @ApiModelProperty("审核结论")
    private String verifyRemark;

    @ApiModelProperty("审核时间")
    private String verifyTime;

    /*-------------------------------处方信息----------------------------------*/
    @ApiModelProperty("处方状态")
    private Integer itemStatus;

    @ApiModelProperty("处方诊断说明")
    private String diagnostic;

    @ApiModelProperty("处方备注")
    private String presRemark;

    /**
     * This amount and the payment amounts below are Strings, so their scale and rounding come from
     * whoever fills them; convert them to BigDecimal before any sum or comparison.
     */
    @ApiModelProperty("药品总价")
    private String price;

    @ApiModelProperty("电子处方HTML地址")
    private String htmlUrl;

    @ApiModelProperty("取药码")
    private String fetchMedicalCode;

    @ApiModelProperty("药商名称")
    private String pharmaceuticalCompanyName;

    @ApiModelProperty("药房名称")
    private String storeName;

    @ApiModelProperty("药房编码")
    private String storeCode;

    @ApiModelProperty("发票抬头")
    private String invoiceTitle;

    @ApiModelProperty("发票税号")
    private String invoiceNo;

    @ApiModelProperty("收件人")
    private String destName;

    @ApiModelProperty("联系电话")
    private String destPhone;

    @ApiModelProperty("收件地址")
    private String destAddress;


    /*-------------------------------物流信息----------------------------------*/
    @ApiModelProperty("物流公司")
    private String logisticsName;

    @ApiModelProperty("物流单号")
    private String mainNo;

    @ApiModelProperty("配送员")
    private String distributor;

    @ApiModelProperty("配送员联系电话")
    private String distributorPhone;

    @ApiModelProperty("发货药师")
    private String sender;

    @ApiModelProperty("发货时间")
    private String sendTime;

    @ApiModelProperty("发货备注")
    private String sendRemark;

    /**
     * This is a boxed Integer, so it can be null; check for null before comparing it with 1 or 2,
     * or auto-unboxing will throw a NullPointerException.
     */
    @ApiModelProperty("发货类型 1:手动发货 2:自行配送")
    private Integer sendType;



    @ApiModelProperty("订单类型 【1:自取 2:快递】")
    private Integer orderType;


    @ApiModelProperty("订单编号")
    private String orderSeq;

    /*--------------------------------药品与费用---------------------------------*/

    @ApiModelProperty("订单状态")
    private Integer orderStatus;

    @ApiModelProperty("订单状态信息")
    private String orderStatusMsg;

    /**
     * Nothing here keeps this count equal to the size of drugDetailData, so set both when the drug
     * list changes.
     */
    @ApiModelProperty("药品种类数量")
    private Integer drugKind;

    @ApiModelProperty("药品支付时间")
    private String drugPayTime;

    @ApiModelProperty("药品支付方式")
    private String drugPayMethod;

    @ApiModelProperty("药品支付金额")
    private String drugPayAmount;

    @ApiModelProperty("订单应付金额")
    private String orderAmount;

    @ApiModelProperty("支付总金额")
    private String payAmount;

    @ApiModelProperty("物流支付金额")
    private String logisticsPayAmount;

    @ApiModelProperty("药品支付流水号")
    private String drugBankTradeNo;


    /*-------------------------------复杂数据-----------------------------------*/
    @ApiModelProperty("药品信息")
    private List<PresDrugDetailVO> drugDetailData;

    @ApiModelProperty("操作备注信息")
    private List<PresOperationRemarkVO> drugRemarkData;

    @ApiModelProperty("处方图片")
    private List<String> drugImages;

    /**
     * Prescription images are held here as one string, while drugImages holds them as a list. The
     * class does not convert between the two, so readers must use whichever field the producer
     * fills.
     */
    @ApiModelProperty("处方图片")
    private String mainImageUrls;

    /**
     * A null value counts as 1, a circulation-platform order, so test for 2 rather than for 1 when
     * telling e-commerce orders apart.
     */
    @ApiModelProperty("订单来源判断 1 or null 处方流转平台订单 2 电商订单 ")
    private Integer orderSource;

    @ApiModelProperty("核销状态")
    private Integer writeOffStatus;

    /**
     * This is stored as a String while orderSource is an Integer, so compare it against "1", "2"
     * or "3" as text, not as numbers.
     */
    @ApiModelProperty("处方来源 1线下 2线上 3 电商订单")
    private String prescriptionSource;

}
