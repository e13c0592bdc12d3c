/*
 * Endpoint path constants for remote calls; neither includes a host, and only one starts with a
 * slash.
 */
package com.tormeria.circulation.config;

/**
 * 调用接口时 的 API 配置文件
 */
public class RemoteConfig {



    public static final String OSS_SAVE_BASE64_IMAGE_URL = "cloud/doctoruser/oss/api/file/store/v1/saveBase64Image";

    public static final String GET_AUTH_OPEN_ID_URL = "/api/account/findWxUserUnique";
}
