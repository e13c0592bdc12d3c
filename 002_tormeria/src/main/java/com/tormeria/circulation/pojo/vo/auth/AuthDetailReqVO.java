/*
 * Asks for authority details across a set of roles; Bean Validation rejects a null or empty role
 * id list, and the other filters are optional.
 */
package com.tormeria.circulation.pojo.vo.auth;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotEmpty;

@ApiModel("权限详情请求对象")
@Data
public class AuthDetailReqVO {

    /**
     * 角色id
     */
    @ApiModelProperty(value = "角色ID数组【必填】")
    @NotEmpty(message = "角色ID集合不能为空")
    private List<String> roleIds;

    /**
     * appCode
     */
    private String appCode;

    /**
     * 用户id
     */
    @ApiModelProperty("用户id")
    private String userId;

    /**
     * Boxed Integer, so an absent role type stays null rather than becoming 0.
     */
    private Integer roleType;
    private String totalId;

}
