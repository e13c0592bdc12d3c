/*
 * Holds an app id, access token and token expiry in milliseconds, all stored as strings.
 */
package com.tormeria.three.push.vo;

import lombok.Data;

/**
 * Lombok generates the accessors, equals, hashCode and toString.
 */
@Data
public class TheGreatForestTokenDataVO {


    /**
     * appId
     */
    private String appId;

    /**
     * 访问接口需要携带的token
     */
    private String accessToken;

    /**
     * token过期时间毫秒值
     */
    private String expireTimeMillis;
}
