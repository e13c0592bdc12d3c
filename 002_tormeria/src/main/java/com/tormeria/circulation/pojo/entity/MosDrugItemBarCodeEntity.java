/*
 * Bar code of a drug, held as text; this class declares no other field of its own.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 药品条形码
 */
@Data
public class MosDrugItemBarCodeEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("条形码")
    private String barCode;
}
