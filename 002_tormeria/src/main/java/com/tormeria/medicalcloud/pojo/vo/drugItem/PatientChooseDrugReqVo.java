package com.tormeria.medicalcloud.pojo.vo.drugItem;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * <p>Title:
 * PatientChooseDrugReqVo
 * </p>
 * <p>
 * Description:
 * 入参
 * </p>
 *
 */
@Data
public class PatientChooseDrugReqVo {

    /**
     * 药品规格
     */
    @ApiModelProperty(name = "药品规格")
    @NotBlank(message = "药品规格不能为空")
    private String drugSpec;

    /**
     * 药品通用名称
     */
    @NotBlank(message = "药品通用名称不能为空")
    @ApiModelProperty(name = "药品通用名称")
    private String drugCommonName;

    /**
     * 药商ID
     */
    @NotBlank(message = "药商ID不能为空")
    @ApiModelProperty(name = "药商ID")
    private String pharmaceuticalCompanyId;

    /**
     * 明细id
     */
    @ApiModelProperty(name = "明细id")
    private String presDetailId;

    /**
     * appCode
     */
    private String appCode;


}
