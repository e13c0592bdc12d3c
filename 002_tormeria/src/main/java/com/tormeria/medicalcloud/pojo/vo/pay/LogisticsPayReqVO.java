/*
 * Request to pay a delivery fee for one or more prescriptions. It holds the prescription ids, an
 * optional existing logistics order for a repeat call, payment channel and method, and the fee. It
 * also carries the delivery choice, invoice data and the recipient's address, coordinates and
 * contact.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.NotEmpty;

/**
 * 物流配送费支付请求对象
 */
@Data
@ApiModel("物流配送费支付请求对象")
public class LogisticsPayReqVO {

    @ApiModelProperty(value = "医嘱ID列表【必填】")
    @NotEmpty(message = "医嘱ID不能为空")
    private List<String> mainIds;

    /**
     * A String here, whereas PresDetailResultDTO types logisticsOrderId as a Long.
     */
    @ApiModelProperty(value = "物流订单ID，二次调用支付的时候需要传入")
    private String orderId;

    @ApiModelProperty(value = "appCode")
    private String appCode;

    @ApiModelProperty(value = "支付渠道  APP/WX_H5/WX_XCX")
    private String payChannel;

    @ApiModelProperty(value = "支付方式  WECHAT/ALIPAY")
    private String payMethod;

    @ApiModelProperty(value = "用户openId")
    private String openId;

    /**
     * The fee is a BigDecimal with no unit stated here, unlike FreightQueryResVO, whose price the
     * class note gives in fen.
     */
    @ApiModelProperty(value = "配送费")
    private BigDecimal extra;

    @ApiModelProperty(value = "配送药房ID，为空时走快递配送")
    private String deliveryStoreId;

    @ApiModelProperty(value = "配送类型，为空时按同城快递")
    private Integer distributionType;

    @ApiModelProperty(value = "快递类型，为空时为1")
    private Integer expressType;

    /**
     * Holds a number but is typed String; JSON binding uses the field name logisticsPayeMthod
     * exactly as spelled.
     */
    @ApiModelProperty(value = "运费支付方式（数字）")
    private String logisticsPayeMthod;

    @ApiModelProperty(value = "物流公司")
    private String logisticsType;

    @ApiModelProperty(value = "处方类型 1-西药 2-中成药 3-中药")
    private Integer presType;

    @ApiModelProperty(value = "发票号")
    private String invoiceNum;

    @ApiModelProperty(value = "发票抬头")
    private String invoiceTitle;

    /**
     * The four address parts match ExtraQueryReqVO's destination fields by name.
     */
    @ApiModelProperty(value = "收件省")
    private String destProvince;

    @ApiModelProperty(value = "收件市")
    private String destCity;

    @ApiModelProperty(value = "收件区")
    private String destDistrict;

    @ApiModelProperty(value = "收件详细地址")
    private String destAddress;

    @ApiModelProperty(value = "收件地址ID")
    private String destAddressId;

    /**
     * Coordinates are strings, so parse them before numeric use.
     */
    @ApiModelProperty(value = "收件纬度")
    private String latitude;

    @ApiModelProperty(value = "收件经度")
    private String longitude;

    @ApiModelProperty(value = "收件人")
    private String destName;

    @ApiModelProperty(value = "收件人电话")
    private String destPhone;
}
