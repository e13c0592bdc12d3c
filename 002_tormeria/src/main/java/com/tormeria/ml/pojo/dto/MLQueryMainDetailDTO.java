/*
 * Extends the prescription detail response with an isWriteOff flag that starts at 0 until it is
 * set through its Lombok setter.
 */
package com.tormeria.ml.pojo.dto;

import com.tormeria.circulation.pojo.vo.circulation.PrescriptionDetailRespVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Getter;
import lombok.Setter;

@ApiModel("查询处方详情接口返回对象")
@Getter
@Setter
public class MLQueryMainDetailDTO extends PrescriptionDetailRespVO {

    /**
     * 是否已经被核销  0否 1 是
     */
    @ApiModelProperty("是否已经被核销  0否 1 是")
    private Integer isWriteOff =0;
}
