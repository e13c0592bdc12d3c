/*
 * Request parameters for listing roles page by page; Bean Validation rejects a blank appCode once
 * the request is validated.
 */
package com.tormeria.circulation.pojo.vo.role;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * @Description 角色分页列表请求对象
 */
@ApiModel("角色分页列表请求对象")
@Data
public class RolePagingListReqVO {
    @ApiModelProperty("appCode【必填】")
    @NotBlank(message = "appCode不能为空")
    private String appCode;

    /**
     * The annotation gives 1 for platform roles and 2 for drug-supplier roles; nothing here checks
     * the range.
     */
    @ApiModelProperty(" 1 平台角色  2 药商角色 ")
    private Integer totalType;

    @ApiModelProperty(" 药商id ")
    private String totalId;

    private Integer dataAuthType;

    private String userId;

    private String dataAuthUserId;
}
