/*
 * Request body for syncing drug items; status is the only field left unconstrained.
 */
package com.tormeria.medicalcloud.pojo.dto;

import com.tormeria.circulation.pojo.entity.DrugItemMedicalCloudEntity;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

@Data
public class SyncHospitalDrugVO {

    /**
     * NotEmpty on a String still accepts whitespace-only values, unlike the NotBlank checks below.
     */
    @NotEmpty(message = "医院id不能为空")
    private String hospitalId;

    @NotBlank(message = "药商id不能为空")
    private String pharmaceuticalCompanyId;

    @NotBlank(message = "平台编码")
    private String appCode;

    private Integer status;

    /**
     * NotNull still accepts an empty list.
     */
    @NotNull(message = "药品信息不能为空")
    List<DrugItemMedicalCloudEntity> drugItemEntityList;
}
