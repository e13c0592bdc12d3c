/*
 * Holds a pharmacy's id and name plus appCode and supplier id; no field has a validation
 * constraint, so any of them may be null.
 */
package com.tormeria.medicalcloud.pojo.vo.drugstore;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class SearchPharmacyVo {

    @ApiModelProperty(value = "药房ID")
    private String storeId;

    @ApiModelProperty(value = "药房名称")
    private String storeName;

    @ApiModelProperty(value = "appCode")
    private String appCode;

    private String pharmaceuticalCompanyId;
}
