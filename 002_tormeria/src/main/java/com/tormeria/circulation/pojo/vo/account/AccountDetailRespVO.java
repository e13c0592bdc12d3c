/*
 * Account detail response: the account id, its role ids joined by commas, the permission tree for
 * the left panel, and the linked pharmacies.
 */
package com.tormeria.circulation.pojo.vo.account;

import com.tormeria.circulation.pojo.dto.AuthInfoDTO;
import com.tormeria.circulation.pojo.dto.RoleStoreRegDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 用户详情返回对象
 */
@ApiModel("用户详情返回对象")
@Data
public class AccountDetailRespVO {

    @ApiModelProperty("账号ID")
    private String accountId;

    /**
     * Comma-joined: for example, two roles r1 and r2 arrive as "r1,r2".
     */
    @ApiModelProperty("角色ID，多个以逗号分隔")
    private String roleIds;

    @ApiModelProperty("左侧权限树")
    private List<AuthInfoDTO> left;

    @ApiModelProperty("关联药房")
    private List<RoleStoreRegDTO> roleStoreRegDTOS;
}
