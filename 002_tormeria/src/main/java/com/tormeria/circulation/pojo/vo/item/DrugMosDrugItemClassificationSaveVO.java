/*
 * Carries the fields of a drug item classification being saved: id, entry person, logo address,
 * validity status, code, name, type, sort order and mini-program display flag. Only the name and
 * type carry @NotBlank, so a Bean Validation check rejects the object when either is null, empty
 * or whitespace only, while every other field may be null. Values go in and out through plain
 * setters and getters that store and return the reference with no conversion or default. equals,
 * hashCode and toString all read the same nine fields through those getters, so two instances
 * holding matching values compare equal and hash alike.
 */
package com.tormeria.circulation.pojo.vo.item;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

/**
 * Declares no constructor, so a new instance starts with all nine fields null until setters fill
 * them.
 */
public class DrugMosDrugItemClassificationSaveVO {
    /**
     * id
     */
    private String id;


    @ApiModelProperty("录入人员")
    private String createPerson;

    /**
     * 分类图标地址
     */
    @ApiModelProperty("分类图标地址")
    private String logoUrl;

    /**
     * 数据是否有效 1：有效 -1：无效
     */
    @ApiModelProperty("数据是否有效 1：有效 -1：无效  ")
    private Integer status;

    /**
     * 分类编码【用作关联使用】
     */
    @ApiModelProperty("分类编码【用作关联使用】")
    private String classificationCode;

    /**
     * 分类名称
     */
    @ApiModelProperty("分类名称")
    @NotBlank(message = "分类名称不可为空")
    private String classificationName;

    /**
     * 分类类别 1：药品分类
     */
    @ApiModelProperty("分类类别 1：药品分类")
    @NotBlank(message = "类别不可为空")
    private String classificationType;

    /**
     * 分类排序
     */
    @ApiModelProperty("分类排序")
    private Integer sort;

    /**
     * 是否小程序显示 0 不显示 1 显示
     */
    @ApiModelProperty("是否小程序显示 0 不显示 1 显示")
    private Integer homeDisplay;

    public String getId() {

        return id;
    }

    public String getCreatePerson() {

        return createPerson;
    }

    public String getLogoUrl() {

        return logoUrl;
    }

    public Integer getStatus() {

        return status;
    }

    public String getClassificationCode() {

        return classificationCode;
    }

    public String getClassificationName() {

        return classificationName;
    }

    public String getClassificationType() {

        return classificationType;
    }

    public Integer getSort() {

        return sort;
    }

    public Integer getHomeDisplay() {

        return homeDisplay;
    }

    public void setId(String id) {

        this.id = id;
    }

    public void setCreatePerson(String createPerson) {

        this.createPerson = createPerson;
    }

    public void setLogoUrl(String logoUrl) {

        this.logoUrl = logoUrl;
    }

    public void setStatus(Integer status) {

        this.status = status;
    }

    public void setClassificationCode(String classificationCode) {

        this.classificationCode = classificationCode;
    }

    public void setClassificationName(String classificationName) {

        this.classificationName = classificationName;
    }

    public void setClassificationType(String classificationType) {

        this.classificationType = classificationType;
    }

    public void setSort(Integer sort) {

        this.sort = sort;
    }

    public void setHomeDisplay(Integer homeDisplay) {

        this.homeDisplay = homeDisplay;
    }

    /**
     * Returns true for the same reference and false for anything that is not an instance. It then
     * asks the other object's canEqual, so a subclass overriding canEqual can refuse. After that
     * each of the nine fields must match, where two nulls count as equal and a null against a
     * value does not, and the first mismatch ends the check.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DrugMosDrugItemClassificationSaveVO)) return false;
        final DrugMosDrugItemClassificationSaveVO other = (DrugMosDrugItemClassificationSaveVO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$createPerson = this.getCreatePerson();
        final Object other$createPerson = other.getCreatePerson();
        if (this$createPerson == null ? other$createPerson != null : !this$createPerson.equals(other$createPerson))
            return false;
        final Object this$logoUrl = this.getLogoUrl();
        final Object other$logoUrl = other.getLogoUrl();
        if (this$logoUrl == null ? other$logoUrl != null : !this$logoUrl.equals(other$logoUrl)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$classificationCode = this.getClassificationCode();
        final Object other$classificationCode = other.getClassificationCode();
        if (this$classificationCode == null ? other$classificationCode != null : !this$classificationCode.equals(other$classificationCode))
            return false;
        final Object this$classificationName = this.getClassificationName();
        final Object other$classificationName = other.getClassificationName();
        if (this$classificationName == null ? other$classificationName != null : !this$classificationName.equals(other$classificationName))
            return false;
        final Object this$classificationType = this.getClassificationType();
        final Object other$classificationType = other.getClassificationType();
        if (this$classificationType == null ? other$classificationType != null : !this$classificationType.equals(other$classificationType))
            return false;
        final Object this$sort = this.getSort();
        final Object other$sort = other.getSort();
        if (this$sort == null ? other$sort != null : !this$sort.equals(other$sort)) return false;
        final Object this$homeDisplay = this.getHomeDisplay();
        final Object other$homeDisplay = other.getHomeDisplay();
        if (this$homeDisplay == null ? other$homeDisplay != null : !this$homeDisplay.equals(other$homeDisplay))
            return false;
        return true;
    }

    /**
     * equals calls this on the other object, so a subclass that adds fields can override it to
     * keep equality symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof DrugMosDrugItemClassificationSaveVO;
    }

    /**
     * Starts at 1 and, for each field in equals order, multiplies by 59 and adds that field's
     * hash, using 43 for null; int arithmetic wraps on overflow. With id and createPerson both
     * null the result goes 1*59+43 = 102, then 102*59+43 = 6061. Objects equal under equals get
     * equal hashes.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $createPerson = this.getCreatePerson();
        result = result * PRIME + ($createPerson == null ? 43 : $createPerson.hashCode());
        final Object $logoUrl = this.getLogoUrl();
        result = result * PRIME + ($logoUrl == null ? 43 : $logoUrl.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $classificationCode = this.getClassificationCode();
        result = result * PRIME + ($classificationCode == null ? 43 : $classificationCode.hashCode());
        final Object $classificationName = this.getClassificationName();
        result = result * PRIME + ($classificationName == null ? 43 : $classificationName.hashCode());
        final Object $classificationType = this.getClassificationType();
        result = result * PRIME + ($classificationType == null ? 43 : $classificationType.hashCode());
        final Object $sort = this.getSort();
        result = result * PRIME + ($sort == null ? 43 : $sort.hashCode());
        final Object $homeDisplay = this.getHomeDisplay();
        result = result * PRIME + ($homeDisplay == null ? 43 : $homeDisplay.hashCode());
        return result;
    }

    /**
     * Builds the text by concatenation, so a null field appears as the word null and the logo
     * address is printed in full.
     */
    public String toString() {
        return "DrugMosDrugItemClassificationSaveVO(id=" + this.getId() + ", createPerson=" + this.getCreatePerson() + ", logoUrl=" + this.getLogoUrl() + ", status=" + this.getStatus() + ", classificationCode=" + this.getClassificationCode() + ", classificationName=" + this.getClassificationName() + ", classificationType=" + this.getClassificationType() + ", sort=" + this.getSort() + ", homeDisplay=" + this.getHomeDisplay() + ")";
    }
}
