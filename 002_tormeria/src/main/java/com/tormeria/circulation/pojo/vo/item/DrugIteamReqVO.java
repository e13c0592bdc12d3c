package com.tormeria.circulation.pojo.vo.item;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 *  药品明细信息
 */
@Data
public class DrugIteamReqVO {

     /**
     * 药品id
     */
    @NotBlank
    @ApiModelProperty(value = "药品id")
    private String drugItemId;

    /**
     * 药品来源
     */
    @ApiModelProperty(value = "药品来源")
    private Integer sourceType;


    /**
     * 药商 药房 id
     */
    @ApiModelProperty(value = "药商 药房 id")
    private String totalId;

}
