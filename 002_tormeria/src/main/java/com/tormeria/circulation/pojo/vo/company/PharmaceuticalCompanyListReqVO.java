/*
 * Request object for listing pharmaceutical companies. It holds an optional hospital initial
 * letter, company code and company name, plus a platform code that @NotBlank requires. It also
 * inherits the fields of UserAuthVo.
 */
package com.tormeria.circulation.pojo.vo.company;

import com.tormeria.circulation.pojo.vo.auth.UserAuthVo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class PharmaceuticalCompanyListReqVO extends UserAuthVo {

    /**
     * 医院首字母
     */
    @ApiModelProperty("医院首字母")
    private String hospitalNameFirstLetter;

    /**
     * 平台code
     */
    @ApiModelProperty("平台code")
    @NotBlank
    private String appCode;

    /**
     * 药商编码
     */
    private String pharmaceuticalCode;

    /**
     * No constraint applies here, so null or empty passes validation.
     */
    @ApiModelProperty("药商名称")
    private String pharmaceuticalCompanyName;
}
