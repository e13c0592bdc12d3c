/*
 * Carries one drug line of a prescription slip for PDF output; Lombok's @Data generates accessors,
 * equals, hashCode and toString, while the Swagger annotations describe each field in the API
 * docs.
 */
package com.tormeria.circulation.pojo.dto.load;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description: 处方笺中的药品数据
 */
@Data
@ApiModel(value = "处方笺药品数据返回对象")
public class DrugDetailPdfInfoDTO {

    @ApiModelProperty(value = "药品名称")
    private String drugName;

    @ApiModelProperty(value = "药品规格")
    private String drugSpec;

    @ApiModelProperty(value = "生产企业")
    private String manufacturer;

    @ApiModelProperty(value = "用法用量")
    private String dosage;

    /**
     * Quantity is held as text, so any numeric handling is left to callers.
     */
    @ApiModelProperty(value = "数量")
    private String amount;

    @ApiModelProperty(value = "数量单位")
    private String amountUnit;

    /**
     * Boxed Integer, so the usage period can be null when unset.
     */
    @ApiModelProperty(value = "用药周期")
    private Integer duration;
}
