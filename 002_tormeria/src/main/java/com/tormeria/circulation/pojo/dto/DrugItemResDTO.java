/*
 * Drug detail for the shopping mall: every inherited drug column, plus a list of picture addresses
 * for display.
 */
package com.tormeria.circulation.pojo.dto;

import com.tormeria.circulation.pojo.entity.DrugItemEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 购药商城药品详情
 */
@Data
public class DrugItemResDTO extends DrugItemEntity {

    @ApiModelProperty("药品图片集合")
    private List<String> drugPictureList;
}
