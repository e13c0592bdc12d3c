/*
 * Carries a list of product codes together with a business identifier, using plain getters and
 * setters with no validation.
 */
package com.tormeria.medicalcloud.pojo.vo.drugItem;

import java.util.List;

public class JYItemMedicalInsuranceVO {
    /**
     * 商品编码列表
     */
    private List<String> productCodes;

    /**
     * 业务标识
     */
    private String appCode;

    public List<String> getProductCodes() {
        return productCodes;
    }

    public String getAppCode() {
        return appCode;
    }

    /**
     * Stores the given list reference as is, and null is accepted.
     */
    public void setProductCodes(List<String> productCodes) {
        this.productCodes = productCodes;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }
}
