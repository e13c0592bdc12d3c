/*
 * Request body naming one drugstore to delete; @NotBlank rejects a null, empty or whitespace-only
 * id when the object is validated.
 */
package com.tormeria.circulation.pojo.vo.store;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class DeleteDrugstoreReqVO {

    /**
     * 药房id
     */
    @NotBlank
    @ApiModelProperty(value = "药房id")
    private String drugstoreId;
}
