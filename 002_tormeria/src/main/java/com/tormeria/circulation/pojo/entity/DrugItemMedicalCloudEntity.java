/*
 * Drug record as synced from the hospital side. It mirrors most catalog columns of DrugItemEntity,
 * but it has no id, status, picture, usage or company fields, calls its drug type just type, and
 * stores the whole-package count as a BigDecimal.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 医院端同步的药品信息
 */
@Data
public class DrugItemMedicalCloudEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("药品类型")
    private Integer type;

    @ApiModelProperty("商品名")
    private String productName;

    @ApiModelProperty("批号")
    private String productCode;

    @ApiModelProperty("药品通用编号")
    private String commonCode;

    @ApiModelProperty("药品通用名")
    private String commonName;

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
     * The name differs from DrugItemEntity.wholePackingUnitNum, so copying by property name
     * between the two classes does not carry this value across.
     */
    @ApiModelProperty("整包装数量")
    private BigDecimal wholePackingNum;

    @ApiModelProperty("最小计费单位id")
    private String minBillPackingUnitId;

    @ApiModelProperty("最小计费单位名称")
    private String minBillPackingUnitName;

    @ApiModelProperty("计量单位id")
    private String measureUnitId;

    @ApiModelProperty("计量单位名称")
    private String measureUnitName;

    @ApiModelProperty("计量数")
    private BigDecimal measureNum;

    @ApiModelProperty("储存条件")
    private String storageConditions;

    @ApiModelProperty("批准文号")
    private String drugApprovalNumber;

    @ApiModelProperty("价格")
    private BigDecimal price;

    @ApiModelProperty("特殊药品类型")
    private Integer specialNewType;

    @ApiModelProperty("医保类型")
    private Integer insuranceType;
}
