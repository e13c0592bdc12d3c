/*
 * Request body for syncing a hospital's drug list, checked by Bean Validation.
 */
package com.tormeria.circulation.pojo.vo.item;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class SyncHospitalDrugVO {

    @NotEmpty(message = "医院id不能为空")
    private String hospitalId;

    @NotBlank(message = "药商id不能为空")
    private String pharmaceuticalCompanyId;

    @NotBlank(message = "平台编码")
    private String appCode;

    private Integer status;

    /**
     * Only null is rejected; an empty list passes.
     */
    @NotNull(message = "药品信息不能为空")
    List<DrugItemResDto> drugList;


}
