package com.tormeria.circulation.pojo.vo.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * @Description DTP订单信息同步接口出参对象
 */
@ApiModel("DTP订单信息同步接口出参对象")
@Data
public class GetOrderListResDTO {

    /**
     * 订单ID
     */
    @ApiModelProperty("订单ID")
    private String orderId;
    /**
     * 门店ID
     */
    @ApiModelProperty("门店ID")
    private String shopId;
    /**
     * 门店编码
     */
    @ApiModelProperty("门店编码")
    private String shopCode;
    /**
     * 门店名称
     */
    @ApiModelProperty("门店名称")
    private String shopName;
    /**
     * 订单渠道名称
     */
    @ApiModelProperty("订单渠道名称")
    private String channelName;
    /**
     * 订单渠道ID
     */
    @ApiModelProperty("订单渠道ID")
    private Integer channelId;
    /**
     * 配送方式：1.配送 2.自提 3.快递
     */
    @ApiModelProperty("配送方式：1.配送 2.自提 3.快递")
    private Integer deliverType;
    /**
     * 店铺某渠道当日订单流水号
     */
    @ApiModelProperty("店铺某渠道当日订单流水号")
    private String channelDaySn;
    /**
     * 下单时间
     */
    @ApiModelProperty("下单时间")
    private String createTime;
    /**
     * 出货时间
     */
    @ApiModelProperty("出货时间")
    private String deliveryTime;
    /**
     * 订单状态
     */
    @ApiModelProperty("订单状态")
    private Integer status;
    /**
     * 备注
     */
    @ApiModelProperty("备注")
    private String remark;
    /**
     * 患者编号
     */
    @ApiModelProperty("患者编号")
    private String patientCode;
    /**
     * 患者姓名
     */
    @ApiModelProperty("患者姓名")
    private String patientName;
    /**
     * 患者电话
     */
    @ApiModelProperty("患者电话")
    private String patientPhone;
    /**
     * 患者性别
     */
    @ApiModelProperty("患者性别")
    private String patientSex;
    /**
     * 患者年龄
     */
    @ApiModelProperty("患者年龄")
    private Integer patientAge;
    /**
     * 患者身份证号
     */
    @ApiModelProperty("患者身份证号")
    private String patientIdCard;
    /**
     * 患者地址
     */
    @ApiModelProperty("患者地址")
    private String patientAddress;
    /**
     * 处方信息
     */
    @ApiModelProperty("处方信息")
    private List<GetOrderListPrescriptionResVO> prescriptionList;

    /**
     * 订单总金额
     */
    @ApiModelProperty("订单总金额")
    private BigDecimal totalPrice;

    /**
     * 订单支付金额
     */
    @ApiModelProperty("订单支付金额")
    private BigDecimal payPrice;

    /**
     * 平台服务费
     */
    @ApiModelProperty("平台服务费")
    private BigDecimal platformServiceFee;

    /**
     * 实际收入
     */
    @ApiModelProperty("实际收入")
    private BigDecimal actualIncome;

    /**
     * 商品信息
     */
    @ApiModelProperty("商品信息")
    private List<GetOrderListGoodInfoResVO> goodInfos;

    /**
     * 业务单号
     */
    @ApiModelProperty("业务单号")
    private String viewId;

    /**
     * 支付类型code
     */
    @ApiModelProperty("支付类型code")
    private Integer payCode;

    /**
     * 支付类型名称
     */
    @ApiModelProperty("支付类型名称")
    private String payName;

    /**
     * 支付金额
     */
    @ApiModelProperty("支付金额")
    private BigDecimal payValue;

    /**
     * 三方订单号
     */
    @ApiModelProperty("三方订单号")
    private String tradeNo;

    /**
     * 支付单号
     */
    @ApiModelProperty("支付单号")
    private String dealTradeNo;

    /**
     * 发起支付时间
     */
    @ApiModelProperty("发起支付时间")
    private String applyTime;

    /**
     * 支付成功时间
     */
    @ApiModelProperty("支付成功时间")
    private String successTime;

    /**
     * 支付状态 1：未支付 2：已支付
     */
    @ApiModelProperty("支付状态 1：未支付 2：已支付")
    private Integer payStatus;

    /**
     * 1：支付 2：退款
     */
    @ApiModelProperty("1：支付 2：退款")
    private Integer type;

    /**
     * 卡号
     */
    @ApiModelProperty("卡号")
    private String cardNo;

    /**
     * 寄件人姓名
     */
    @ApiModelProperty("寄件人姓名")
    private String senderName;

    /**
     * 寄件人电话
     */
    @ApiModelProperty("寄件人电话")
    private String senderPhone;

    /**
     * 寄件人地址
     */
    @ApiModelProperty("寄件人地址")
    private String senderAddr;

    /**
     * 收件人姓名
     */
    @ApiModelProperty("收件人姓名")
    private String recvName;

    /**
     * 收件人电话
     */
    @ApiModelProperty("收件人电话")
    private String recvPhone;

    /**
     * 收件人地址
     */
    @ApiModelProperty("收件人地址")
    private String recvAddr;

}
