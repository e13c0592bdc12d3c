/*
 * Carries the fields needed to add one drug item, with Bean Validation constraints applied
 * whenever the object is validated. NotBlank string fields must be non-null and hold at least one
 * non-whitespace character, while NotNull fields need only be non-null. Fields without either
 * constraint, such as drugItemId, productName, dosageForm, the type codes and status, may be null
 * and still pass. Swagger annotations describe each field for generated API docs, and
 * required=true there has no effect on validation.
 */
package com.tormeria.circulation.pojo.vo.item;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields. Without
 * chained accessors, the setters return void, so calls cannot be chained. The price field is a
 * String that is only checked for non-blank content, so its numeric format is not checked by these
 * constraints.
 */
@Data
public class AddDrugItemV2VO {
    /**
     * appCode
     */
    @ApiModelProperty(value = "appCode",required = true)
    @NotBlank(message = "appCode不能为空")
    private String appCode;

    /**
     * 药商id
     */
    @ApiModelProperty(value = "药商id",required = true)
    @NotBlank(message = "药商id不能为空")
    private String pharmaceuticalCompanyId;

    /**
     *药品id
     */
    @ApiModelProperty("药品id")
    private String drugItemId;

    /**
     * 药品通用名编码
     */
    @ApiModelProperty(value = "药品通用名编码",required = true)
    @NotBlank(message = "药品通用名编码不能为空")
    private String commonCode;

    /**
     * 通用名
     */
    @ApiModelProperty(value = "通用名",required = true)
    @NotBlank(message = "通用名不可为空")
    private String commonName;

    /**
     * 商品名
     */
    @ApiModelProperty(value = "商品名")
    private String productName;

    /**
     * 药品类型
     */
    @ApiModelProperty(value = "药品类型",required = true)
    @NotNull(message = "药品类型不可为空")
    private Integer drugType;

    /**
     * 药品规格
     */
    @ApiModelProperty(value = "药品规格",required = true)
    @NotBlank(message = "药品规格不可为空")
    private String drugSpec;

    /**
     * 最小计费包装单位Id
     */
    @ApiModelProperty(value = "最小计费包装单位Id",required = true)
    @NotBlank(message = "最小计费包装单位不可为空")
    private String minBillPackingUnitId;

    /**
     * 最小计费包装单位name
     */
    @ApiModelProperty(value = "最小计费包装单位name",required = true)
    @NotBlank(message = "最小计费包装单位不可为空")
    private String minBillPackingUnitName;

    /**
     * 最小计量单位数量
     */
    @ApiModelProperty(value = "最小计量单位数量",required = true)
    @NotNull(message = "最小计量单位数量不可为空")
    private BigDecimal measureNum;

    /**
     * 计量单位name
     */
    @ApiModelProperty(value = "计量单位name",required = true)
    @NotBlank(message = "计量单位不可为空")
    private String measureUnitName;

    /**
     * 计量单位Id
     */
    @ApiModelProperty(value = "计量单位Id",required = true)
    @NotBlank(message = "计量单位不可为空")
    private String measureUnitId;

    /**
     * 剂型
     */
    @ApiModelProperty(value = "剂型")
    private String dosageForm;

    /**
     * 药品价格
     */
    @ApiModelProperty(value = "药品价格",required = true)
    @NotBlank(message = "药品价格不可为空")
    private String price;

    /**
     * 生产企业
     */
    @ApiModelProperty(value = "生产企业",required = true)
    @NotBlank(message = "生产企业不可为空")
    private String manufacturer;

    /**
     * 整包装单位id
     */
    @ApiModelProperty(value = "整包装单位id",required = true)
    @NotBlank(message = "整包装单位不可为空")
    private String wholePackingUnitId;

    /**
     * 整包装单位name
     */
    @ApiModelProperty(value = "整包装单位name",required = true)
    @NotBlank(message = "整包装单位不可为空")
    private String wholePackingUnitName;

    /**
     * 整包装数量
     */
    @ApiModelProperty(value = "整包装数量",required = true)
    @NotNull(message = "整包装数量不可为空")
    private Integer wholePackingUnitNum;

    /**
     * 管理类型 1、处方药、2、红标OTC、3、绿标OTC
     */
    @ApiModelProperty(value = "管理类型 1、处方药、2、红标OTC、3、绿标OTC")
    private Integer manageType;

    /**
     * 医保类型 1 、甲类医保、2、乙类医保、3、丙类医保、4、非医保
     */
    @ApiModelProperty(value = "医保类型 1 、甲类医保、2、乙类医保、3、丙类医保、4、非医保")
    private Integer insuranceType;

    /**
     * 新特药 类型 1、 新特药， 2、非 4+7，3 、4+7
     */
    @ApiModelProperty(value = "新特药 类型 1、 新特药， 2、非 4+7，3 、4+7")
    private Integer specialNewType;

    /**
     * 状态 0-删除，1-销售中,3-下架
     */
    @ApiModelProperty(value = "状态",required = true,example = "0-删除，1-销售中,3-下架")
    private Integer status;

    /**
     * No constraint is placed on this list, so null, an empty list, blank codes and duplicate
     * codes all pass validation. Any checks on bar codes have to happen in the code that consumes
     * this object.
     */
    @ApiModelProperty(value = "药品条形码")
    private List<String> drugBarCodeList;
}
