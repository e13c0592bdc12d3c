/*
 * Drug unit returned to callers: the unit fields inherited from DrugUnitEntity, plus a primary
 * key, a remark and create and update timestamps, with Lombok-generated accessors.
 */
package com.tormeria.circulation.pojo.dto;

import com.tormeria.circulation.pojo.entity.DrugUnitEntity;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 药品单位返回对象
 */
@Data
public class DrugUnitEntityBO extends DrugUnitEntity {

    @ApiModelProperty("主键")
    private String id;

    @ApiModelProperty("备注")
    private String remark;

    @ApiModelProperty("创建时间")
    private Date createTime;

    @ApiModelProperty("修改时间")
    private Date updateTime;
}
