package com.tormeria.medicalcloud.pojo.dto.pay;

import com.tormeria.circulation.pojo.dto.CreateOrderDTO;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 支付平台创建预支付订单请求参数（签名后以JSON发送）
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class CreateOrderDto extends CreateOrderDTO {

    /**
     * 申请方编码
     */
    private String applyCode;

    /**
     * 随机字符串
     */
    private String nonceStr;

    /**
     * 支付结果回调地址
     */
    private String payNotifyUrl;

    /**
     * 签名
     */
    private String sign;
}
