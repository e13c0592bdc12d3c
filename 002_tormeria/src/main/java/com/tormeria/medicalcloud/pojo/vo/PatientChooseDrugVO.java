package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 患者选择药房时的药品清单项
 */
@Data
public class PatientChooseDrugVO {

    @ApiModelProperty(value = "小计")
    private String totalPrice;
}
