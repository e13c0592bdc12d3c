/*
 * A Spring configuration bean whose fields are injected at startup from logistics, userCode,
 * remote and authurl properties through @Value. Lombok @Data generates the accessors. None of the
 * placeholders has a default, so a missing key stops context startup.
 */
package com.tormeria.circulation.config;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

/**
 * @Description 通用配置
 */
@Configuration
@Data
public class CommonConfig {


  /**
   * 物流信息配置
   */
  @Value("${logistics.mchId}")
  private String mchId;

  @Value("${logistics.mchSecret}")
  private String mchSecret;

  @Value("${logistics.appId}")
  private String appId;

  @Value("${logistics.merchantId}")
  private String merchantId;

  @Value("${logistics.appSecret}")
  private String appSecret;

  /**
   * 本地物流信息配置
   */

  @Value("${logistics.localAppId}")
  private String localAppId;

  @Value("${logistics.localAppSecret}")
  private String localAppSecret;

  /**
   * These properties must parse as integers, or binding fails at startup.
   */
  @Value("${logistics.localMerchantId}")
  private Integer localMerchantId;

  @Value("${logistics.shopType}")
  private Integer shopType;

  @Value("${userCode.hisUserCode}")
  private String hisUserCode;

  @Value("${userCode.gyhhUserCode}")
  private String gyhhUserCode;

  @Value("${userCode.hytUserCode}")
  private String hytUserCode;


  //************************************************远程调用*******************************************************

  /**
   * 中科远程调用地址
   */
  @Value("${remote.nczk.hostUrl}")
  private String remoteZKHostUrl;

  /**
   * PatientConfig also binds the same authurl key.
   */
  @Value("${authurl}")
  private String authurl;

  /**
   * Static constants are not injected from properties and get no Lombok setter.
   */
  public static final String ORDER_COMMERCE_SHOPPING_PREFIX = "CFLZ:ORDER:COMMERCE_SHOPPING_CART_";

  public static final String MAIN_DOCTOR_HIDE_STRING= "99999";
}
