/*
 * Converts DrugItemBO records into flat drug-list rows for the API, one at a time, as a list, or
 * inside a page. toPage copies the page wrapper and calls toList, which calls dto on each item in
 * order, so every row is built the same way.
 */
package com.tormeria.ml.pojo.dto;

import com.tormeria.circulation.pojo.bo.DrugItemBO;
import com.tormeria.framework.page.PageResult;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.springframework.beans.BeanUtils;

@ApiModel(value = "药品列表")
@Getter
@Setter
public class MLQueryDrugItemListDTO {

    /**
     * 药品id
     */
    @ApiModelProperty("药品id")
    private String drugId;

    /**
     * 药品通用名
     */
    @ApiModelProperty("药品通用名")
    private String commonName;

    /**
     * 药品通用编码
     */
    @ApiModelProperty("药品通用编码")
    private String commonCode;

    /**
     * 药品规格
     */
    @ApiModelProperty("药品规格")
    private String drugSpec;

    /**
     * 状态 1 上架 3 下架
     */
    @ApiModelProperty("状态 1 上架 3 下架")
    private String status;

    /**
     * 药房id
     */
    @ApiModelProperty("药房id")
    private String storeId;

    /**
     * 药房名称
     */
    @ApiModelProperty("药房名称")
    private String storeName;

    /**
     * 价格
     */
    @ApiModelProperty("价格")
    private String price;

    /**
     * 药品类型 1 西药  3 中药
     */
    @ApiModelProperty("药品类型 1 西药  3 中药")
    private Integer drugType;

    /**
     * 生产企业
     */
    @ApiModelProperty("生产企业")
    private String manufacturer;

    /**
     * 产品名称
     */
    @ApiModelProperty("产品名称")
    private String productName;

    /**
     * 产品code
     */
    @ApiModelProperty("产品code")
    private String productCode;

    /**
     * appCode
     */
    @ApiModelProperty("appCode")
    private String appCode;

    /**
     * 医院id
     */
    @ApiModelProperty("医院id")
    private String hospitalCode;

    /**
     * 对象转换
     * @param storeEntities
     * @return
     */
    public static MLQueryDrugItemListDTO dto(DrugItemBO storeEntities) {
        // copyProperties fills same-named, type-compatible properties first, and the setters after
        // it then override or add the ones whose names or types differ, so they must stay after
        // the copy.
        MLQueryDrugItemListDTO mlQueryDrugStoreListDTO = new MLQueryDrugItemListDTO();
        BeanUtils.copyProperties(storeEntities,mlQueryDrugStoreListDTO);
        mlQueryDrugStoreListDTO.setDrugId(storeEntities.getId());
        // If getStatus returns null, String.valueOf gives the text "null" rather than null.
        mlQueryDrugStoreListDTO.setStatus(String.valueOf(storeEntities.getStatus()));
        mlQueryDrugStoreListDTO.setStoreId(storeEntities.getPharmaceuticalCompanyId());
        mlQueryDrugStoreListDTO.setStoreName(storeEntities.getPharmaceuticalCompanyName());
        // toPlainString writes the price without exponent notation. A null price throws
        // NullPointerException here, which aborts the whole list or page conversion.
        mlQueryDrugStoreListDTO.setPrice(storeEntities.getPrice().toPlainString());
        return mlQueryDrugStoreListDTO;
    }

    /**
     * 对象转换
     * @param storeEntities
     * @return
     */
    public static List<MLQueryDrugItemListDTO> toList(List<DrugItemBO> storeEntities) {
        List<MLQueryDrugItemListDTO> mlQueryDrugStoreListDTOS = new ArrayList<>();
        // A null input list throws NullPointerException; an empty one gives an empty list.
        for (DrugItemBO storeEntity : storeEntities) {
            mlQueryDrugStoreListDTOS.add(dto(storeEntity));
        }
        return mlQueryDrugStoreListDTOS;
    }

    /**
     * 对象转换
     * @param entityPageResult
     * @return
     */
    public static PageResult<MLQueryDrugItemListDTO> toPage(PageResult<DrugItemBO> entityPageResult) {
        PageResult<MLQueryDrugItemListDTO> pageResult = new PageResult<>();
        BeanUtils.copyProperties(entityPageResult,pageResult);
        // copyProperties brings over the page metadata, and content is then replaced with the
        // converted rows, so the page holds MLQueryDrugItemListDTO items rather than the source
        // objects.
        pageResult.setContent(toList(entityPageResult.getContent()));
        return pageResult;
    }
}
