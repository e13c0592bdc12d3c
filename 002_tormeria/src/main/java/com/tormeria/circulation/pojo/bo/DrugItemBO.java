/*
 * Extends the drug item entity with a registration id and quantity, and keeps price in its own
 * field.
 */
package com.tormeria.circulation.pojo.bo;

import com.tormeria.circulation.pojo.entity.DrugItemEntity;

import java.math.BigDecimal;

public class DrugItemBO extends DrugItemEntity {


    private String regId;
    private BigDecimal price;
    private Integer qty;
    public DrugItemBO() {
    }


    /**
     * 获取挂号id
     */
    public String getRegId() {
        return regId;
    }

    /**
     * Overriding sends every getPrice call to this field, even through an entity-typed reference,
     * so the inherited price value is not what callers read.
     */
    @Override
    public BigDecimal getPrice() {
        return price;
    }

    public Integer getQty() {
        return qty;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    @Override
    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }
}
