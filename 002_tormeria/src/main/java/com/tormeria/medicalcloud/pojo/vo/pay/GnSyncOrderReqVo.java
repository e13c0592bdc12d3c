/*
 * Holds one order sync request: the medical-order mainId, order and payment details, the pharmacy
 * store, and optional delivery and recipient address fields. Bean Validation constraints mark ten
 * fields as required, and they take effect only when a validator runs on the object. The delivery
 * and address fields carry no constraint and may stay null.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field.
 * BigDecimal.equals compares scale, so two requests that differ only in payFee 10.0 versus 10.00
 * are not equal. payTime is kept as text and is never parsed here.
 */
@Data
public class GnSyncOrderReqVo {

    /**
     * 医嘱mainId
     */
    @NotBlank(message = "医嘱mainId不可为空")
    private String mainId;

    /**
     * 订单号
     */
    @NotBlank(message = "订单orderId不可为空")
    private String orderId;

    /**
     * 订单支付状态
     */
    @NotNull(message = "支付状态status不可为空")
    private Integer status;

    /**
     * 已支付订单支付时间
     */
    @NotBlank(message = "支付时间payTime不可为空")
    private String payTime;

    /**
     * 支付方式
     */
    @NotBlank(message = "支付方式payMethod不可为空")
    private String payMethod;

    /**
     * 药房编码
     */
    @NotBlank(message = "药房编码storeId不可为空")
    private String storeId;

    /**
     * 药房名称
     */
    @NotBlank(message = "药房名称storeName不可为空")
    private String storeName;

    /**
     * 已支付订单实付金额
     */
    @NotNull(message = "支付金额payFee不可为空")
    private BigDecimal payFee;

    /**
     * 支付流水号
     */
    @NotBlank(message = "支付交易流水号tradeNo不可为空")
    private String tradeNo;

    /**
     * 订单类型
     */
    @NotNull(message = "订单类型orderType不可为空")
    private Integer orderType;

    /**
     * 配送方式
     */
    private String express;

    /**
     * 快递单号
     */
    private String expressNo;

    /**
     * 自取提药码
     */
    private String fetchMedicalCode;

    /**
     * 寄送地址-收件人姓名
     */
    private String descName;

    /**
     * 寄送地址-收件人电话
     */
    private String descPhone;

    /**
     * 寄送地址-省份
     */
    private String descProvince;

    /**
     * 寄送地址-城市
     */
    private String descCity;

    /**
     * 寄送地址-区县
     */
    private String descDistrict;

    /**
     * 寄送地址-详细地址
     */
    private String descDetailAddress;

}
