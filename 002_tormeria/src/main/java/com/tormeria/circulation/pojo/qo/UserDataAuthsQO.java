/*
 * Query bean carrying a user id, an updating user's id, an Integer authorization level and a
 * pharmacy id, with plain accessors and no checks or defaults.
 */
package com.tormeria.circulation.pojo.qo;

public class UserDataAuthsQO {
    private String userId;
    private String updateUserId;
    /**
     * Boxed Integer, so an unset level is null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer authLevel;
    private String pharmacyId;


    public String getUserId() {
        return this.userId;
    }

    public String getUpdateUserId() {
        return this.updateUserId;
    }

    public Integer getAuthLevel() {
        return this.authLevel;
    }

    public String getPharmacyId() {
        return this.pharmacyId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public void setAuthLevel(Integer authLevel) {
        this.authLevel = authLevel;
    }

    public void setPharmacyId(String pharmacyId) {
        this.pharmacyId = pharmacyId;
    }
}
