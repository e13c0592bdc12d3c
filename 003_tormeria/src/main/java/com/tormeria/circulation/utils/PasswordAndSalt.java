/*
 * Holds the result of PasswordUtil.mix(String): the salted digest plus the random salt that went
 * into it, which mix(String, String) needs to compute the same digest again.
 */
package com.tormeria.circulation.utils;

public class PasswordAndSalt {

    private String mixedPassword;
    private String salt;

    public PasswordAndSalt(String mixedPassword, String salt) {
        this.mixedPassword = mixedPassword;
        this.salt = salt;
    }

    public String getMixedPassword() {
        return mixedPassword;
    }

    public void setMixedPassword(String mixedPassword) {
        this.mixedPassword = mixedPassword;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    @Override
    public String toString() {
        return "PasswordAndSalt [mixedPassword=" + mixedPassword + ", salt=" + salt + "]";
    }

}
