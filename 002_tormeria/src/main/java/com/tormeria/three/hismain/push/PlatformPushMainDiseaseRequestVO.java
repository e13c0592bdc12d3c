package com.tormeria.three.hismain.push;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

/**
 * HIS通过平台提供文档传入的诊断对象
 */
@Getter
@Setter
@ApiModel(value = "HIS通过平台提供文档传入的诊断对象")
public class PlatformPushMainDiseaseRequestVO {
    /**
     * 诊断code
     */
    @ApiModelProperty(value = "诊断code")
    private String diseaseCode;

    /**
     * 诊断名称
     */
    @ApiModelProperty(value = "诊断名称")
    private String diseaseName;

}
