/*
 * Carries a shopping cart view: the list of cart lines, a total count and a price sum kept as
 * text. Fields are set and read through accessors, and equals, hashCode and toString go over them
 * in declared order.
 */
package com.tormeria.circulation.pojo.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class ShoppingCartDTO {

    /**
     * 购物车列表
     */
    @ApiModelProperty("购物车列表")
    private List<ShoppingCartListDTO> list;
    /**
     * 购物车列表总数
     */
    @ApiModelProperty("购物车列表总数")
    private Long allCount;
    /**
     * 药品价格合计
     */
    @ApiModelProperty("药品价格合计")
    private String priceSum;

    /**
     * Returns the stored list itself, so changes made through it alter this object's equality and
     * hash.
     */
    public List<ShoppingCartListDTO> getList() {
        return list;
    }

    public Long getAllCount() {
        return allCount;
    }

    public String getPriceSum() {
        return priceSum;
    }

    public void setList(List<ShoppingCartListDTO> list) {
        this.list = list;
    }

    public void setAllCount(Long allCount) {
        this.allCount = allCount;
    }

    public void setPriceSum(String priceSum) {
        this.priceSum = priceSum;
    }

    /**
     * Lists compare by the List contract: same size and pairwise-equal elements in order, so
     * element equality decides. priceSum compares as text, so "12.5" and "12.50" differ.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ShoppingCartDTO)) return false;
        final ShoppingCartDTO other = (ShoppingCartDTO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$list = this.getList();
        final Object other$list = other.getList();
        if (this$list == null ? other$list != null : !this$list.equals(other$list)) return false;
        final Object this$allCount = this.getAllCount();
        final Object other$allCount = other.getAllCount();
        if (this$allCount == null ? other$allCount != null : !this$allCount.equals(other$allCount)) return false;
        final Object this$priceSum = this.getPriceSum();
        final Object other$priceSum = other.getPriceSum();
        if (this$priceSum == null ? other$priceSum != null : !this$priceSum.equals(other$priceSum)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof ShoppingCartDTO;
    }

    /**
     * Hashes the list, count and price sum as result * 59 + hash from a start of 1, adding 43 for
     * null; with all three null, the steps give 102, 6061 and then 357642.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $list = this.getList();
        result = result * PRIME + ($list == null ? 43 : $list.hashCode());
        final Object $allCount = this.getAllCount();
        result = result * PRIME + ($allCount == null ? 43 : $allCount.hashCode());
        final Object $priceSum = this.getPriceSum();
        result = result * PRIME + ($priceSum == null ? 43 : $priceSum.hashCode());
        return result;
    }

    /**
     * The list part is rendered by the list's own toString.
     */
    @Override
    public String toString() {
        return "ShoppingCartDTO(list=" + this.getList() + ", allCount=" + this.getAllCount() + ", priceSum=" + this.getPriceSum() + ")";
    }
}
