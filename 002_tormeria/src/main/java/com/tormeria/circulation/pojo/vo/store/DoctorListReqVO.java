/*
 * Doctor list request holding a platform code that must be non-blank when validated.
 */
package com.tormeria.circulation.pojo.vo.store;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class DoctorListReqVO {

    @NotBlank(message = "appCode不能为空")
    @ApiModelProperty(value = "平台code")
    private String appCode;
}
