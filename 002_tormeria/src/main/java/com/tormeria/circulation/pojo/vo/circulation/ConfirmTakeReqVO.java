/*
 * Request body for confirming a prescription pickup, carrying the prescription ID and pickup code;
 * bean validation rejects either one when blank.
 */
package com.tormeria.circulation.pojo.vo.circulation;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@ApiModel(value = "确认取药请求对象")
@Data
public class ConfirmTakeReqVO {

    @ApiModelProperty(value = "处方ID")
    @NotBlank(message = "处方ID不能为空")
    private String mainId;

    @ApiModelProperty(value = "取药码")
    @NotBlank(message = "取药码不能为空")
    private String fetchMedicalCode;

}
