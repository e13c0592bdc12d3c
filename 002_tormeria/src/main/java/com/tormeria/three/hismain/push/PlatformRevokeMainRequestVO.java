package com.tormeria.three.hismain.push;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

/**
 * HIS通过平台提供文档撤销处方
 */
@Getter
@Setter
@ApiModel(value = "HIS通过平台提供文档撤销处方")
public class PlatformRevokeMainRequestVO {
    /**
     * 处方号
     */
    @ApiModelProperty(value = "处方号")
    private String presNo;


}
