/*
 * Carries one drug row for list views, covering ids, names, supplier, price, packaging, status,
 * batch, quantity, pictures, and store and hospital names; Lombok's @Data generates accessors,
 * equals, hashCode and toString.
 */
package com.tormeria.circulation.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 药品列表类
 */
@Data
public class DrugItemListDTO {

    @ApiModelProperty(value = "药品关联id")
    private String id;
    @ApiModelProperty(value = "药品id")
    private String itemId;

    @ApiModelProperty(value = "药品编号")
    private String commonCode;

    @ApiModelProperty(value = "药品名称通用")
    private String commonName;

    @ApiModelProperty(value = "药品名称")
    private String productName;

    @ApiModelProperty(value = "所属药商Id")
    private String pharmaceuticalCompanyId;

    @ApiModelProperty( value = "所属药商name")
    private String pharmaceuticalCompanyName;

    @ApiModelProperty(value = "价格")
    private BigDecimal price;

    @ApiModelProperty(value = "整包数量")
    private BigDecimal wholePackingUnitNum;

    @ApiModelProperty(value = "药品规格")
    private String drugSpec;

    @ApiModelProperty(value = "状态 1-正常,2-缺货,3-停售")
    private Integer status;

    @ApiModelProperty(value = "批号")
    private String productCode;

    @ApiModelProperty(value = "数量")
    private Integer qty;

    @ApiModelProperty(value = "生产厂商")
    private String manufacturer;

    /**
     * Unlike the integer status, this type code is a String, so compare it with "1", "2" or "3" as
     * text.
     */
    @ApiModelProperty(value = "管理类型 1、处方药、2、红标OTC、3、绿标OTC")
    private String manageType;

    /**
     * required=true only marks the field in generated Swagger docs and enforces nothing at
     * runtime.
     */
    @ApiModelProperty(value = "药品图片", required = true)
    private String drugPicture;
    @ApiModelProperty(value="药品图片集合",required =true )
    private List<String> drugPictureList;

    /**
     * These three fields have no ApiModelProperty, so generated docs list them without
     * descriptions.
     */
    private String storeId;

    private String storeName;

    private String hosName;
}
