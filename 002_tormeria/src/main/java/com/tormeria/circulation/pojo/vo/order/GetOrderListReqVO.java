/*
 * Carries the required update-time window for the order-list sync request. Both bounds are Dates
 * parsed from JSON text in one fixed pattern and zone and are declared non-null for Bean
 * Validation. The class gives value equality over the pair.
 */
package com.tormeria.circulation.pojo.vo.order;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.constraints.NotNull;

@ApiModel(value = "DTP订单信息同步接口入参对象")
public class GetOrderListReqVO {

    /**
     * 订单更新时间开始
     */
    @ApiModelProperty(value = "订单更新时间开始筛选")
    @NotNull(message = "订单更新时间开始不能为空")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTimeStart;

    /**
     * 订单更新时间结束
     */
    @ApiModelProperty(value = "订单更新时间结束筛选")
    @NotNull(message = "订单更新时间结束不能为空")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTimeEnd;

    public Date getUpdateTimeStart() {
        return updateTimeStart;
    }

    public Date getUpdateTimeEnd() {
        return updateTimeEnd;
    }

    public void setUpdateTimeStart(Date updateTimeStart) {
        this.updateTimeStart = updateTimeStart;
    }

    public void setUpdateTimeEnd(Date updateTimeEnd) {
        this.updateTimeEnd = updateTimeEnd;
    }

    /**
     * Equal only when both bounds match to the millisecond, with null matching only null.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof GetOrderListReqVO)) return false;
        final GetOrderListReqVO other = (GetOrderListReqVO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$updateTimeStart = this.getUpdateTimeStart();
        final Object other$updateTimeStart = other.getUpdateTimeStart();
        if (this$updateTimeStart == null ? other$updateTimeStart != null : !this$updateTimeStart.equals(other$updateTimeStart))
            return false;
        final Object this$updateTimeEnd = this.getUpdateTimeEnd();
        final Object other$updateTimeEnd = other.getUpdateTimeEnd();
        if (this$updateTimeEnd == null ? other$updateTimeEnd != null : !this$updateTimeEnd.equals(other$updateTimeEnd))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof GetOrderListReqVO;
    }

    /**
     * With both bounds null the hash is (1*59+43)*59+43 = 6061; a non-null bound contributes
     * Date.hashCode instead of 43.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $updateTimeStart = this.getUpdateTimeStart();
        result = result * PRIME + ($updateTimeStart == null ? 43 : $updateTimeStart.hashCode());
        final Object $updateTimeEnd = this.getUpdateTimeEnd();
        result = result * PRIME + ($updateTimeEnd == null ? 43 : $updateTimeEnd.hashCode());
        return result;
    }

    public String toString() {
        return "GetOrderListReqVO(updateTimeStart=" + this.getUpdateTimeStart() + ", updateTimeEnd=" + this.getUpdateTimeEnd() + ")";
    }
}
