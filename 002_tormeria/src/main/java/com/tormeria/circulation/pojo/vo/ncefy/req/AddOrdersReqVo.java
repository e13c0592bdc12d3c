/*
 * Request body for adding orders: it names a patient and a visit and carries the order entries,
 * with Lombok @Data generating accessors, equals, hashCode and toString.
 */
package com.tormeria.circulation.pojo.vo.ncefy.req;

import com.tormeria.circulation.pojo.vo.ncefy.AddOEORIInfo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class AddOrdersReqVo {

    @ApiModelProperty(value = "患者id")
    private String patPatientID;

    @ApiModelProperty(value = "就诊号")
    private String paadmVisitNumber;

    private List<AddOEORIInfo> addOEORIInfoList;
}
