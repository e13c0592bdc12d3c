/*
 * Holds the filters for looking up drugs in a store: store, drug id or name, online status,
 * platform code and drug source, on top of MLCommonRequestVO. Only sourceType has a starting
 * value.
 */
package com.tormeria.ml.pojo.vo;

import io.swagger.annotations.ApiModelProperty;

public class MLQueryDrugItemVO extends MLCommonRequestVO {


    @ApiModelProperty(value = "店铺id")
    private String storeId;
    /**
     * Boxed, so leaving it unset sends null rather than 0; its 0 and 1 run opposite to status in
     * MLQueryDrugStoreVO.
     */
    @ApiModelProperty(value = "店铺状态  0 上线  1 下线")
    private Integer drugStatus;
    @ApiModelProperty(value = "药品id")
    private String drugId;
    @ApiModelProperty(value = "药品名称")
    private String drugName;
    @ApiModelProperty(value = "平台code")
    private String appCode;
    /**
     * Preset to 2, so a query that never calls setSourceType asks for pharmacy drugs.
     */
    @ApiModelProperty(value = "药源区分 1 药商药品  2 药店药品   默认 == 2")
    private Integer sourceType = 2;


    public String getStoreId() {
        return storeId;
    }

    public Integer getDrugStatus() {
        return drugStatus;
    }

    public String getDrugId() {
        return drugId;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getAppCode() {
        return appCode;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setDrugStatus(Integer drugStatus) {
        this.drugStatus = drugStatus;
    }

    public void setDrugId(String drugId) {
        this.drugId = drugId;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }
}
