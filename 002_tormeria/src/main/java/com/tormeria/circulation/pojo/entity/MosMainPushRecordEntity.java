/*
 * Holds one push record tied to a circulation record through mainId. It carries the raw request
 * body, the audit and callback flags, the callback target text, the source type, two timestamps
 * and a status number. It is a plain mutable bean: every field starts as null, each getter returns
 * the stored reference, and each setter overwrites it without checks. Callers that need the 1/0
 * flags or a starting status must set them themselves.
 */
package com.tormeria.circulation.pojo.entity;

import java.util.Date;

public class MosMainPushRecordEntity {

    /**
     * 主键id
     */
    private Integer id;

    /**
     * 流转信息表id
     */
    private String mainId;

    /**
     * 入参
     */
    private String requestBody;

    /**
     * 是否需要审方 1是 0否
     */
    private Integer isHaveAudit;

    /**
     * 是否需要回调 1是 0否
     */
    private Integer isNeedCallBack;

    /**
     * 回调地址 多个逗号分割
     */
    private String callBackUrl;

    /**
     * 入库 来源类型 1：云医院 2：云平台
     */
    private Integer sourceType;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * 重试次数 默认0
     */
    private Integer status;

    public Integer getId() {
        return id;
    }

    public String getMainId() {
        return mainId;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public Integer getIsHaveAudit() {
        return isHaveAudit;
    }

    public Integer getIsNeedCallBack() {
        return isNeedCallBack;
    }

    /**
     * Returns the whole stored string as one value; splitting it into several comma-separated
     * targets is left to the caller.
     */
    public String getCallBackUrl() {
        return callBackUrl;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Returns null until setStatus is called, since the field has no initializer; unboxing that
     * null into an int, for example to increment a count, throws NullPointerException.
     */
    public Integer getStatus() {
        return status;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    /**
     * Accepts any Integer, including null; nothing here limits the value to 1 or 0.
     */
    public void setIsHaveAudit(Integer isHaveAudit) {
        this.isHaveAudit = isHaveAudit;
    }

    public void setIsNeedCallBack(Integer isNeedCallBack) {
        this.isNeedCallBack = isNeedCallBack;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Stores the Date reference itself, so a later change to the passed object also changes this
     * record's creation time.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
