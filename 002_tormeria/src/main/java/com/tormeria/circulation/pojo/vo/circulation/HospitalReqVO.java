/*
 * Hospital lookup request carrying the hospital id and the id of the user making the query;
 * neither is validated.
 */
package com.tormeria.circulation.pojo.vo.circulation;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description: 医院查询请求对象
 **/
@Data
@ApiModel("医院查询请求对象")
public class HospitalReqVO {

    @ApiModelProperty("医院ID")
    private String hospitalId;

    @ApiModelProperty("操作人ID")
    private String userId;
}
