/*
 * Response item describing one drugstore: its identity, address and contact details, status flags,
 * owning pharmaceutical company and a hospital count. Lombok @Data generates the accessors,
 * equals, hashCode and toString.
 */
package com.tormeria.circulation.pojo.vo.store;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class DrugStoreResVO {


    @ApiModelProperty(value = "药房ID")
    private String id;

    @ApiModelProperty(value = "药房名称")
    private String storeName;


    @ApiModelProperty(value = "药房编号")
    private String storeCode;

    @ApiModelProperty(value = "药房地址")
    private String storeAddress;

    @ApiModelProperty(value = "药房详细地址")
    private String detailsAddress;


    @ApiModelProperty(value = "联系电话")
    private String storeTelephone;


    @ApiModelProperty(value = "营业时间")
    private String businessTime;


    /**
     * This is a boxed Integer, so it can be null, which is distinct from 0 meaning offline.
     */
    @ApiModelProperty(value = "是否上线【0-下线 1-上线】")
    private Integer onlineStatus;


    @ApiModelProperty(value = "是否支持配送 【0-否 1-是】")
    private Integer distributionStatus;


    @ApiModelProperty(value = "药商ID")
    private String pharmaceuticalCompanyId;

    @ApiModelProperty(value = "药商name")
    private String pharmaceuticalCompanyName;

    /**
     * This is a boxed Integer, so null stays distinct from a count of zero.
     */
    @ApiModelProperty(value = "医院数量")
    private Integer hospitalCount;
}
