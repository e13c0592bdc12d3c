/*
 * Drug detail response that extends DrugItemEntity with a picture list, a barcode string and
 * classification entities. Its generated equals and hashCode compare only these three added
 * fields.
 */
package com.tormeria.circulation.pojo.vo.item;

import com.tormeria.circulation.pojo.entity.DrugItemEntity;
import com.tormeria.circulation.pojo.entity.MosDrugItemClassificationEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 *  药品详情返回对象
 */
@Data
public class DrugItemResVO extends DrugItemEntity {

    @ApiModelProperty(value = "药品图片列表")
    private List<String> drugPictureList;

    /**
     * Several barcodes share one string, for example "a,b".
     */
    @ApiModelProperty(value = "药品条形码，多个以逗号分隔")
    private String drugBarCode;

    @ApiModelProperty(value = "药品分类")
    private List<MosDrugItemClassificationEntity> mosDrugItemClassificationList;
}
