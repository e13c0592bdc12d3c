/*
 * Catalog record of a drug: codes and names, specification and maker, a chain of packing units
 * (whole package, smallest billable unit, measure unit), storage and approval data, price,
 * classification flags, usage, picture, the owning pharmaceutical company and a sale status.
 * Subclasses reuse it unchanged as the shape of mall detail responses and drug sync payloads.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 药品信息
 */
@Data
public class DrugItemEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("药品id")
    private String id;

    @ApiModelProperty("药品通用编号")
    private String commonCode;

    @ApiModelProperty("药品通用名")
    private String commonName;

    @ApiModelProperty("商品名")
    private String productName;

    @ApiModelProperty("批号")
    private String productCode;

    @ApiModelProperty("药品规格")
    private String drugSpec;

    @ApiModelProperty("生产厂商")
    private String manufacturer;

    @ApiModelProperty("剂型")
    private String dosageForm;

    @ApiModelProperty("整包装单位id")
    private String wholePackingUnitId;

    @ApiModelProperty("整包装单位名称")
    private String wholePackingUnitName;

    /**
     * This is an Integer here, whereas the hospital-side drug record holds the same count as a
     * BigDecimal named wholePackingNum.
     */
    @ApiModelProperty("整包装数量")
    private Integer wholePackingUnitNum;

    @ApiModelProperty("最小计费单位id")
    private String minBillPackingUnitId;

    @ApiModelProperty("最小计费单位名称")
    private String minBillPackingUnitName;

    @ApiModelProperty("计量单位id")
    private String measureUnitId;

    @ApiModelProperty("计量单位名称")
    private String measureUnitName;

    /**
     * BigDecimal keeps fractional measure amounts exact instead of rounding them as a double
     * would.
     */
    @ApiModelProperty("计量数")
    private BigDecimal measureNum;

    @ApiModelProperty("储存条件")
    private String storageConditions;

    @ApiModelProperty("批准文号")
    private String drugApprovalNumber;

    /**
     * BigDecimal keeps the catalog price exact; the per-seller price in MosDrugItemStoreRegEntity
     * is held separately, as a String.
     */
    @ApiModelProperty("价格")
    private BigDecimal price;

    @ApiModelProperty("药品类型")
    private Integer drugType;

    @ApiModelProperty("管理类型 1、处方药、2、红标OTC、3、绿标OTC")
    private Integer manageType;

    @ApiModelProperty("特殊药品类型")
    private Integer specialNewType;

    @ApiModelProperty("特殊政策类型")
    private Integer specialPolicyType;

    @ApiModelProperty("医保类型")
    private Integer insuranceType;

    @ApiModelProperty("用法id")
    private String usageId;

    @ApiModelProperty("用法名称")
    private String usageName;

    /**
     * Single picture field; DrugItemResDTO adds a list of picture addresses beside it.
     */
    @ApiModelProperty("药品图片")
    private String drugPicture;

    @ApiModelProperty("药品详细说明")
    private String detailedDescription;

    @ApiModelProperty("appCode")
    private String appCode;

    @ApiModelProperty("药商id")
    private String pharmaceuticalCompanyId;

    @ApiModelProperty("药商名称")
    private String pharmaceuticalCompanyName;

    /**
     * Uses the same 1 normal, 2 out of stock, 3 discontinued coding as the status on the
     * drug-to-seller link.
     */
    @ApiModelProperty("状态 1-正常,2-缺货,3-停售")
    private Integer status;

    @ApiModelProperty("创建时间")
    private Date createTime;

    @ApiModelProperty("修改时间")
    private Date updateTime;
}
