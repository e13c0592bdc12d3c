/*
 * Carries one operation remark on a prescription detail: what was done, by whom, a numeric type
 * with its description, and when. Fields are set and read through plain accessors, and equals,
 * hashCode and toString all use the same five fields, so instances with identical data compare and
 * hash alike.
 */
package com.tormeria.circulation.pojo.vo.circulation;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("处方详情操作备注返回对象")
public class PresOperationRemarkVO {

    @ApiModelProperty("操作动作")
    private String remarkContent;

    @ApiModelProperty("操作人")
    private String remarkUser;

    /**
     * Kept alongside remarkTypeMsg with no link between them; nothing here checks that the
     * description matches the code.
     */
    @ApiModelProperty("调配备注状态值")
    private Integer remarkType;

    @ApiModelProperty("调配备注状态描述")
    private String remarkTypeMsg;

    /**
     * Stored as text, so no parsing or format check happens here and equality compares the exact
     * characters.
     */
    @ApiModelProperty("操作时间")
    private String remarkTime;

    public String getRemarkContent() {
        return remarkContent;
    }

    public String getRemarkUser() {
        return remarkUser;
    }

    public Integer getRemarkType() {
        return remarkType;
    }

    public String getRemarkTypeMsg() {
        return remarkTypeMsg;
    }

    public String getRemarkTime() {
        return remarkTime;
    }

    public void setRemarkContent(String remarkContent) {
        this.remarkContent = remarkContent;
    }

    public void setRemarkUser(String remarkUser) {
        this.remarkUser = remarkUser;
    }

    public void setRemarkType(Integer remarkType) {
        this.remarkType = remarkType;
    }

    public void setRemarkTypeMsg(String remarkTypeMsg) {
        this.remarkTypeMsg = remarkTypeMsg;
    }

    public void setRemarkTime(String remarkTime) {
        this.remarkTime = remarkTime;
    }

    /**
     * Field-by-field comparison in declaration order, stopping at the first mismatch; two nulls in
     * the same field count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PresOperationRemarkVO)) return false;
        final PresOperationRemarkVO other = (PresOperationRemarkVO) o;
        // Lets a subclass that overrides canEqual reject this instance, keeping equals symmetric
        // across the hierarchy.
        if (!other.canEqual((Object) this)) return false;
        final Object this$remarkContent = this.getRemarkContent();
        final Object other$remarkContent = other.getRemarkContent();
        if (this$remarkContent == null ? other$remarkContent != null : !this$remarkContent.equals(other$remarkContent))
            return false;
        final Object this$remarkUser = this.getRemarkUser();
        final Object other$remarkUser = other.getRemarkUser();
        if (this$remarkUser == null ? other$remarkUser != null : !this$remarkUser.equals(other$remarkUser))
            return false;
        final Object this$remarkType = this.getRemarkType();
        final Object other$remarkType = other.getRemarkType();
        if (this$remarkType == null ? other$remarkType != null : !this$remarkType.equals(other$remarkType))
            return false;
        final Object this$remarkTypeMsg = this.getRemarkTypeMsg();
        final Object other$remarkTypeMsg = other.getRemarkTypeMsg();
        if (this$remarkTypeMsg == null ? other$remarkTypeMsg != null : !this$remarkTypeMsg.equals(other$remarkTypeMsg))
            return false;
        final Object this$remarkTime = this.getRemarkTime();
        final Object other$remarkTime = other.getRemarkTime();
        if (this$remarkTime == null ? other$remarkTime != null : !this$remarkTime.equals(other$remarkTime))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof PresOperationRemarkVO;
    }

    /**
     * With all five fields null the result goes 102, 6061, 357642, 21100921, then 1244954382, each
     * step being result * 59 + 43.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $remarkContent = this.getRemarkContent();
        result = result * PRIME + ($remarkContent == null ? 43 : $remarkContent.hashCode());
        final Object $remarkUser = this.getRemarkUser();
        result = result * PRIME + ($remarkUser == null ? 43 : $remarkUser.hashCode());
        final Object $remarkType = this.getRemarkType();
        result = result * PRIME + ($remarkType == null ? 43 : $remarkType.hashCode());
        final Object $remarkTypeMsg = this.getRemarkTypeMsg();
        result = result * PRIME + ($remarkTypeMsg == null ? 43 : $remarkTypeMsg.hashCode());
        final Object $remarkTime = this.getRemarkTime();
        result = result * PRIME + ($remarkTime == null ? 43 : $remarkTime.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints all five fields in declaration order, with null fields shown as null.
        return "PresOperationRemarkVO(remarkContent=" + this.getRemarkContent() + ", remarkUser=" + this.getRemarkUser() + ", remarkType=" + this.getRemarkType() + ", remarkTypeMsg=" + this.getRemarkTypeMsg() + ", remarkTime=" + this.getRemarkTime() + ")";
    }
}
