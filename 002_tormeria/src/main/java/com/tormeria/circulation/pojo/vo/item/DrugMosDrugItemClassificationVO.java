/*
 * Holds the query criteria for listing drug item classifications: a page position and size, plus
 * optional filters on code, name, type and mini-program display flag. None of its fields carries a
 * validation annotation, so any of them may be null and no range is enforced on the paging
 * numbers. Data goes in and out through plain setters and getters. equals, hashCode and toString
 * read the same six fields through those getters.
 */
package com.tormeria.circulation.pojo.vo.item;

import io.swagger.annotations.ApiModelProperty;

public class DrugMosDrugItemClassificationVO {


    /**
     * Both paging values are boxed Integers with no default, so a reader must allow for null.
     * Nothing here stops zero or negative numbers.
     */
    @ApiModelProperty("当前页")
    private Integer pageIndex;

    @ApiModelProperty("页容量")
    private Integer pageSize;

    @ApiModelProperty("分类编码【用作关联使用】")
    private String classificationCode;

    @ApiModelProperty("分类名称")
    private String classificationName;

    /**
     * This is a String, so the described 0 and 1 arrive as text such as "0". This class only
     * stores the value and applies no all-types handling itself.
     */
    @ApiModelProperty("分类类别  0：全部 [会屏蔽全部分类] 1：药品分类")
    private String classificationType;

    @ApiModelProperty("是否小程序显示 0 不显示 1 显示")
    private Integer homeDisplay;

    public Integer getPageIndex() {

        return pageIndex;
    }

    public Integer getPageSize() {

        return pageSize;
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

    public Integer getHomeDisplay() {

        return homeDisplay;
    }

    public void setPageIndex(Integer pageIndex) {

        this.pageIndex = pageIndex;
    }

    public void setPageSize(Integer pageSize) {

        this.pageSize = pageSize;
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

    public void setHomeDisplay(Integer homeDisplay) {

        this.homeDisplay = homeDisplay;
    }

    /**
     * Returns true for the same reference. Otherwise the other object must be an instance whose
     * canEqual accepts this one, and then all six fields must match pairwise, with null equal only
     * to null. A query with pageIndex 1 and one with pageIndex 2 are unequal even when every
     * filter is the same.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DrugMosDrugItemClassificationVO)) return false;
        final DrugMosDrugItemClassificationVO other = (DrugMosDrugItemClassificationVO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$pageIndex = this.getPageIndex();
        final Object other$pageIndex = other.getPageIndex();
        if (this$pageIndex == null ? other$pageIndex != null : !this$pageIndex.equals(other$pageIndex)) return false;
        final Object this$pageSize = this.getPageSize();
        final Object other$pageSize = other.getPageSize();
        if (this$pageSize == null ? other$pageSize != null : !this$pageSize.equals(other$pageSize)) return false;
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
        final Object this$homeDisplay = this.getHomeDisplay();
        final Object other$homeDisplay = other.getHomeDisplay();
        if (this$homeDisplay == null ? other$homeDisplay != null : !this$homeDisplay.equals(other$homeDisplay))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof DrugMosDrugItemClassificationVO;
    }

    /**
     * Folds the six fields in equals order as result = result * 59 + hash, with 43 for null. With
     * all criteria null the result runs 102, 6061, 357642, 21100921, 1244954382, and the last step
     * overflows the int range and wraps to 437864549.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $pageIndex = this.getPageIndex();
        result = result * PRIME + ($pageIndex == null ? 43 : $pageIndex.hashCode());
        final Object $pageSize = this.getPageSize();
        result = result * PRIME + ($pageSize == null ? 43 : $pageSize.hashCode());
        final Object $classificationCode = this.getClassificationCode();
        result = result * PRIME + ($classificationCode == null ? 43 : $classificationCode.hashCode());
        final Object $classificationName = this.getClassificationName();
        result = result * PRIME + ($classificationName == null ? 43 : $classificationName.hashCode());
        final Object $classificationType = this.getClassificationType();
        result = result * PRIME + ($classificationType == null ? 43 : $classificationType.hashCode());
        final Object $homeDisplay = this.getHomeDisplay();
        result = result * PRIME + ($homeDisplay == null ? 43 : $homeDisplay.hashCode());
        return result;
    }

    /**
     * Prints every criterion, including the paging values, with null shown as the word null.
     */
    public String toString() {
        return "DrugMosDrugItemClassificationVO(pageIndex=" + this.getPageIndex() + ", pageSize=" + this.getPageSize() + ", classificationCode=" + this.getClassificationCode() + ", classificationName=" + this.getClassificationName() + ", classificationType=" + this.getClassificationType() + ", homeDisplay=" + this.getHomeDisplay() + ")";
    }
}
