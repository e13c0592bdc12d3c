/*
 * Signed JSON body for the direct-order screening call, with the same credential fields as
 * FreightQueryReqVO but only two full address strings.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import lombok.Data;

/**
 * 物流服务直连下单（筛单）请求体（JSON），带签名
 */
@Data
public class SieveOrderReqVO {

    private String appId;

    private String hospitalCode;

    private Long merchantId;

    private String secretKey;

    private Long timestamp;

    private String sign;

    private String destAddress;

    private String srcAddress;
}
