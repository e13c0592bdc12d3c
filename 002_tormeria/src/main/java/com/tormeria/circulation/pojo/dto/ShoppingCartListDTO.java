/*
 * Plain data carrier for one shopping-cart row of a drug item, holding its identifiers, display
 * details, price and quantity; Lombok's @Data generates the getters, setters, equals, hashCode and
 * toString. Price is kept as text while the quantity is a Long.
 */
package com.tormeria.circulation.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class ShoppingCartListDTO {

    private Integer id;
    /**
     *商品ID
     */
    @ApiModelProperty("药品id")
    private String itemId;

    /**
     *商品名称
     */
    @ApiModelProperty("商品名")
    private String productName;

    /**
     *药品图片路径
     */
    @ApiModelProperty("药品图片")
    private String drugPicture;

    /**
     *规格
     */
    @ApiModelProperty("药品规格")
    private String drugSpec;

    /**
     *生产企业
     */
    @ApiModelProperty("生产企业")
    private String manufacturer;

    /**
     *药品价格
     */
    @ApiModelProperty("药品价格")
    private String price;

    /**
     *商品数量
     */
    @ApiModelProperty("药品数量")
    private Long itemNum;
    /**
     * 药品药房关联表id
     */
    @ApiModelProperty("药品药房关联表id")
    private String drugItemStoreRegId;
}
