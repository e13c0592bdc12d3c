/*
 * Request body for cancelling a prescription at the warehouse. It names the order by its order
 * number and the organisation code, both plain strings with no checks here.
 */
package com.tormeria.three.zkhouse.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("推送华远货仓撤销处方")
public class ZKRequestCancelMainVO {

    /**
     * 订单编号
     */
    @ApiModelProperty("订单编号")
    private String orderNo;

    @ApiModelProperty("机构code")
    private String orgCode;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }
}
