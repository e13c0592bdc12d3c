/*
 * Carries the fields sent when a prescription is taken down from a pharmacy store; Lombok @Data
 * generates its accessors, equals, hashCode and toString.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 处方下柜时候相关联的参数
 */
@Data
public class DownStorePayVO {

    @ApiModelProperty(value = "医嘱ID")
    private String mainId;
    @ApiModelProperty(value = "code")
    private String appCode;
    @ApiModelProperty(value = "通用版 + 药房Id")
    private String storeId;
    /**
     * Operator and remark are plain strings with no validation annotations, so either may arrive
     * null.
     */
    @ApiModelProperty(value = "操作人")
    private String optionUser;
    @ApiModelProperty(value = "操作备注")
    private String optionRemark;

}
