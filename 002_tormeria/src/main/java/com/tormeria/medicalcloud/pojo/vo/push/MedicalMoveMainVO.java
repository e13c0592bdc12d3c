/*
 * Holds one prescription push as a mutable bean. It carries a few integer flags and type codes,
 * then nested push objects for the prescription header, dispensing, diagnosis, extension, detail
 * lines, audit, outpatient link, remarks and logistics. Four parts carry @NotNull, so a Bean
 * Validation pass over an instance rejects it when any of them is null, while the rest may be
 * absent. There is no other logic: each field has a plain getter and setter, and nothing checks
 * one field against another, such as isHaveAudit against drugTJAuditEntity or isCallBack against
 * callBackUrl.
 */
package com.tormeria.medicalcloud.pojo.vo.push;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * isHaveAudit and isCallBack start at 0, so a newly built instance reads 0 for them until a setter
 * assigns another value, including null.
 */
public class MedicalMoveMainVO {

    /**
     * 是否有审方信息：  0 无   1 有
     */
    private Integer isHaveAudit =0;

    /**
     * 是否推送病历 0 否  1 是
     */
    private Integer isCallBack=0;

    /**
     * 病历推送链接
     */
    private String callBackUrl;
    /**
     * 药品来源
     */
    private Integer sourceType;

    /**
     * 推送处方医院平台类型
     */
    private Integer hospitalSourceType;

    /**
     * 操作类型
     */
    private Integer operateType;

    /**
     * The annotation only documents the codes for the API docs; the field is an unchecked Integer,
     * and any value outside the listed ones is stored as is.
     */
    @ApiModelProperty(value = "处方类型：0 普通处方  1 景一医保双通道  2 极速购药 3 电商处方 4 惠而康  other 普通处方")
    private Integer prescriptionType;
    /**
     * 处方信息
     */
    @NotNull(message = "处方信息不能为空")
    private DrugMainEntityPushVO drugMainEntity;

    /**
     * 处方取药信息
     */
    @NotNull(message = "处方信息不能为空")
    private DrugPrescriptionEntityPushVO drugPrescriptionEntity;


    /**
     * 诊断信息
     */
    @NotNull(message = "诊断信息不能为空")
    private DiagnosticEntityPushVO diagnosticEntity;

    /**
     * 扩展信息
     */
    private DrugExtendEntityPushVO drugExtendEntity;

    /**
     * 处方详情信息
     */
    @NotNull(message = "处方详情不能为空")
    private List<DrugDetailEntityPushVO> drugDetailEntity;

    /**
     * 审方信息
     */
    private DrugTJAuditEntityPushVO drugTJAuditEntity;

    /**
     * 处方与就诊流水号关联
     */
    private MosOutpatientMainRelEntityPushVO mosOutpatientMainRelEntity;


    /**
     * 病历中的处方备注
     */
    private DrugRemarkEntityPushVO drugRemarkEntity;

    /**
     * 处方对应备注信息，一个处方可存在多条
     */
    private List<DrugRemarkEntityPushVO> drugRemarkEntitys;

    /**
     * 物流信息
     */
    private DrugLogisticsOrderEntityPushVO drugLogisticsOrderEntityPushVO;


    public Integer getIsHaveAudit() {
        return isHaveAudit;
    }

    public Integer getIsCallBack() {
        return isCallBack;
    }

    public String getCallBackUrl() {
        return callBackUrl;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public Integer getHospitalSourceType() {
        return hospitalSourceType;
    }

    public Integer getOperateType() {
        return operateType;
    }

    public Integer getPrescriptionType() {
        return prescriptionType;
    }

    public DrugMainEntityPushVO getDrugMainEntity() {
        return drugMainEntity;
    }

    public DrugPrescriptionEntityPushVO getDrugPrescriptionEntity() {
        return drugPrescriptionEntity;
    }

    public DiagnosticEntityPushVO getDiagnosticEntity() {
        return diagnosticEntity;
    }

    public DrugExtendEntityPushVO getDrugExtendEntity() {
        return drugExtendEntity;
    }

    public List<DrugDetailEntityPushVO> getDrugDetailEntity() {
        return drugDetailEntity;
    }

    public DrugTJAuditEntityPushVO getDrugTJAuditEntity() {
        return drugTJAuditEntity;
    }

    public MosOutpatientMainRelEntityPushVO getMosOutpatientMainRelEntity() {
        return mosOutpatientMainRelEntity;
    }

    public DrugRemarkEntityPushVO getDrugRemarkEntity() {
        return drugRemarkEntity;
    }

    public List<DrugRemarkEntityPushVO> getDrugRemarkEntitys() {
        return drugRemarkEntitys;
    }

    /**
     * Under JavaBeans naming this accessor exposes the property as drugLogisticsOrderEntityPushVO,
     * which keeps the PushVO suffix that the other nested parts drop from their property names.
     */
    public DrugLogisticsOrderEntityPushVO getDrugLogisticsOrderEntityPushVO() {
        return drugLogisticsOrderEntityPushVO;
    }

    /**
     * Passing null here replaces the default 0 with null, because the setter assigns without any
     * check.
     */
    public void setIsHaveAudit(Integer isHaveAudit) {
        this.isHaveAudit = isHaveAudit;
    }

    public void setIsCallBack(Integer isCallBack) {
        this.isCallBack = isCallBack;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public void setHospitalSourceType(Integer hospitalSourceType) {
        this.hospitalSourceType = hospitalSourceType;
    }

    public void setOperateType(Integer operateType) {
        this.operateType = operateType;
    }

    public void setPrescriptionType(Integer prescriptionType) {
        this.prescriptionType = prescriptionType;
    }

    public void setDrugMainEntity(DrugMainEntityPushVO drugMainEntity) {
        this.drugMainEntity = drugMainEntity;
    }

    public void setDrugPrescriptionEntity(DrugPrescriptionEntityPushVO drugPrescriptionEntity) {
        this.drugPrescriptionEntity = drugPrescriptionEntity;
    }

    public void setDiagnosticEntity(DiagnosticEntityPushVO diagnosticEntity) {
        this.diagnosticEntity = diagnosticEntity;
    }

    public void setDrugExtendEntity(DrugExtendEntityPushVO drugExtendEntity) {
        this.drugExtendEntity = drugExtendEntity;
    }

    public void setDrugDetailEntity(List<DrugDetailEntityPushVO> drugDetailEntity) {
        this.drugDetailEntity = drugDetailEntity;
    }

    public void setDrugTJAuditEntity(DrugTJAuditEntityPushVO drugTJAuditEntity) {
        this.drugTJAuditEntity = drugTJAuditEntity;
    }

    public void setMosOutpatientMainRelEntity(MosOutpatientMainRelEntityPushVO mosOutpatientMainRelEntity) {
        this.mosOutpatientMainRelEntity = mosOutpatientMainRelEntity;
    }

    /**
     * drugRemarkEntity and drugRemarkEntitys are separate fields, and nothing here keeps the
     * single remark in step with the list.
     */
    public void setDrugRemarkEntity(DrugRemarkEntityPushVO drugRemarkEntity) {
        this.drugRemarkEntity = drugRemarkEntity;
    }

    public void setDrugRemarkEntitys(List<DrugRemarkEntityPushVO> drugRemarkEntitys) {
        this.drugRemarkEntitys = drugRemarkEntitys;
    }

    public void setDrugLogisticsOrderEntityPushVO(DrugLogisticsOrderEntityPushVO drugLogisticsOrderEntityPushVO) {
        this.drugLogisticsOrderEntityPushVO = drugLogisticsOrderEntityPushVO;
    }
}
