/*
 * Binds the four remote.ml properties (app id, app secret, sign key and host URL) into a Spring
 * configuration bean. Lombok generates the accessors, and every key must be present for startup to
 * succeed.
 */
package com.tormeria.circulation.config;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

/**
 * @Description ML推送配置
 */
@Data
@Configuration
public class MLPushMainConfig {

  /**
   * appId
   */
  @Value("${remote.ml.appId}")
  private String mlAppId;

  /**
   * appSecret
   */
  @Value("${remote.ml.appSecret}")
  private String mlAppSecret;

  /**
   * sign_key
   */
  @Value("${remote.ml.signKey}")
  private String mlSignKey;

  @Value("${remote.ml.hostUrl}")
  private String mlHostUrl;
}
