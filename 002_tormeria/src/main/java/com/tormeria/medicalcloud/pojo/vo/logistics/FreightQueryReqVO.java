/*
 * JSON body for the freight quote call: credentials, a Long merchant id, a Long timestamp and a
 * signature, followed by the ten shipping fields that match ExtraQueryReqVO by name.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import lombok.Data;

/**
 * 物流服务时效运费接口请求体（JSON），带签名
 */
@Data
public class FreightQueryReqVO {

    private String appId;

    private String hospitalCode;

    private Long merchantId;

    private String secretKey;

    private Long timestamp;

    private String sign;

    private String expressType;

    private String parcelWeighs;

    private String destProvince;

    private String destCity;

    private String destDistrict;

    private String destAddress;

    private String srcProvince;

    private String srcCity;

    private String srcDistrict;

    private String srcAddress;
}
