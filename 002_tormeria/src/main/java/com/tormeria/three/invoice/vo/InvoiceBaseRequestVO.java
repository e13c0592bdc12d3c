/*
 * Base of the invoice requests. It holds the name of the service to call, plus the application
 * credentials and hospital id that identify the caller. Values are plain strings stored as given,
 * with no checks or defaults, so any that is not set is null.
 */
package com.tormeria.three.invoice.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @description 发票请求参数基础
 */
@ApiModel("发票请求参数基础")
public class InvoiceBaseRequestVO {
    /**
     * Names which invoice service the request targets. Nothing here limits its values.
     */
    @ApiModelProperty("服务名称")
    private String serviceName;
    @ApiModelProperty("appcode")
    private String appCode;
    /**
     * Hospital identifier sent with each request. It is stored as a string, so no format is
     * enforced.
     */
    @ApiModelProperty("医院ID")
    private String hospitalId;
    @ApiModelProperty("appId")
    private String appId;
    @ApiModelProperty("appKey")
    private String appKey;

    public String getServiceName() {
        return serviceName;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
