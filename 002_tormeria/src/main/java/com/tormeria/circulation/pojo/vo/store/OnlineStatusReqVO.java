/*
 * Request body naming the pharmacies to switch online or offline; Lombok generates its accessors.
 */
package com.tormeria.circulation.pojo.vo.store;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class OnlineStatusReqVO {

    @NotNull
    @ApiModelProperty(value = "药房ids")
    private List<String> ids;

    /**
     * Has no constraint, so a null status is accepted.
     */
    @ApiModelProperty(value = "是否上线【0-下线 1-上线】")
    private Integer onlineStatus;
}
