/*
 * Forms the top-level upload payload, combining order fields with a nested prescription header,
 * stored-value card payment and line-item list, each its own @Data class.
 */
package com.tormeria.circulation.pojo.vo.order.three.yingke;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * @Description: 上传订单，信息封装  入口单
 */
@Data
public class SyncCashOrderSendInfo {
    @ApiModelProperty("第三方主键ID")
    private String orderid;
    /**
     * Sent as the text "1" or "2", not as a number.
     */
    @ApiModelProperty("医保付款标识 1.医保2.非医保")
    private String ybflag;
    @ApiModelProperty("门店ID")
    private String placepointid;
    @ApiModelProperty("收款人ID")
    private String cashierid;
    @ApiModelProperty("会员ID")
    private String insiderid;
    @ApiModelProperty("截止日期 yyyy-MM-dd")
    private String enddate;
    @ApiModelProperty("来源 示例医药DTP")
    private String comfrom;
    @ApiModelProperty("核销码")
    private String check_code;

    @ApiModelProperty("处方总单信息")
    private SyncCashOrderPresInfo presinfo;
    @ApiModelProperty("储值卡信息")
    private  SyncCashOrderSvInfo svinfo;
    /**
     * Holds one SyncCashOrderDetail per goods line; nothing here checks the list for null or
     * empty.
     */
    @ApiModelProperty("细单信息")
    private List<SyncCashOrderDetail> details;
}
