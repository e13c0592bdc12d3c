/*
 * Holds the account id, user id and user type used to look up a user's last login device; none of
 * them is validated.
 */
package com.tormeria.medicalcloud.pojo.dto.doctor;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 查询用户最后登录设备请求参数
 */
@Data
public class LastLoginDeviceRespVO {

    @ApiModelProperty(value = "账号id")
    private String accountId;

    @ApiModelProperty(value = "用户id")
    private String userId;

    @ApiModelProperty(value = "用户类型")
    private Integer userType;
}
