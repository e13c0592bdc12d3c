/*
 * Holds one pharmacy's configuration record: its location, opening hours, online and offline
 * status, delivery and fee settings, insurance and stock modes, and links to a pharmaceutical
 * company and a hospital. Lombok's Data annotation generates the getters, setters, equals and
 * hashCode, and ToString generates the text form.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 药房配置
 */

@Data
@ToString
public class DrugStoreEntity extends BaseEntity {

    /**
     * Version id checked by Java serialization; changing it makes instances serialized earlier
     * fail to read back.
     */
    private static final long serialVersionUID=1L;
    private Date createTime;

    private Date updateTime;

    @ApiModelProperty("药房名称")
    private String storeName;

    @ApiModelProperty("药房地址")
    private String storeAddress;

    @ApiModelProperty("状态【0-禁用 1-启用】")
    private Integer status;

    @ApiModelProperty("联系电话")
    private String storeTelephone;

    @ApiModelProperty("区域code")
    private String districtCode;

    @ApiModelProperty("医保类型 1 大病医保 2 普通医保 3无医保")
    private Integer insuranceMedical;

    @ApiModelProperty("药房LOGO")
    private String storeLogo;

    /**
     * Business days and hours are free text, so no format is enforced here.
     */
    @ApiModelProperty("营业日期")
    private String businessDay;

    @ApiModelProperty("营业时间")
    private String businessTime;

    @ApiModelProperty("是否上线【0-下线 1-上线】")
    private Integer onlineStatus;

    @ApiModelProperty("线下是否上线【0-下线 1-上线】")
    private Integer downStoreStatus;

    @ApiModelProperty("是否支持配送【0-否 1-是】")
    private Integer distributionStatus;

    @ApiModelProperty("1 线下配送 2 对接物流 3 对接货仓")
    private Integer distributionType;

    /**
     * Delivery and service fees are stored as text, unlike the BigDecimal packing and overweight
     * amounts below, so callers must parse them before doing arithmetic.
     */
    @ApiModelProperty("配送费")
    private String expressFee;

    @ApiModelProperty("服务费")
    private String serviceFee;

    @ApiModelProperty("appCode")
    private String appCode;

    @ApiModelProperty("药商id")
    private String pharmaceuticalCompanyId;

    /**
     * Unlike the other code fields, the stock type is a string, so it compares against "1", "2" or
     * "3" rather than integers.
     */
    @ApiModelProperty("库存类型 1、不考虑库存 2药房库存 3药商库存")
    private String stockType;

    /**
     * Coordinates are also strings and must be parsed before any distance calculation.
     */
    @ApiModelProperty("经度")
    private String longitude;

    @ApiModelProperty("纬度")
    private String latitude;

    @ApiModelProperty("省")
    private String province;

    @ApiModelProperty("市")
    private String city;

    @ApiModelProperty("省级code")
    private String provinceCode;

    @ApiModelProperty("市级code")
    private String cityCode;

    @ApiModelProperty("区")
    private String district;

    @ApiModelProperty("详细地址")
    private String detailAddress;

    @ApiModelProperty("月付卡号")
    private String monthlyCard;

    @ApiModelProperty("包装费")
    private BigDecimal packStandardMoney;

    @ApiModelProperty("超重费")
    private BigDecimal overweightAmount;

    @ApiModelProperty("医院Code")
    private String hospitalCode;

    @ApiModelProperty("医院秘钥")
    private String secretKey;

    @ApiModelProperty("药房编号")
    private String storeCode;

    private  String pharmaceuticalCompanyName;

    private  String threeMlCode;

}
