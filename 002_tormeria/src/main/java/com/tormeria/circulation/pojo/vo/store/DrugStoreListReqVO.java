/*
 * Query parameters for listing drugstores that carry a pharmaceutical company id and a store name,
 * extending UserAuthVo.
 */
package com.tormeria.circulation.pojo.vo.store;

import com.tormeria.circulation.pojo.vo.auth.UserAuthVo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * equals and hashCode compare only the two fields declared here and ignore any inherited from
 * UserAuthVo.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class DrugStoreListReqVO extends UserAuthVo {


    @ApiModelProperty(value = "药商ID")
    private String pharmaceuticalCompanyId;


    @ApiModelProperty(value = "药房名字")
    private String storeName;


}
