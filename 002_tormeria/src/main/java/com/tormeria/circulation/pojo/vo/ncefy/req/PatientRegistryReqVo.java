/*
 * Patient registration request holding name, birth date, sex code and description, and phone as
 * strings, plus identity records; Lombok @Data supplies the accessors.
 */
package com.tormeria.circulation.pojo.vo.ncefy.req;

import com.tormeria.circulation.pojo.vo.ncefy.PATIdentity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class PatientRegistryReqVo {

    @ApiModelProperty(name = "患者id")
    private String patPatientID;

    @ApiModelProperty(name = "患者姓名")
    private String patName;

    @ApiModelProperty(name = "患者生日")
    private String patDob;

    @ApiModelProperty(name = "患者性别")
    private String patSexCode;

    @ApiModelProperty(name = "患者性别描述")
    private String patSexDesc;

    @ApiModelProperty(name = "患者电话")
    private String patTelephone;

    List<PATIdentity> patIdentityList;
}
