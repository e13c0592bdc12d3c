/*
 * Carries a prescription payment request: one or more order ids, payer identity, channel and
 * method, pickup or delivery choice, and nested logistics and prescription objects. Lombok @Data
 * generates accessors, equals, hashCode and toString, and no field carries a validation
 * constraint.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import com.tormeria.circulation.pojo.vo.main.CommerceCreateMainVO;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * 处方付款时候的参数
 *
 */
@Data
public class DrugPayReqVO {


    /**
     * Both a single mainId and a mainIds list exist under the same label, so a request can name
     * one order or several.
     */
    @ApiModelProperty(value = "医嘱ID")
    private String mainId;

    @ApiModelProperty(value = "患者登陆手机号")
    private String patientLoginPhone;

    @ApiModelProperty(value = "支付渠道  APP/WX_H5/WX_XCX")
    private String payChannel;

    @ApiModelProperty(value = "支付方式  WECHAT/ALIPAY")
    private String payMethod;

    @ApiModelProperty(value = "用户openId")
    private String openId;

    @ApiModelProperty(value = "医嘱ID")
    private List<String> mainIds;

    /**
     * Boxed Integer code: 1 means pharmacy pickup, 2 means home delivery; it may also be null.
     */
    @ApiModelProperty(value = "取药方式:1.药房取药,2.送货上门")
    private Integer orderType;

    @ApiModelProperty(value = "code")
    private String appCode;

    @ApiModelProperty(value = "物流对象")
    private LogisticsPayReqVO logisticsPayReqVO;

    @ApiModelProperty(value = "通用版 + 药房Id")
    private String storeId;

    @ApiModelProperty(value = "患者id")
    private String patientUserId;

    /**
     * Left empty on a first payment attempt and supplied only when payment is called a second
     * time.
     */
    @ApiModelProperty(value = "二次调用支付的时候需要传入")
    private String orderId;

    /**
     * Both null and 1 mean a prescription circulation platform order, while 2 marks an e-commerce
     * order.
     */
    @ApiModelProperty(value = "订单来源 null 或者 1  处方流转平台订单 " + " 2 电商订单 ")
    private Integer orderSource;

    @ApiModelProperty(value = "处方对象")
    private CommerceCreateMainVO commerceCreateMainVO;


}
