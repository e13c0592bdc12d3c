/*
 * Carries one online drug purchase: the prescribing hospital, the patient's details, the
 * prescription images, whether the drugs come from the shopping cart, and the drugs with their
 * quantities as CommerceCreateMainDrugListVO entries. The accessors only read and assign fields,
 * with no validation or defaults. List setters and getters pass the same list object through, so a
 * caller who changes a list after setting it also changes this object's contents.
 */
package com.tormeria.circulation.pojo.vo.main;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 电商购药对象
 */
@ApiModel("电商购药对象")
public class CommerceCreateMainVO {

    @ApiModelProperty(value = "开方医院id")
    private String organId;

    @ApiModelProperty(value = "开方医院名称")
    private String organName;

    @ApiModelProperty(value = "患者id")
    private String patientId;


    /**
     * Kept as raw text, and nothing here parses or checks the yyyy-MM-dd pattern, so whatever
     * consumes it must convert it and deal with bad input.
     */
    @ApiModelProperty(value = "下次购药时间 yyyy-MM-dd")
    private String nextBuyTimeString;


    /**
     * Boxed Integer, so a missing age stays null, which is distinct from an age of zero.
     */
    @ApiModelProperty(value = "患者年龄")
    private Integer patientAge;


    @ApiModelProperty(value = "患者名称")
    private String patientName;


    @ApiModelProperty(value = "患者电话")
    private String patientPhone;

    /**
     * Coded 1 for male and 2 for female; this class does not reject other numbers or null.
     */
    @ApiModelProperty(value = "患者性别  1 男 2 女 ")
    private Integer patientSex;

    /**
     * Holds the prescription picture addresses in the order the caller supplies them.
     */
    @ApiModelProperty(value = "处方图片集合")
    private List<String> prescriptionImageUrls;

    /**
     * A 0/1 integer flag rather than a Boolean, so anything other than 0 or 1, or null, passes
     * through unchecked.
     */
    @ApiModelProperty(value = "是否为 购物车药品  0 否 1 是")
    private Integer isShoppingCart;

    /**
     * Each entry pairs a drug id with a purchase quantity.
     */
    @ApiModelProperty(value = "电商购药 药品列表")
    private List<CommerceCreateMainDrugListVO> drugListVOS;


    public String getOrganId() {
        return organId;
    }

    public String getOrganName() {
        return organName;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getNextBuyTimeString() {
        return nextBuyTimeString;
    }

    public Integer getPatientAge() {
        return patientAge;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public Integer getPatientSex() {
        return patientSex;
    }

    public List<String> getPrescriptionImageUrls() {
        return prescriptionImageUrls;
    }

    public Integer getIsShoppingCart() {
        return isShoppingCart;
    }

    public List<CommerceCreateMainDrugListVO> getDrugListVOS() {
        return drugListVOS;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setNextBuyTimeString(String nextBuyTimeString) {
        this.nextBuyTimeString = nextBuyTimeString;
    }

    public void setPatientAge(Integer patientAge) {
        this.patientAge = patientAge;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public void setPatientSex(Integer patientSex) {
        this.patientSex = patientSex;
    }

    public void setPrescriptionImageUrls(List<String> prescriptionImageUrls) {
        this.prescriptionImageUrls = prescriptionImageUrls;
    }

    public void setIsShoppingCart(Integer isShoppingCart) {
        this.isShoppingCart = isShoppingCart;
    }

    public void setDrugListVOS(List<CommerceCreateMainDrugListVO> drugListVOS) {
        this.drugListVOS = drugListVOS;
    }
}
