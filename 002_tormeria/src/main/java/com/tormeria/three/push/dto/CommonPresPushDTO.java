/*
 * Prescription push payload pairing one PresInfoReqDto header with a list of DrugsDetailReqDto
 * lines; Lombok @Data supplies getters, setters, equals and toString.
 */
package com.tormeria.three.push.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * @Description 通用处方信息推送
 */
@Data
public class CommonPresPushDTO {
    @ApiModelProperty(value = "来源")
    private String source;
    @ApiModelProperty(value = "门店id")
    private String storeId;
    /**
     * Held as text, and nothing here limits it to 1 or 2.
     */
    @ApiModelProperty(value = "医保付款标识 1、医保 2、非医保")
    private String ybFlag;
    @ApiModelProperty(value = "处方信息")
    private PresInfoReqDto presInfo;
    @ApiModelProperty(value = "药品详单信息")
    private List<DrugsDetailReqDto> drugsDetail;
}
