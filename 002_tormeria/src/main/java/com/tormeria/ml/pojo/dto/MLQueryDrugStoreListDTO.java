/*
 * Maps DrugStoreEntity records to pharmacy-list rows, singly, as a list or as a page, with toPage
 * delegating to toList and toList to dto in input order.
 */
package com.tormeria.ml.pojo.dto;

import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.framework.page.PageResult;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.springframework.beans.BeanUtils;

/**
 * Fields not set explicitly in dto are filled only when DrugStoreEntity has a property with the
 * same name and a compatible type; otherwise they stay null.
 */
@ApiModel(value = "药店列表")
@Getter
@Setter
public class MLQueryDrugStoreListDTO {
    /**
     * 药店id
     */
    @ApiModelProperty("药店id")
    private String storeId;

    /**
     * 药房名称
     */
    @ApiModelProperty("药房名称")
    private String storeName;

    /**
     * 药房编码
     */
    @ApiModelProperty("药房编码")
    private String storeCode;

    /**
     * 详细信息
     */
    @ApiModelProperty("详细信息")
    private String detailsAddress;

    /**
     * 营业时间点
     */
    @ApiModelProperty("营业时间点  00:01-20:93")
    private String businessTime;

    /**
     * 状态0 下架 1 上架
     */
    @ApiModelProperty("状态0 下架 1 上架")
    private String onlineStatus;

    /**
     * 药商id
     */
    @ApiModelProperty("药商id")
    private String pharmaceuticalCompanyId;

    /**
     * 药商名称
     */
    @ApiModelProperty("药商名称")
    private String pharmaceuticalCompanyName;

    /**
     * 药房电话
     */
    @ApiModelProperty("药房电话")
    private String storeTelephone;

    /**
     * 药房logo
     */
    @ApiModelProperty("药房电话")
    private String storeLogo;

    /**
     * 城市
     */
    @ApiModelProperty("城市")
    private String city;

    /**
     * 省市
     */
    @ApiModelProperty("省市")
    private String province;

    /**
     * 区域
     */
    @ApiModelProperty("区域")
    private String district;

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
    public static MLQueryDrugStoreListDTO dto(DrugStoreEntity storeEntities) {
        MLQueryDrugStoreListDTO mlQueryDrugStoreListDTO = new MLQueryDrugStoreListDTO();
        // A null entity makes copyProperties throw, since Spring asserts a non-null source.
        BeanUtils.copyProperties(storeEntities,mlQueryDrugStoreListDTO);
        // storeId comes from getxId rather than a same-named property. It is set after the copy,
        // so it overrides anything copyProperties placed there.
        mlQueryDrugStoreListDTO.setStoreId(storeEntities.getxId());
        return mlQueryDrugStoreListDTO;
    }

    /**
     * 对象转换
     * @param storeEntities
     * @return
     */
    public static List<MLQueryDrugStoreListDTO> toList(List<DrugStoreEntity> storeEntities) {
        List<MLQueryDrugStoreListDTO> mlQueryDrugStoreListDTOS = new ArrayList<>();
        // Each entity maps to one row in the same order; a null list throws NullPointerException
        // and an empty one returns an empty list.
        for (DrugStoreEntity storeEntity : storeEntities) {
            mlQueryDrugStoreListDTOS.add(dto(storeEntity));
        }

        return mlQueryDrugStoreListDTOS;
    }

    /**
     * 对象转换
     * @param storeEntityPageResult
     * @return
     */
    public static PageResult<MLQueryDrugStoreListDTO> toPage(PageResult<DrugStoreEntity> storeEntityPageResult) {
        PageResult<MLQueryDrugStoreListDTO> pageResult = new PageResult<>();
        // The wrapper's other properties are copied as they are, then content is overwritten with
        // the converted rows, so the page no longer holds entities.
        BeanUtils.copyProperties(storeEntityPageResult,pageResult);
        pageResult.setContent(toList(storeEntityPageResult.getContent()));
        return pageResult;
    }
}
