/*
 * Binds the projprops settings into Lombok-generated accessors: a domain value and the two secrets
 * that sign access and refresh tokens.
 */
package com.tormeria.circulation.config;

import lombok.Data;
import lombok.ToString;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 *  获取base的 配置文件 无须 @Value 注解
 */
@Component
@ConfigurationProperties(prefix = "projprops")
@Data
@ToString
public class ProjProperties {

    private String tormeriaDomain;

    /**
     * 签发新TOKEN的秘钥
     */
    private String authTokenAppSecret;

    /**
     * 签发刷新TOKEN的秘钥
     */
    private String refreshTokenAppSecret;

}
