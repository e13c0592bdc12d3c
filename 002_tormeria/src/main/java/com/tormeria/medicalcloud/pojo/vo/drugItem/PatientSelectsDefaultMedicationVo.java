package com.tormeria.medicalcloud.pojo.vo.drugItem;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * <p>Title:
 * PatientSelectsDefaultMedicationVo
 * </p>
 * <p>
 * Description:
 * 检查患者是否选择默认药品 入参
 * </p>
 *
 */
@Data
public class PatientSelectsDefaultMedicationVo {


    /**
     * 处方id
     */
    @ApiModelProperty(name = "处方id")
    @NotBlank(message = "处方id不能为空")
    private String mainId;

    /**
     * 药商ID
     */
    @NotBlank(message = "药商ID不能为空")
    @ApiModelProperty(name = "药商ID")
    private String pharmaceuticalCompanyId;





}
