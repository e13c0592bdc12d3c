/*
 * HIS request to change order states, sent as a list of items that each carry a status code and an
 * item id.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * HIS修改医嘱状态请求对象
 */
@Data
public class UpdateOrdersStateReqVo {

    @ApiModelProperty(value = "医嘱信息列表")
    private List<UpdateOEORIInfo> updateOEORIInfoList;

    /**
     * Static so it can be built and deserialized without an outer instance.
     */
    @Data
    public static class UpdateOEORIInfo {

        @ApiModelProperty(value = "医嘱状态代码 D:停止 C:撤销")
        private String oeoriStatusCode;

        @ApiModelProperty(value = "医嘱明细ID")
        private String oeoriOrderItemID;
    }
}
