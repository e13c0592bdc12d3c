/*
 * Carries one drug classification entry between layers: its icon address, validity flag, linking
 * code, display name, category, sort position and mini-program display switch, each annotated for
 * API documentation. Values enter only through setters and leave through getters, with no checks
 * or defaults, so every field stays null until set. equals, hashCode and toString all read the
 * fields through the getters in the same declared order, so a new field must be added to all three
 * to keep them consistent.
 */
package com.tormeria.circulation.pojo.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 * A mutable bean with only the implicit no-argument constructor. Because hashCode depends on every
 * field, changing a field after the object is placed in a hash-based collection makes it
 * unfindable there.
 */
public class DrugMosDrugItemClassificationDTO {
    /**
     * 分类图标地址
     */
    @ApiModelProperty("分类图标地址")
    private String logoUrl;

    /**
     * 数据是否有效 1：有效 -1：无效
     */
    @ApiModelProperty("数据是否有效 1：有效 -1：无效  ")
    private Byte status;

    /**
     * 分类编码【用作关联使用】
     */
    @ApiModelProperty("分类编码【用作关联使用】")
    private String classificationCode;

    /**
     * 分类名称
     */
    @ApiModelProperty("分类名称")
    private String classificationName;

    /**
     * 分类类别 1：药品分类
     */
    @ApiModelProperty("分类类别 1：药品分类")
    private String classificationType;

    /**
     * 分类排序
     */
    @ApiModelProperty("分类排序")
    private Integer sort;

    /**
     * 是否小程序显示
     */
    @ApiModelProperty("是否小程序显示")
    private Integer homeDisplay;

    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * Returns the boxed Byte as stored; comparing it with 1 or -1 unboxes it, which throws
     * NullPointerException when it was never set.
     */
    public Byte getStatus() {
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

    /**
     * Null means no sort position was set; nothing here supplies a default.
     */
    public Integer getSort() {
        return sort;
    }

    public Integer getHomeDisplay() {
        return homeDisplay;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setStatus(Byte status) {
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
     * Two instances are equal only when every one of the seven fields matches by null-safe equals:
     * both null, or both non-null and equal. Checks run in declared order and return false at the
     * first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DrugMosDrugItemClassificationDTO)) return false;
        final DrugMosDrugItemClassificationDTO other = (DrugMosDrugItemClassificationDTO) o;
        // Asking the other object whether it accepts this one keeps equality symmetric: a subclass
        // that overrides canEqual to require its own type refuses a plain instance here, just as
        // its own equals would.
        if (!other.canEqual((Object) this)) return false;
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
     * A subclass that adds fields should override this to test for its own type; otherwise base
     * and subclass instances may compare equal.
     */
    protected boolean canEqual(Object other) {
        return other instanceof DrugMosDrugItemClassificationDTO;
    }

    /**
     * Folds each field into an accumulator that starts at 1, as result = result * 59 + fieldHash,
     * adding 43 when a field is null. With every field null, the first step gives 1*59+43 = 102
     * and the second gives 102*59+43 = 6061. The int wraps silently once the product exceeds its
     * range.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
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
     * Builds the text through the getters, so unset fields print as null.
     */
    @Override
    public String toString() {
        return "DrugMosDrugItemClassificationDTO(logoUrl=" + this.getLogoUrl() + ", status=" + this.getStatus() + ", classificationCode=" + this.getClassificationCode() + ", classificationName=" + this.getClassificationName() + ", classificationType=" + this.getClassificationType() + ", sort=" + this.getSort() + ", homeDisplay=" + this.getHomeDisplay() + ")";
    }
}
