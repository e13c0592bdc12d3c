/*
 * A paged query for a doctor's patient list. Paging fields come from PageRequest, and Lombok
 * generates the accessors, equals, hashCode and toString for the fields declared here.
 */
package com.tormeria.circulation.pojo.vo;

import com.tormeria.framework.page.PageRequest;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

import javax.validation.constraints.NotBlank;

@NoArgsConstructor
@Data
public class DocGetPatientListReqVo extends PageRequest {
    /**
     * appCode
     */
    @NotBlank(message = "appcode不能为空")
    @ApiModelProperty(value = "appCode")
    private String organCode;
    /**
     * 患者ID
     */
    @ApiModelProperty(value = "患者ID 集合")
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
