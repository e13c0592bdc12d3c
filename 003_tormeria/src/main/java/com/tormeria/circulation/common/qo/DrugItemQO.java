/*
 * Carries the filter values for drug-item queries: platform code, status, source type, a total id,
 * a zero flag and a user id. Callers pick the constructor that matches the fields they need. Any
 * field not set stays null, and userId can only be set through its setter.
 */
package com.tormeria.circulation.common.qo;

/**
 * @Description 药品相关servicequery
 **/
public class DrugItemQO {
    //平台code
    private String appCode;
    private Integer status;
    private Integer sourceType;
    private String totalId;
    private Integer isZero;

    private String userId;

    public DrugItemQO(String appCode, Integer status) {
        this.appCode = appCode;
        this.status = status;
    }

    public DrugItemQO(String appCode, Integer status, String totalId, Integer sourceType) {
        this.appCode = appCode;
        this.status = status;
        this.totalId = totalId;
        this.sourceType = sourceType;
    }

    /**
     * Sets the same four fields as the constructor above plus isZero. The assignment order does
     * not matter, since each field is written once.
     */
    public DrugItemQO(String appCode, Integer status, String totalId, Integer sourceType, Integer isZero) {
        this.appCode = appCode;
        this.totalId = totalId;
        this.sourceType = sourceType;
        this.isZero = isZero;
        this.status = status;
    }

    public DrugItemQO(String appCode, String totalId) {
        this.appCode = appCode;
        this.totalId = totalId;
    }

    /**
     * Fills only totalId and leaves appCode, status and the other fields null.
     */
    public DrugItemQO(String totalId) {
        this.totalId = totalId;
    }

    public String getAppCode() {
        return appCode;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public String getTotalId() { return totalId; }

    public Integer getIsZero() { return isZero; }

    public String getUserId() {
        return userId;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public void setTotalId(String totalId) {
        this.totalId = totalId;
    }

    public void setIsZero(Integer isZero) {
        this.isZero = isZero;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Creates an empty query whose fields are then filled through the setters.
     */
    public DrugItemQO() {
    }
}
