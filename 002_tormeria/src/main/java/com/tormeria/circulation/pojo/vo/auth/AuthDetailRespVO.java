/*
 * Response that wraps the left-side permission tree as a list of AuthInfoDTO nodes.
 */
package com.tormeria.circulation.pojo.vo.auth;

import com.tormeria.circulation.pojo.dto.AuthInfoDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 权限详情返回对象
 */
@ApiModel("权限详情返回对象")
@Data
public class AuthDetailRespVO {

    @ApiModelProperty("左侧权限树")
    private List<AuthInfoDTO> left;
}
