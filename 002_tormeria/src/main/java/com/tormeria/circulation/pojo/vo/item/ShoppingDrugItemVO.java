/*
 * Carries a paged drug item search request: an app code, page number and page size that must be
 * supplied, plus optional name search text and a classification code. Bean Validation, when
 * applied, rejects a null or blank appCode and a null pageNum or pageSize. It accepts any integer
 * for the paging values, including zero or negative numbers. Values pass through plain getters and
 * setters, and equals, hashCode and toString work over the same five fields.
 */
package com.tormeria.circulation.pojo.vo.item;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

public class ShoppingDrugItemVO {


    @ApiModelProperty(value = "appCode不可为空", required = true)
    @NotBlank(message = "appCode不可为空")
    private String appCode;

    @ApiModelProperty(value = "页码不可为空", required = true)
    @NotNull(message = "页码不可为空")
    private Integer pageNum;

    @ApiModelProperty(value = "数量不可为空", required = true)
    @NotNull(message = "数量不可为空")
    private Integer pageSize;


    /**
     * searchParams and classificationCode have no constraint, so null and empty strings are both
     * accepted. They stay distinct: equals treats "" and null as different values.
     */
    @ApiModelProperty("搜索参数:药品名称")
    private String searchParams;

    @ApiModelProperty("分类编码【用作关联使用】【全部分类不传】")
    private String classificationCode;

    public String getAppCode() {

        return appCode;
    }

    public Integer getPageNum() {

        return pageNum;
    }

    public Integer getPageSize() {

        return pageSize;
    }

    public String getSearchParams() {

        return searchParams;
    }

    public String getClassificationCode() {

        return classificationCode;
    }

    public void setAppCode(String appCode) {

        this.appCode = appCode;
    }

    public void setPageNum(Integer pageNum) {

        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {

        this.pageSize = pageSize;
    }

    public void setSearchParams(String searchParams) {

        this.searchParams = searchParams;
    }

    public void setClassificationCode(String classificationCode) {

        this.classificationCode = classificationCode;
    }

    /**
     * After the same-reference, instance and canEqual checks, it compares the five fields in
     * order, with null matching only null.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ShoppingDrugItemVO)) return false;
        final ShoppingDrugItemVO other = (ShoppingDrugItemVO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$appCode = this.getAppCode();
        final Object other$appCode = other.getAppCode();
        if (this$appCode == null ? other$appCode != null : !this$appCode.equals(other$appCode)) return false;
        final Object this$pageNum = this.getPageNum();
        final Object other$pageNum = other.getPageNum();
        if (this$pageNum == null ? other$pageNum != null : !this$pageNum.equals(other$pageNum)) return false;
        final Object this$pageSize = this.getPageSize();
        final Object other$pageSize = other.getPageSize();
        if (this$pageSize == null ? other$pageSize != null : !this$pageSize.equals(other$pageSize)) return false;
        final Object this$searchParams = this.getSearchParams();
        final Object other$searchParams = other.getSearchParams();
        if (this$searchParams == null ? other$searchParams != null : !this$searchParams.equals(other$searchParams))
            return false;
        final Object this$classificationCode = this.getClassificationCode();
        final Object other$classificationCode = other.getClassificationCode();
        if (this$classificationCode == null ? other$classificationCode != null : !this$classificationCode.equals(other$classificationCode))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ShoppingDrugItemVO;
    }

    /**
     * With all five fields null the result runs 1, 102, 6061, 357642, 21100921, 1244954382, each
     * step multiplying by 59 and adding 43 for the null field.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $appCode = this.getAppCode();
        result = result * PRIME + ($appCode == null ? 43 : $appCode.hashCode());
        final Object $pageNum = this.getPageNum();
        result = result * PRIME + ($pageNum == null ? 43 : $pageNum.hashCode());
        final Object $pageSize = this.getPageSize();
        result = result * PRIME + ($pageSize == null ? 43 : $pageSize.hashCode());
        final Object $searchParams = this.getSearchParams();
        result = result * PRIME + ($searchParams == null ? 43 : $searchParams.hashCode());
        final Object $classificationCode = this.getClassificationCode();
        result = result * PRIME + ($classificationCode == null ? 43 : $classificationCode.hashCode());
        return result;
    }

    /**
     * Includes appCode and searchParams verbatim in the output text.
     */
    public String toString() {
        return "ShoppingDrugItemVO(appCode=" + this.getAppCode() + ", pageNum=" + this.getPageNum() + ", pageSize=" + this.getPageSize() + ", searchParams=" + this.getSearchParams() + ", classificationCode=" + this.getClassificationCode() + ")";
    }
}
