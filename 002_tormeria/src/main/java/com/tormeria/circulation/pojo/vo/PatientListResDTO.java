/*
 * Holds the same five fields and constraints as DocGetPatientListReqVo, but has no PageRequest
 * base, so it carries no paging. Lombok's @Data supplies its accessors and a no-argument
 * constructor.
 */
package com.tormeria.circulation.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotBlank;

@Data
public class PatientListResDTO {
    /**
     * appCode
     */
    @NotBlank(message = "appcode不能为空")
    @ApiModelProperty(value = "appCode")
    private String organCode;
    /**
     * 患者ID
     */
    @ApiModelProperty(value = "患者ID")
    private List<String> patientIdList;
    /**
     * 关键字(含患者姓名、医师姓名、药品名称)
     */
    @ApiModelProperty(value = "关键字(含患者姓名、医师姓名、药品名称)")
    private String keyword;
    /**
     * 版本号 0508
     */
    @ApiModelProperty(value = "版本号 0508")
    private String version;

    /**
     * 标志，0 线上 1线下
     */
    @ApiModelProperty(value = "0 线上 1 线下")
    private Integer mainType;
}
