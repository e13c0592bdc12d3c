package com.tormeria.three.hismain.push;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;

/**
 * HIS通过平台提供文档传入的处方对象
 */
@Getter
@Setter
@ApiModel(value = "HIS通过平台提供文档传入的处方对象")
public class PlatformPushMainRequestVO {
    /**
     * 处方号 必填
     */
    @NotBlank(message = "处方号不能为空")
    @ApiModelProperty(value = "处方号")
    private String presNo;

    /**
     * 渠道Id
     */
    @NotBlank(message = "渠道id不能为空")
    @ApiModelProperty(value = "渠道id")
    private String channelId;

    /**
     * 第三方患者id
     */
    @ApiModelProperty(value = "第三方患者id")
    private String threePatientId;

    /**
     * 患者姓名
     */
    @ApiModelProperty(value = "患者姓名")
    private String patientName;

    /**
     * 患者电话
     */
    @ApiModelProperty(value = "患者电话")
    private String patientPhone;

    /**
     * 患者身份证
     */
    @NotBlank(message = "患者身份证不能为空")
    @ApiModelProperty(value = "患者身份证")
    private String patientIDCard;

    /**
     * 患者性别
     */
    @ApiModelProperty(value = "患者性别")
    private Integer patientSex;

    /**
     * 患者生日
     */
    @ApiModelProperty(value = "患者生日 yyyy-MM-dd")
    private String patientBirthDay;

    /**
     * 患者年龄
     */
    @ApiModelProperty(value = "患者年龄")
    private Integer patientAge;

    /**
     * 患者就诊卡号
     */
    @ApiModelProperty(value = "患者就诊卡号")
    private String patientVisitNo;

    /**
     * 患者病例号
     */
    @ApiModelProperty(value = "患者病例号")
    private String patientMedicalRecordNo;

    /**
     * 医嘱总金额
     */
    @ApiModelProperty(value = "医嘱总金额")
    private String totalMoney;

    /**
     * 医嘱备注说明
     */
    @ApiModelProperty(value = "医嘱备注说明")
    private String description;

    /**
     * 开方科室编码
     */
    @ApiModelProperty(value = "开方科室编码")
    private String deptCode;

    /**
     * 开方科室名称
     */
    @ApiModelProperty(value = "开方科室名称")
    private String deptName;

    /**
     * 开方医生手机号
     */
    @ApiModelProperty(value = "开方医生手机号")
    private String doctorPhone;

    /**
     * 开方医生姓名
     */
    @ApiModelProperty(value = "开方医生姓名")
    private String doctorName;

    /**
     * 开方医生code
     */
    @ApiModelProperty(value = "开方医生code")
    private String doctorCode;

    /**
     * 开方医生签名图片网址
     */
    @ApiModelProperty(value = "开方医生签名图片网址")
    private String doctorCaSign;

    /**
     * 审方药师姓名
     */
    @ApiModelProperty(value = "审方药师姓名")
    private String auditDoctorName;

    /**
     * 审核药师code
     */
    @ApiModelProperty(value = "审核药师code")
    private String auditDoctorCode;

    /**
     * 开具处方的时间
     */
    @ApiModelProperty(value = "开具处方的时间")
    private String createTime;

    /**
     * 处方医保备案号
     */
    @ApiModelProperty(value = "处方医保备案号")
    private String recipeRecordNo;

    /**
     * 处方类型 1 西药  2 中药
     */
    @ApiModelProperty(value = "处方类型 1 西药 2 中药")
    private Integer mainType;

    /**
     * 处方有效期
     */
    @ApiModelProperty(value = "处方有效期")
    private String effectiveTime;

    /**
     * 是否经过合理用药
     */
    @ApiModelProperty(value = "是否经过合理用药")
    private String rationalFlag;

    /**
     * 审核药师签名图片网址
     */
    @ApiModelProperty(value = "审核药师签名图片网址")
    private String pharmacistSignUrl;

    /**
     * 诊断列表
     */
    @ApiModelProperty(value = "诊断列表")
    private List<PlatformPushMainDiseaseRequestVO> diseaseInfo;

    /**
     * 药品集合
     */
    @Valid
    @ApiModelProperty(value = "药品集合")
    private List<PlatformPushMainDrugListRequestVO> drugData;


    /**
     * 药房Id
     */
    @ApiModelProperty(value = "药房Id")
    private String storeId;


}
