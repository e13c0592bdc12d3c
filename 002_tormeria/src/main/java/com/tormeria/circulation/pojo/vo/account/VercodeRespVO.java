/*
 * Carries an image verification code back to the caller as its lookup key, its expected value and
 * the image as Base64 text; Lombok generates the accessors.
 */
package com.tormeria.circulation.pojo.vo.account;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description: <p>
 *      图文验证码返回对象
 * </p>
 */
@ApiModel("图文验证码返回对象")
@Data
public class VercodeRespVO {

    @ApiModelProperty("图文验证码key")
    private String vercodeKey;

    @ApiModelProperty("图文验证码value")
    private String vercodeValue;

    @ApiModelProperty("图文验证码base64")
    private String vercodeBase64;

}
