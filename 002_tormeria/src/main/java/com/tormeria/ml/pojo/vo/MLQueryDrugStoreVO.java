/*
 * Holds the filters for looking up pharmacies: store id, status, drug supplier id, name and
 * platform code, on top of MLCommonRequestVO. No field has a default, so each unset filter stays
 * null.
 */
package com.tormeria.ml.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value ="查询药房请求对象")
public class MLQueryDrugStoreVO extends MLCommonRequestVO {


    @ApiModelProperty(value = "店铺id")
    private String storeId;
    /**
     * Here 1 means listed and 0 unlisted, the reverse of drugStatus in MLQueryDrugItemVO, so a
     * value cannot be copied across unchanged.
     */
    @ApiModelProperty(value = "店铺状态 0 下架 1 上架")
    private Integer status;
    @ApiModelProperty(value = "药商id")
    private String pharmaceuticalCompanyId;
    @ApiModelProperty(value = "药房名称")
    private String storeName;
    @ApiModelProperty(value = "平台code")
    private String appCode;


    public String getStoreId() {
        return storeId;
    }

    public Integer getStatus() {
        return status;
    }

    public String getPharmaceuticalCompanyId() {
        return pharmaceuticalCompanyId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setPharmaceuticalCompanyId(String pharmaceuticalCompanyId) {
        this.pharmaceuticalCompanyId = pharmaceuticalCompanyId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }
}
