/*
 * Holds one drug audit record as a mutable bean that extends BaseEntity. It carries an integer id,
 * a mainId string, the request body that was audited, the pass or fail status, the warning level
 * with its text and description, and create and modify times. Each getter returns its field
 * unchanged and each setter assigns it unchanged, with no checks, so nothing keeps status and
 * warningLevel consistent with each other.
 */
package com.tormeria.circulation.pojo.entity;

import java.util.Date;

public class DrugTJAuditEntity extends BaseEntity{

    private Integer id;

    private String mainId;

    /**
     * 审核状态
     * 0：审核不通过
     * 1：审核通过
     */
    private Integer status;

    /**
     * 审核等级描述
     */
    private String warningLevelDesc;

    /**
     * 审核入参
     */
    private String requestBody;

    /**
     * 审核警告信息
     */
    private String warningInfo;

    /**
     * 审核等级
     * 0 未提示
     * 1 蓝色弹窗提示
     * 2 黄色手输确认验证 可通过
     * 3 红色手输确认验证 可通过
     * 4 否决 不可通过
     */
    private String warningLevel;

    private Date createTime;

    private Date modifyTime;

    public Integer getId() {
        return id;
    }

    public String getMainId() {
        return mainId;
    }

    /**
     * The value is an Integer, so it stays null until set, and unboxing it into an int before then
     * throws a NullPointerException.
     */
    public Integer getStatus() {
        return status;
    }

    public String getWarningLevelDesc() {
        return warningLevelDesc;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public String getWarningInfo() {
        return warningInfo;
    }

    /**
     * The levels 0 to 4 are held as text, so callers must compare them against strings such as "4"
     * and not against numbers.
     */
    public String getWarningLevel() {
        return warningLevel;
    }

    /**
     * Returns the stored Date object itself, so changing it afterwards also changes this entity's
     * create time.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setWarningLevelDesc(String warningLevelDesc) {
        this.warningLevelDesc = warningLevelDesc;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public void setWarningInfo(String warningInfo) {
        this.warningInfo = warningInfo;
    }

    public void setWarningLevel(String warningLevel) {
        this.warningLevel = warningLevel;
    }

    /**
     * Keeps a reference to the caller's Date rather than a copy.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }
}
