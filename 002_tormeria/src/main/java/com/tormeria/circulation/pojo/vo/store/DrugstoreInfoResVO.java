/*
 * Carries a drugstore's details as a response value object: identity and timestamps, name, address
 * and location, coded statuses, fee amounts, hospital linkage fields and a list of linked hospital
 * ids. Swagger's ApiModelProperty annotations supply the per-field descriptions shown in generated
 * API docs, and Lombok generates the accessors that callers and serializers use. The coded fields
 * are plain Integer or String values, so nothing here limits them to the documented codes, such as
 * 0 or 1 for status or 1 to 3 for stockType.
 */
package com.tormeria.circulation.pojo.vo.store;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Lombok's Data annotation generates getters and setters for every non-static field, including the
 * package-private hospitalIds, plus toString, equals and hashCode over all those fields;
 * serialVersionUID is static and so left out. Because equals delegates to BigDecimal.equals, fees
 * also compare by scale: an expressFee of 5.0 and one of 5.00 make two otherwise identical objects
 * unequal. With no final fields, the generated constructor takes no arguments, so every field
 * starts null until it is set.
 */
@Data
public class DrugstoreInfoResVO {
    /**
     * 版本
     */
    private static final long serialVersionUID = 1L;

    //主键
    private String id;
    // 创建时间
    private Date createTime;
    // 更新时间
    private Date updateTime;
    /**
     * 药房名称
     */
    @ApiModelProperty(value = "药房名称")
    private String storeName;
    /**
     * 药房地址
     */
    @ApiModelProperty(value = "药房地址")
    private String storeAddress;
    /**
     * 状态【0-禁用 1-启用】
     */
    @ApiModelProperty(value = "状态【0-禁用 1-启用】")
    private Integer status;
    /**
     * 联系电话
     */
    @ApiModelProperty(value = "联系电话")
    private String storeTelephone;
    /**
     * 区域code
     */
    @ApiModelProperty(value = "区域code")
    private String districtCode;
    /**
     * 医保类型 1 大病医保 2 普通医保 3无医保
     */
    @ApiModelProperty(value = "医保类型 1 大病医保 2 普通医保 3无医保")
    private Integer insuranceMedical;
    /**
     * 药房 LOGO
     */
    @ApiModelProperty(value = "药房LOGO")
    private String storeLogo;
    /**
     * 营业日期
     */
    @ApiModelProperty(value = "营业日期")
    private String businessDay;
    /**
     * 营业时间
     */
    @ApiModelProperty(value = "营业时间")
    private String businessTime;
    /**
     * 是否上线【0-下线 1-上线】
     */
    @ApiModelProperty(value = "是否上线【0-下线 1-上线】")
    private Integer onlineStatus;
    /**
     * 是否支持配送【0-否 1-是】
     */
    @ApiModelProperty(value = "是否支持配送【0-否 1-是】")
    private Integer distributionStatus;
    /**
     * 配送费
     */
    @ApiModelProperty(value = "配送费")
    private BigDecimal expressFee;
    /**
     * 服务费
     */
    @ApiModelProperty(value = "服务费")
    private BigDecimal serviceFee;
    /**
     * appCode
     */
    @ApiModelProperty(value = "appCode")
    private String appCode;
    /**
     * 药房编码
     */
    @ApiModelProperty(value = "药房编码")
    private String threeMlCode;
    /**
     * 药商id
     */
    @ApiModelProperty(value = "药商id")
    private String pharmaceuticalCompanyId;
    /**
     * 库存类型 1、不考虑库存 2药房库存 3药商库存
     */
    @ApiModelProperty(value = "库存类型 1、不考虑库存 2药房库存 3药商库存")
    private String stockType;
    /**
     * 经度
     */
    @ApiModelProperty(value = "经度")
    private String longitude;
    /**
     * 纬度
     */
    @ApiModelProperty(value = "纬度")
    private String latitude;
    /**
     * 省
     */
    @ApiModelProperty(value = "省")
    private String province;
    /**
     * 市
     */
    @ApiModelProperty(value = "市")
    private String city;
    /**
     * 省级code
     */
    @ApiModelProperty(value = "省级code")
    private String provinceCode;
    /**
     * 市级code
     */
    @ApiModelProperty(value = "市级code")
    private String cityCode;
    /**
     * 区
     */
    @ApiModelProperty(value = "区")
    private String district;
    /**
     * 详细地址
     */
    @ApiModelProperty(value = "详细地址")
    private String detailAddress;
    /**
     * 月付卡号
     */
    @ApiModelProperty(value = "月付卡号")
    private String monthlyCard;
    /**
     * 包装费
     */
    @ApiModelProperty(value = "包装费")
    private BigDecimal packStandardMoney;
    /**
     * 超重费
     */
    @ApiModelProperty(value = "超重费")
    private BigDecimal overweightAmount;
    /**
     * 医院Code
     */
    @ApiModelProperty(value = "医院Code")
    private String hospitalCode;

    /**
     * 医院秘钥
     */
    @ApiModelProperty(value = "医院秘钥")
    private String secretKey;

    /**
     * 药房编号
     */
    @ApiModelProperty(value = "药房编号")
    private String storeCode;

    /**
     * 药房关联医院ids
     */
    @ApiModelProperty(value = "药房关联医院ids")
    List<String> hospitalIds;
}
