/*
 * Links one prescription circulation record (mainId) to a visit. It carries diagnosis text, a
 * purchase-help flag, tags, order and admission identifiers, an app platform code, visit status
 * and the x-prefixed bookkeeping fields. It is a Serializable mutable bean with no logic: getters
 * return stored references and setters overwrite them unchecked. Jackson annotations pin the JSON
 * names of the x-prefixed id and time accessors, while the version and remark accessors rely on
 * Jackson's default naming, so the two groups serialize with different name styles.
 */
package com.tormeria.circulation.pojo.entity;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.Date;

/**
 * 处方流转表与流转信息关联表
 */
public class MosOutpatientMainRelEntity implements Serializable {
    /**
     * Keeps the Java serialization identity fixed across recompiles; changing it makes previously
     * serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -50686951678859490L;
    /**
     * 主键ID
     */
    private String xId;

    /**
     * 处方流转表ID
     */
    private String mainId;

    /**
     * 疾病名称
     */
    private String diseaseLable;

    /**
     * 诊断描述
     */
    private String diseaseDescription;

    /**
     * 是否需要购药帮助 1是 0否
     */
    private String needHelp;

    /**
     * 当前处方信息标签和 类型 多次就诊使用逗号进行分割
     */
    private String tags;

    /**
     * 前置订单号
     */
    private String orderId;

    /**
     * 住院id(his住院流水号)
     */
    private String admissionId;


    /**
     * app平台类型，1首诊云图文,2复诊云问诊,3互联网DTP,4互联网单体 ,5 互联网共享病历,6流转共享病历处方单
    7商保品种推荐处方单 bmo
     */
    private String appCode;

    /**
     * 当前状态
     * 0.默认
     * 1.已去诊
     * 2.已结束
     */
    private Integer status;

    /**
     * 创建时间
     */
    private Date xCreateTime;

    /**
     * 更新时间
     */
    private Date xUpdateTime;

    /**
     * 版本号（用于并发更新）
     */
    private Long xVersion;

    /**
     * 备注
     */
    private String xRemark;

    /**
     * 新增病历号
     */
    private String medicalRecordNo;

    /**
     * 新增hisRegNo
     */
    private String hisRegNo;

    /**
     * 云医院会话id
     */
    private String orderSeq;

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Pins the JSON name to xId for both writing and reading, so the name does not depend on how
     * Jackson derives it from the lowercase-x accessor.
     */
    @JsonGetter("xId")
    public String getxId() {
        return xId;
    }

    @JsonSetter("xId")
    public void setxId(String xId) {
        this.xId = xId;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getDiseaseLable() {
        return diseaseLable;
    }

    public void setDiseaseLable(String diseaseLable) {
        this.diseaseLable = diseaseLable;
    }

    public String getDiseaseDescription() {
        return diseaseDescription;
    }

    public void setDiseaseDescription(String diseaseDescription) {
        this.diseaseDescription = diseaseDescription;
    }

    /**
     * Held as a String, so it matches the text "1" or "0", unlike the Integer status field.
     */
    public String getNeedHelp() {
        return needHelp;
    }

    public void setNeedHelp(String needHelp) {
        this.needHelp = needHelp;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAdmissionId() {
        return admissionId;
    }

    public void setAdmissionId(String admissionId) {
        this.admissionId = admissionId;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @JsonGetter("xCreateTime")
    public Date getxCreateTime() {
        return xCreateTime;
    }

    @JsonSetter("xCreateTime")
    public void setxCreateTime(Date xCreateTime) {
        this.xCreateTime = xCreateTime;
    }

    @JsonGetter("xUpdateTime")
    public Date getxUpdateTime() {
        return xUpdateTime;
    }

    @JsonSetter("xUpdateTime")
    public void setxUpdateTime(Date xUpdateTime) {
        this.xUpdateTime = xUpdateTime;
    }

    /**
     * This getter and its setter, like the remark pair, carry no Jackson name annotation.
     * Jackson's default naming lowercases the leading run of capitals in XVersion, so the JSON
     * property becomes xversion rather than xVersion. Renaming these methods therefore changes the
     * JSON field name.
     */
    public Long getXVersion() {
        return xVersion;
    }

    public void setXVersion(Long xVersion) {
        this.xVersion = xVersion;
    }

    public String getXRemark() {
        return xRemark;
    }

    public void setXRemark(String xRemark) {
        this.xRemark = xRemark;
    }

    public String getMedicalRecordNo() {
        return medicalRecordNo;
    }

    public void setMedicalRecordNo(String medicalRecordNo) {
        this.medicalRecordNo = medicalRecordNo;
    }

    public String getHisRegNo() {
        return hisRegNo;
    }

    public void setHisRegNo(String hisRegNo) {
        this.hisRegNo = hisRegNo;
    }

    public String getOrderSeq() {
        return orderSeq;
    }

    public void setOrderSeq(String orderSeq) {
        this.orderSeq = orderSeq;
    }
}
