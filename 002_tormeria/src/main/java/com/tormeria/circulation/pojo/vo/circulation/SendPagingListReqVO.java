/*
 * Filter for the prescription shipping list. It adds a date range and an id list to the user
 * authorization fields inherited from UserAuthVo. Generated equals and hashCode ignore those
 * inherited fields because callSuper is false.
 */
package com.tormeria.circulation.pojo.vo.circulation;

import com.tormeria.circulation.pojo.vo.auth.UserAuthVo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * @description: 处方发货管理列表请求对象
 */
@ApiModel("处方发货管理列表请求对象")
@EqualsAndHashCode(callSuper = false)
@Data
public class SendPagingListReqVO extends UserAuthVo {

    /**
     * Dates are plain strings in YYYY-MM-DD form; nothing in this class parses or checks them.
     */
    @ApiModelProperty(value = "开始时间【YYYY-MM-DD】")
    private String startTime;

    @ApiModelProperty(value = "结束时间【YYYY-MM-DD】")
    private String endTime;

    @ApiModelProperty(value = "处方ID集合")
    private List<String> mainIds;
}
