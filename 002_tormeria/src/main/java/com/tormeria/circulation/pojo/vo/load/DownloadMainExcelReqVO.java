/*
 * Request body listing the prescription IDs whose order details are exported together as one Excel
 * file; Lombok's @Data generates the accessors.
 */
package com.tormeria.circulation.pojo.vo.load;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * <p>批量下载订单信息EXCEL请求对象</p>
 *
 */
@Data
@ApiModel("批量下载订单信息EXCEL请求对象")
public class DownloadMainExcelReqVO {

    @ApiModelProperty("处方ID数组【必填】")
    private List<String> mainIds;
}
