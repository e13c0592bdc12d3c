/*
 * Response object returned after adding a pharmaceutical company, grouping its id, creation time,
 * company code, hospital and cooperating drug store counts, and a nested list of HosptialResVO
 * entries.
 */
package com.tormeria.circulation.pojo.vo.company;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@ApiModel("新增药商返回对象")
public @Data
class PharmaceuticalCompanyResVO {

    /**
     * 药商id
     */
    @ApiModelProperty("药商id")
    private String pharmaceuticalCompanyId;

    /**
     * 创建时间
     */
    @ApiModelProperty("创建时间")
    private Date createTime;

    /**
     * 药商名称
     */
    @ApiModelProperty("药商name")
    private String pharmaceuticalCompanyName;
    /**
     * 医院数量
     */
    @ApiModelProperty("医院数量")
    private Integer hospitalCount;
    /**
     * 合作药店数量
     */
    @ApiModelProperty("合作药店数量")
    private Integer drugStoreCount;

    /**
     * 药商编码
     */
    @ApiModelProperty("药商编码")
    private String pharmaceuticalCode;

    /**
     * 医院信息
     */
    @ApiModelProperty("医院信息")
    List<HosptialResVO> hosptialDataVo;
}
