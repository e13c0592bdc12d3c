/*
 * Doctor details looked up by the hospital HIS staff number, as the class comment describes a
 * returned object; Lombok's @Data generates the accessors.
 */
package com.tormeria.circulation.pojo.vo.ncefy;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 根据医院HIS医生工号 获取医生信息 返回Vo
 */
@Data
public class DoctorInfoByHisDoctorCodeReqVo {

    @ApiModelProperty(value = "医生id")
    private Long doctorId;
    @ApiModelProperty(value = "医生账号")
    private String account;
    @ApiModelProperty(value = "医生姓名")
    private String doctorName;
    @ApiModelProperty(value = "医院id")
    private Long organId;
    @ApiModelProperty(value = "医院名称")
    private String organName;
    @ApiModelProperty(value ="科室名称")
    private String deptName;
    @ApiModelProperty(value ="标准职称")
    private String standardTitle;
    /**
     * Primitive int, so an unset status reads as 0 rather than null, unlike the boxed Long id
     * fields.
     */
    @ApiModelProperty(value ="医生状态")
    private int status;
    private String headPortrait;
}
