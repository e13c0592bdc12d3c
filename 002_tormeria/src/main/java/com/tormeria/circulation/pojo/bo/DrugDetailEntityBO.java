/*
 * Adds a common code, a product code and a drug picture string to the drug detail entity, so one
 * object carries these values next to the inherited detail fields.
 */
package com.tormeria.circulation.pojo.bo;

import com.tormeria.circulation.pojo.entity.DrugDetailEntity;

public class DrugDetailEntityBO extends DrugDetailEntity {
    /**
     * Unset fields stay null, and each setter stores whatever it receives.
     */
    private String commonCode;
    private String productCode;
    private String drugPicture;

    public String getCommonCode() {
        return commonCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getDrugPicture() {
        return drugPicture;
    }

    public void setCommonCode(String commonCode) {
        this.commonCode = commonCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setDrugPicture(String drugPicture) {
        this.drugPicture = drugPicture;
    }
}
