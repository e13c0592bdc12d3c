/*
 * Holds service settings for a pharmaceutical company; only pharmaceuticalCompanyId is validated,
 * so isOpen and warnNum may be null.
 */
package com.tormeria.circulation.common.presBuyVo;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * @ClassName SetServiceConfigReq
 */
@Data
public class SetServiceConfigReq {

    /**0：线下（默认） 1：线上（全流程）*/
    private Integer isOpen;

    /**预警次数*/
    private Integer warnNum;

    /**药企id*/
    @NotBlank(message = "药商pharmaceuticalCompanyId不可为空")
    private String pharmaceuticalCompanyId;

    private String token;
}
