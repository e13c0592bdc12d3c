/*
 * Holds the two identifiers that a delete request for a pharmaceutical company carries: the
 * caller's user id and the company id. Equality, hashing and the string form all read both fields
 * through the getters, so two requests with the same ids compare equal and hash alike.
 */
package com.tormeria.circulation.pojo.vo.company;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

/**
 * The NotBlank rule on the company id applies only when a Bean Validation pass runs on this
 * object. In that pass, null, empty or whitespace-only text fails, while userId carries no
 * constraint and may be null.
 */
public class DeletePharmaceuticalCompanyReqVO  {
    /**
     * 用户id
     */
    @ApiModelProperty("用户id")
    private String userId;

    /**
     * 药商id
     */
    @NotBlank
    @ApiModelProperty("药商id")
    private String pharmaceuticalCompanyId;

    public String getUserId() {
        return userId;
    }

    public String getPharmaceuticalCompanyId() {
        return pharmaceuticalCompanyId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPharmaceuticalCompanyId(String pharmaceuticalCompanyId) {
        this.pharmaceuticalCompanyId = pharmaceuticalCompanyId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DeletePharmaceuticalCompanyReqVO)) return false;
        final DeletePharmaceuticalCompanyReqVO other = (DeletePharmaceuticalCompanyReqVO) o;
        // Asking the other object's canEqual keeps equality symmetric if a subclass narrows
        // canEqual. A plain instance of this class accepts any other instance.
        if (!other.canEqual((Object) this)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$pharmaceuticalCompanyId = this.getPharmaceuticalCompanyId();
        final Object other$pharmaceuticalCompanyId = other.getPharmaceuticalCompanyId();
        if (this$pharmaceuticalCompanyId == null ? other$pharmaceuticalCompanyId != null : !this$pharmaceuticalCompanyId.equals(other$pharmaceuticalCompanyId))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof DeletePharmaceuticalCompanyReqVO;
    }

    @Override
    public int hashCode() {
        // Each field multiplies the running value by 59 and then adds its own hash, with 43 used
        // for null. With both ids null the result is (1*59+43)*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $pharmaceuticalCompanyId = this.getPharmaceuticalCompanyId();
        result = result * PRIME + ($pharmaceuticalCompanyId == null ? 43 : $pharmaceuticalCompanyId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "DeletePharmaceuticalCompanyReqVO(userId=" + this.getUserId() + ", pharmaceuticalCompanyId=" + this.getPharmaceuticalCompanyId() + ")";
    }
}
