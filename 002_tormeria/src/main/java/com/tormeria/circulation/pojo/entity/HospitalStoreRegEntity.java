/*
 * A mutable bean for one hospital–store link. Besides the two ids it carries a pharmaceutical id,
 * an availability status, audit fields and the isBm mode. Callers fill and read it only through
 * the hand-written getters and setters, which check nothing, so any value passed in is stored as
 * is.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel("医院药房关联表")
public class HospitalStoreRegEntity {
    @ApiModelProperty("主键")
    private Integer id;

    /**
     * A primitive int, so a new instance has 0 until set, which the annotated scheme reads as
     * unavailable.
     */
    @ApiModelProperty("关系状态 0 不可用 1 可用")
    private int status;

    @ApiModelProperty("医院id")
    private String hospitalId;

    @ApiModelProperty("药房id")
    private String storeId;

    @ApiModelProperty("药商id")
    private String pharmaceuticalId;

    /**
     * The annotation gives no description, unlike every other field here.
     */
    @ApiModelProperty
    private String createBy;

    @ApiModelProperty("创建时间")
    private Date createTime;

    @ApiModelProperty("修改时间")
    private Date updateTime;

    /**
     * This can be null, and nothing limits it to the three documented codes.
     */
    @ApiModelProperty("1便民，2处方流转，3流转+便民")
    private Integer isBm;


    public Integer getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getPharmaceuticalId() {
        return pharmaceuticalId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public Integer getIsBm() {
        return isBm;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Takes any int; nothing here restricts it to 0 or 1.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setPharmaceuticalId(String pharmaceuticalId) {
        this.pharmaceuticalId = pharmaceuticalId;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    /**
     * Stores the caller's Date reference rather than a copy, so later changes to that Date object
     * show up through getCreateTime.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setIsBm(Integer isBm) {
        this.isBm = isBm;
    }
}
