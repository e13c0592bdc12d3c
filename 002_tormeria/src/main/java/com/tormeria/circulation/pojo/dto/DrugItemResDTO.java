package com.tormeria.circulation.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 购药商城药品详情
 */
@Data
public class DrugItemResDTO {

    @ApiModelProperty("药品图片")
    private String drugPicture;

    @ApiModelProperty("药品图片集合")
    private List<String> drugPictureList;

    @ApiModelProperty("药品详细说明")
    private String detailedDescription;
}
