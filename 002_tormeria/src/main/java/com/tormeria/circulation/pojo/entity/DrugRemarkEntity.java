/*
 * Holds one remark on an order as a mutable record extending BaseEntity: the related order's
 * mainId, who made the remark, its text and a type code. Each field has a plain getter and setter
 * that store and return values unchanged.
 */
package com.tormeria.circulation.pojo.entity;

public class DrugRemarkEntity extends BaseEntity {
    /**
     * Fixed serialization version; changing it breaks deserialization of previously written
     * instances.
     */
    private static final long serialVersionUID = 1L;

    // 关联订单主键id
    private String mainId;
    // 操作人id
    private String remarkUser;
    // 操作备注
    private String remarkContent;
    // 备注类型
    private Integer remarkType;

    public String getMainId() {
        return mainId;
    }

    public String getRemarkUser() {
        return remarkUser;
    }

    public String getRemarkContent() {
        return remarkContent;
    }

    public Integer getRemarkType() {
        return remarkType;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setRemarkUser(String remarkUser) {
        this.remarkUser = remarkUser;
    }

    public void setRemarkContent(String remarkContent) {
        this.remarkContent = remarkContent;
    }

    public void setRemarkType(Integer remarkType) {
        this.remarkType = remarkType;
    }
}
