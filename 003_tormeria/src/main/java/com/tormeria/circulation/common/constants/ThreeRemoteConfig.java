package com.tormeria.circulation.common.constants;

/**
 * 第三方远程接口定义
 */
public class ThreeRemoteConfig {

    /** 同步开药实体订单到ERP**/
    public static final String NAN_HUA_SYNC_CASH_ORDER_SEND_TO_ERP = "npserver/saCash.do";


}
