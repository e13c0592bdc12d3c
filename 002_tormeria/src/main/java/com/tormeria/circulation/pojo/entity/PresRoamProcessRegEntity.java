/*
 * Link for a prescription circulation process: a Long id paired with a process code.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 处方流转流程关联
 */
@Data
public class PresRoamProcessRegEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    private Long id;

    @ApiModelProperty("流程编码")
    private String processCode;
}
