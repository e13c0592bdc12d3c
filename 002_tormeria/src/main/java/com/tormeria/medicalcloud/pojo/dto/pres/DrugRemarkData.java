/*
 * Holds one dispensing remark on a prescription drug: the action, who did it, a numeric type with
 * its message text, and a Long timestamp. Lombok @Data generates accessors, equals and hashCode.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class DrugRemarkData {

    @ApiModelProperty(value = "操作动作")
    private String remarkContent;

    @ApiModelProperty(value = "操作人")
    private String remarkUser;

    @ApiModelProperty(value = "调配备注")
    private Integer remarkType;

    @ApiModelProperty(value = "调配备注状态值")
    private String remarkTypeMsg;

    @ApiModelProperty(value = "操作时间")
    private Long remarkTime;

}
