/*
 * A drug offered by one seller, with that seller's own price, stock quantity and sale status.
 * isPharmaceuticalCompany tells whether totalId and totalName refer to a pharmacy (0) or a
 * pharmaceutical company (1).
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 药品与药房关联
 */
@Data
public class MosDrugItemStoreRegEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    private String id;

    @ApiModelProperty("药品id")
    private String drugId;

    @ApiModelProperty("药房或药商id")
    private String totalId;

    @ApiModelProperty("药房或药商名称")
    private String totalName;

    @ApiModelProperty("是否药商 0-药房 1-药商")
    private Integer isPharmaceuticalCompany;

    /**
     * The price is text here, unlike the BigDecimal catalog price, so it has to be parsed before
     * any arithmetic.
     */
    @ApiModelProperty("价格")
    private String price;

    @ApiModelProperty("库存数量")
    private Integer qty;

    @ApiModelProperty("状态 1-正常,2-缺货,3-停售")
    private Integer status;

    @ApiModelProperty("创建时间")
    private Date createTime;

    @ApiModelProperty("修改时间")
    private Date updateTime;
}
