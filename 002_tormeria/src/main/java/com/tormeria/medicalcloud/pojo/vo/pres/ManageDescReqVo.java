/*
 * Carries the query filters for a prescription management listing. Only appCode is marked
 * @NotBlank, and that check runs only where the object is validated. The other fields stay null
 * unless the caller sets them. Lombok @Data generates the accessors, equals, hashCode and
 * toString.
 */
package com.tormeria.medicalcloud.pojo.vo.pres;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class ManageDescReqVo {

    @ApiModelProperty("appCode")
    @NotBlank(message = "appCode不能为空")
    private String appCode;

    @ApiModelProperty("药商id")
    private String pharmaceuticalCompanyId;

    @ApiModelProperty("药房ID")
    private String storeId;

    @ApiModelProperty("开始时间")
    private String startTime;

    @ApiModelProperty("结束时间")
    private String endTime;

    @ApiModelProperty("搜索关键字")
    private String keyword;

    @ApiModelProperty("医嘱状态")
    private Integer itemStatus;

    @ApiModelProperty("是否外配：0：医院可配送，1：示例药房购药，2：不支持配送")
    private Integer expressFlag;

    @ApiModelProperty("医嘱id")
    private List<Long> listId;

    @ApiModelProperty("0:不合理 1:合理 2:未点评 null:全部状态")
    private Integer opinion;

    @ApiModelProperty("大于等于状态")
    private Integer itemStatusGe;

    /**
     * Has no ApiModelProperty, so it carries no API doc text. It is a set of status codes, next to
     * the single itemStatus and the lower bound itemStatusGe.
     */
    private Integer[] itemStatusList;
}
