/*
 * Holds the fields every entity class here inherits: a string id, creation and update dates, a
 * Long version, a remark, a date sign string and an Integer row id, each read and written through
 * a plain getter and setter. Every field is an object type and none is initialized, so an unset
 * value reads as null, never as zero.
 */
package com.tormeria.circulation.pojo.entity;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.Date;

/**
 * 基础类
 *
 **/
public class BaseEntity implements Serializable {


    private static final long serialVersionUID = 1L;

    private String xId;
    private Date xCreateTime;
    private Date xUpdateTime;
    private Long xVersion;
    private String xRemark;
    private String xDateSign;
    private Integer xRowid;

    /**
     * Only the id and the two date properties pin their JSON names with Jackson annotations; the
     * version, remark, date sign and row id accessors leave naming to Jackson's defaults.
     */
    @JsonGetter(value = "xId")
    public String getxId() {
        return xId;
    }

    @JsonSetter(value = "xId")
    public void setxId(String xId) {
        this.xId = xId;
    }

    @JsonGetter(value = "xCreateTime")
    public Date getxCreateTime() {
        return xCreateTime;
    }

    @JsonSetter(value = "xCreateTime")
    public void setxCreateTime(Date xCreateTime) {
        this.xCreateTime = xCreateTime;
    }

    @JsonSetter(value = "xUpdateTime")
    public void setxUpdateTime(Date xUpdateTime) {
        this.xUpdateTime = xUpdateTime;
    }

    @JsonGetter(value = "xUpdateTime")
    public Date getxUpdateTime() {
        return xUpdateTime;
    }

    public Long getxVersion() {
        return xVersion;
    }

    public void setxVersion(Long xVersion) {
        this.xVersion = xVersion;
    }

    public String getxRemark() {
        return xRemark;
    }

    public void setxRemark(String xRemark) {
        this.xRemark = xRemark;
    }

    public String getxDateSign() {
        return xDateSign;
    }

    public void setxDateSign(String xDateSign) {
        this.xDateSign = xDateSign;
    }

    public Integer getxRowid() {
        return xRowid;
    }

    public void setxRowid(Integer xRowid) {
        this.xRowid = xRowid;
    }

	
}
