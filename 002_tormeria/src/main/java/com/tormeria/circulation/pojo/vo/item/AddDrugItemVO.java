/*
 * Carries the fields of a drug item submitted for creation. Lombok generates getters, setters,
 * equals, hashCode and toString over every field, and Swagger annotations document each one. Bean
 * Validation constraints make only four fields mandatory, and they are checked only when a
 * validator runs on the object, such as a controller parameter marked @Valid.
 */
package com.tormeria.circulation.pojo.vo.item;

import io.swagger.annotations.ApiModelProperty;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * The generated equals and hashCode compare all fields, lists included, so two items differ if any
 * single field differs.
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class AddDrugItemVO{
    @ApiModelProperty(value = "通用名", required = true)
    @NotBlank(message = "通用名不可为空")
    private String commonName;
    /**
     * required = true in the Swagger annotation only documents the field; with no validation
     * constraint, a null value is accepted.
     */
    @ApiModelProperty(value = "商品名", required = true)
    private String productName;
    @ApiModelProperty(value = "药品通用名编码", required = true)
    @NotBlank(message = "药品通用名编码不能为空")
    private String commonCode;
    @ApiModelProperty(value = "药品商品编号", required = true)
    private String productCode;
    @ApiModelProperty(value = "药品数量", required = true)
    @NotNull(message = "药品数量不可为空")
    private Integer qty;
    @ApiModelProperty(value = "药品规格", required = true)
    private String drugSpec;
    @ApiModelProperty(value = "最小计费包装单位Id", required = true)
    private String minBillPackingUnitId;
    @ApiModelProperty(value = "最小计费包装单位name", required = true)
    private String minBillPackingUnitName;
    @ApiModelProperty(value = "最小计量单位数量", required = true)
    private BigDecimal measureNum;
    @ApiModelProperty(value = "计量单位name", required = true)
    private String measureUnitName;
    @ApiModelProperty(value = "计量单位Id", required = true)
    private String measureUnitId;
    @ApiModelProperty(value = "剂型", required = true)
    private String dosageForm;
    @ApiModelProperty(value = "药品价格", required = true)
    @NotNull
    private String price;
    @ApiModelProperty(value = "生产企业", required = true)
    private String manufacturer;
    @ApiModelProperty("关联关系 类型  0 药房  1 药商")
    private Integer totalType;

    @ApiModelProperty(value = "所属药商药房id 如果关系是 药房 就是 药房id ", required = true)
    private String totalId;
    @ApiModelProperty(value = "所属药商药房name 如果关系是 药房 就是 药房name ", required = true)
    private String totalName;
    @ApiModelProperty(value = "整包装单位id", required = true)
    private String wholePackingUnitId;
    @ApiModelProperty(value = "整包装单位name", required = true)
    private String wholePackingUnitName;
    @ApiModelProperty(value = "整包装数量", required = true)
    private Integer wholePackingUnitNum;
    @ApiModelProperty(value = "贮存条件", required = true)
    private String storageConditions;
    @ApiModelProperty(value = "药品类型", required = true)
    private Integer drugType;
    @ApiModelProperty(value = "药品id", required = true)
    private String drugItemId;
    @ApiModelProperty(value = "状态", required = true,example = "1-正常,2-缺货,3-停售")
    private Integer status;
    @ApiModelProperty("新特药 类型 1、 新特药， 2、非 4+7，3 、4+7")
    private Integer specialNewType;
    @ApiModelProperty("管理类型 1、处方药、2、红标OTC、3、绿标OTC")
    private Integer manageType;
    @ApiModelProperty("医保类型 1 、甲类医保、2、乙类医保、3、丙类医保、4、非医保")
    private Integer insuranceType;
    @ApiModelProperty(value = "用法id", required = true)
    private String usageId;
    @ApiModelProperty(value = "用法name", required = true)
    private String usageName;
    @ApiModelProperty(value = "药品图片集合", required = true)
    private List<String> drugPictureList;
    @ApiModelProperty(value = "药品图片", required = true)
    private String drugPicture;
    @ApiModelProperty("分类编码【用作关联使用】")
    private List<String> classificationCode;
    @ApiModelProperty("详情描述")
    private String detailedDescription;
    /**
     * Has no annotations, so it is neither documented in Swagger nor validated.
     */
    private String appCode;


}
