/*
 * Bundles a patient registration request and an orders request into one body; Lombok generates
 * accessors.
 */
package com.tormeria.circulation.pojo.vo.test;

import com.tormeria.circulation.pojo.vo.ncefy.req.AddOrdersReqVo;
import com.tormeria.circulation.pojo.vo.ncefy.req.PatientRegistryReqVo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class TestVO {

    /**
     * Neither nested request is marked required, so either may be null.
     */
    @ApiModelProperty(value = "患者信息")
    private PatientRegistryReqVo patientRegistryReqVo;

    @ApiModelProperty(value = "处方信息")
    private AddOrdersReqVo addOrdersReqVo;

}
