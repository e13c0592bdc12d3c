/*
 * Adds two counts to the pharmaceutical company entity: how many hospitals and how many
 * cooperating drug stores it has. Both are boxed integers with plain accessors.
 */
package com.tormeria.circulation.pojo.bo;

import com.tormeria.circulation.pojo.entity.PharmaceuticalCompanyEntity;

import io.swagger.annotations.ApiModelProperty;

public class PharmaceuticalCompanyEntityBO extends PharmaceuticalCompanyEntity {

    @ApiModelProperty("医院数量")
    private Integer hospitalCount;
    @ApiModelProperty("合作药店数量")
    private Integer drugStoreCount;

    /**
     * The counts are Integer, so a getter yields null rather than zero when no count was set.
     */
    public Integer getHospitalCount() {
        return hospitalCount;
    }

    public Integer getDrugStoreCount() {
        return drugStoreCount;
    }

    public void setHospitalCount(Integer hospitalCount) {
        this.hospitalCount = hospitalCount;
    }

    public void setDrugStoreCount(Integer drugStoreCount) {
        this.drugStoreCount = drugStoreCount;
    }
}
