/*
 * Mapping from a hospital's drug to a pharmaceutical company's drug, pairing the hospital and
 * hospital drug ids with the company and company drug ids.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 医院药品与药商药品关联
 */
@Data
public class MosHospitalDrugReg extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("医院id")
    private String hospitalId;

    @ApiModelProperty("医院药品id")
    private String hospitalDrugId;

    @ApiModelProperty("药商id")
    private String pharmaceuticalId;

    @ApiModelProperty("药商药品id")
    private String pharmaceuticalDrugId;
}
