/*
 * Holds one prescription as a mutable record extending BaseEntity. It covers prescription and
 * visit identifiers, prescribed and actual amounts, file and page links, and type and flag codes.
 * Each field has a plain getter and setter with no checks or conversions, so values read back as
 * last set, or null if never set.
 */
package com.tormeria.circulation.pojo.entity;

import java.math.BigDecimal;

/**
 * Declares no serialVersionUID. If instances are serialized, the version is computed from the
 * class shape and changes whenever fields are added or removed.
 */
public class DrugPrescriptionEntity extends BaseEntity{
    private String mainId;
    // 处方编号
    private String uniqueId;
    // 就诊流水号
    private String admId;
    // 处方金额
    private BigDecimal price;
    // 实际金额
    private BigDecimal storePrice;
    // 原始处方单路径
    private String ossUrl;
    // 处方详情页路径
    private String htmlUrl;
    // 处方单号
    private String hisRecipeNo;
    // 处方日期
    private String recipeDate;
    // 处方自备自取标记
    private Integer ownFlag;
    // 药剂类型数量
    private Integer drugKindCount;
    // 费用类型
    private Integer feeType;
    // 处方类型
    private Integer presType;
    // 是否成功生成
    private String creatFlag;
    // 处方单图片
    private String mainImageUrls;

    public String getMainId() {
        return mainId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getAdmId() {
        return admId;
    }

    /**
     * price and storePrice are independent; nothing here compares them or derives one from the
     * other.
     */
    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getStorePrice() {
        return storePrice;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getHisRecipeNo() {
        return hisRecipeNo;
    }

    /**
     * The date is a String, so no parsing or format check takes place, and any ordering by it is
     * textual.
     */
    public String getRecipeDate() {
        return recipeDate;
    }

    public Integer getOwnFlag() {
        return ownFlag;
    }

    public Integer getDrugKindCount() {
        return drugKindCount;
    }

    public Integer getFeeType() {
        return feeType;
    }

    public Integer getPresType() {
        return presType;
    }

    /**
     * A String flag, while ownFlag, feeType and presType are Integers, so comparisons against it
     * must use String equality rather than numeric checks.
     */
    public String getCreatFlag() {
        return creatFlag;
    }

    /**
     * Held as one String; this class neither splits it into separate URLs nor validates it.
     */
    public String getMainImageUrls() {
        return mainImageUrls;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setAdmId(String admId) {
        this.admId = admId;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setStorePrice(BigDecimal storePrice) {
        this.storePrice = storePrice;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public void setHisRecipeNo(String hisRecipeNo) {
        this.hisRecipeNo = hisRecipeNo;
    }

    public void setRecipeDate(String recipeDate) {
        this.recipeDate = recipeDate;
    }

    public void setOwnFlag(Integer ownFlag) {
        this.ownFlag = ownFlag;
    }

    public void setDrugKindCount(Integer drugKindCount) {
        this.drugKindCount = drugKindCount;
    }

    public void setFeeType(Integer feeType) {
        this.feeType = feeType;
    }

    public void setPresType(Integer presType) {
        this.presType = presType;
    }

    public void setCreatFlag(String creatFlag) {
        this.creatFlag = creatFlag;
    }

    public void setMainImageUrls(String mainImageUrls) {
        this.mainImageUrls = mainImageUrls;
    }
}
