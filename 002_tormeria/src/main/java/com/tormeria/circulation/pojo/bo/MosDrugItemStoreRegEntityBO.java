/*
 * Extends the drug-item store registration entity with a hospital id and a stock flag, both plain
 * properties.
 */
package com.tormeria.circulation.pojo.bo;

import com.tormeria.circulation.pojo.entity.MosDrugItemStoreRegEntity;

public class MosDrugItemStoreRegEntityBO extends MosDrugItemStoreRegEntity {

    /**
     * 医院id
     */
    private String mainId;

    /**
     * 库存状态(0有货，1缺货)
     */
    private Integer isZero;

    public String getMainId() {
        return mainId;
    }

    /**
     * This is a boxed Integer, so it can return null when no stock state was set, which is
     * distinct from 0 or 1.
     */
    public Integer getIsZero() {
        return isZero;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setIsZero(Integer isZero) {
        this.isZero = isZero;
    }

}
