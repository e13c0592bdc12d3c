/*
 * Carries the filter criteria for listing prescription orders, covering the time window, keyword,
 * status, delivery mode, review opinion and order source. Lombok's @Data generates the accessors.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotBlank;

@Data
public class ManageListResDTO {
    @ApiModelProperty("appCode")
    @NotBlank(message = "appCode不能为空")
    private String appCode;
    /**
     * 药商id
     */
    @ApiModelProperty("药商id")
    private String pharmaceuticalCompanyId;
    /**
     * 药房ID
     */
    @ApiModelProperty("药房ID")
    private String storeId;
    /**
     * 开始时间
     */
    @ApiModelProperty("开始时间")
    private String startTime;
    /**
     * 结束时间
     */
    @ApiModelProperty("结束时间")
    private String endTime;
    /**
     * 搜索关键字
     */
    @ApiModelProperty("搜索关键字")
    private String keyword;
    /**
     * 医嘱状态
     */
    @ApiModelProperty("医嘱状态")
    private Integer itemStatus;
    /**
     * 是否外配：0：医院可配送，1：外部药店购药，2：不支持配送
     */
    @ApiModelProperty("是否外配：0：医院可配送，1：示例商户购药，2：不支持配送")
    private Integer expressFlag;
    /**
     * 医嘱id
     */
    @ApiModelProperty("医嘱id")
    private List<Long> listId;

    /**
     * 0:不合理 1:合理 2:未点评 null:全部状态
     */
    @ApiModelProperty("0:不合理 1:合理 2:未点评 null:全部状态")
    private Integer opinion;
    /**
     * 医嘱来源 0 HIS 1 APP  null : 全部
     */
    @ApiModelProperty("医嘱来源 0 HIS 1 APP  null : 全部")
    private Integer mainSourceType;
    /**
     * 大于等于状态
     */
    @ApiModelProperty("大于等于状态")
    private Integer itemStatusGe;

    /**
     * This array has no API description, unlike the other fields. Lombok's generated equals and
     * hashCode compare its elements rather than the array reference.
     */
    private Integer[] itemStatusList;

}
