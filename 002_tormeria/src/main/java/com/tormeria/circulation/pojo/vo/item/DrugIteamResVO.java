/*
 * Carries one drug item's details back to API callers as a plain data holder with no logic of its
 * own. Lombok's @Data generates the getters, setters, equals, hashCode and toString, and each
 * Swagger annotation supplies the field's label for the generated API docs. The required flag only
 * marks fields in those docs; nothing here stops a field from being null.
 */
package com.tormeria.circulation.pojo.vo.item;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class DrugIteamResVO {
    @ApiModelProperty(value = "药品通用名编码" ,required = true)
    private String commonCode;

    @ApiModelProperty(value = "药品商品编号" ,required = true)
    private String productCode;

    @ApiModelProperty(value = "通用名" ,required = true)
    private String commonName;

    @ApiModelProperty(value = "商品名" ,required = true)
    private String productName;

    @ApiModelProperty(value = "生产企业" ,required = true)
    private String manufacturer;

    @ApiModelProperty(value = "所属药商Id" ,required = true)
    private String pharmaceuticalCompanyId;

    @ApiModelProperty(value = "所属药商name" ,required = true)
    private String pharmaceuticalCompanyName;

    /**
     * BigDecimal keeps the price exact in decimal. Note that equals also compares scale, so 1.0
     * and 1.00 are unequal, while compareTo treats them as the same amount.
     */
    @ApiModelProperty(value = "药品价格" ,required = true)
    private BigDecimal price;

    @ApiModelProperty(value = "剂型" ,required = true)
    private String dosageForm;

    @ApiModelProperty(value = "贮存条件" ,required = true)
    private String storageConditions;

    @ApiModelProperty(value = "药品规格" ,required = true)
    private String drugSpec;


    @ApiModelProperty(value = "药品类型" ,required = true)
    private Integer drugType;

    @ApiModelProperty(value = "药品id" ,required = true)
    private String id;

    /**
     * The status is a bare integer code documented only by the example text: 1 normal, 2 out of
     * stock, 3 discontinued. No enum or check here restricts other values.
     */
    @ApiModelProperty(value = "状态" ,required = true,
            example = "1-正常,2-缺货,3-停售")
    private Integer status;

    @ApiModelProperty(value = "整包装单位id" ,required = true)
    private String wholePackingUnitId;

    @ApiModelProperty(value = "整包装单位name" ,required = true)
    private String wholePackingUnitName;

    /**
     * Package and measure quantities use BigDecimal like the price, so a fractional amount such as
     * 0.5 is representable.
     */
    @ApiModelProperty(value = "整包装数量" ,required = true)
    private BigDecimal wholePackingUnitNum;

    @ApiModelProperty(value = "最小计费包装单位name" ,required = true)
    private String minBillPackingUnitId;

    @ApiModelProperty(value = "最小计费包装单位name" ,required = true)
    private String minBillPackingUnitName;

    @ApiModelProperty(value = "计量单位name" ,required = true)
    private String measureUnitName;

    @ApiModelProperty(value = "计量单位Id" ,required = true)
    private String measureUnitId;

    @ApiModelProperty(value = "计量单位数量" ,required = true)
    private BigDecimal measureNum;

    @ApiModelProperty(value = "机构编码" ,required = true)
    private String appCode;

    @ApiModelProperty(value = "用法id" ,required = true)
    private String usageId;

    @ApiModelProperty(value = "用法name" ,required = true)
    private String usageName;
}
