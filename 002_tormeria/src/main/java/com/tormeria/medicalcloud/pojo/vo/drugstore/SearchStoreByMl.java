/*
 * Looks up a store by threeMlCode, optionally narrowed by supplier id; validation rejects a blank
 * threeMlCode.
 */
package com.tormeria.medicalcloud.pojo.vo.drugstore;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class SearchStoreByMl {

    @ApiModelProperty(value = "美零code")
    @NotBlank(message = "药房编码不能为空")
    private String threeMlCode;

    @ApiModelProperty(value = "药商id")
    private String pharmaceuticalCompanyId;


}
