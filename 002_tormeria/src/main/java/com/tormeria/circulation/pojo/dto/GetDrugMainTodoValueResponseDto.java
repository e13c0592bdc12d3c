/*
 * Holds four to-do counts for the drug module: prescriptions awaiting preparation, and orders
 * awaiting payment, pickup and shipment. The counts are filled through setters and read through
 * getters, and equals, hashCode and toString each walk them in the same declared order.
 */
package com.tormeria.circulation.pojo.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 * 获取药品待办事项所需各字段的值
 */
public class GetDrugMainTodoValueResponseDto {
    /**
     * The counts are boxed Integers, so null means a count was not set rather than zero, and
     * equals treats null and 0 as different.
     */
    @ApiModelProperty("待调配处方数")
    private Integer deploying;
    @ApiModelProperty("待支付订单数")
    private Integer unpaid;
    @ApiModelProperty("待取药订单数")
    private Integer toTake;
    @ApiModelProperty("待发货订单数")
    private Integer toSend;

    public Integer getDeploying() {
        return deploying;
    }

    public Integer getUnpaid() {
        return unpaid;
    }

    public Integer getToTake() {
        return toTake;
    }

    public Integer getToSend() {
        return toSend;
    }

    public void setDeploying(Integer deploying) {
        this.deploying = deploying;
    }

    public void setUnpaid(Integer unpaid) {
        this.unpaid = unpaid;
    }

    public void setToTake(Integer toTake) {
        this.toTake = toTake;
    }

    public void setToSend(Integer toSend) {
        this.toSend = toSend;
    }

    /**
     * Equal only when all four counts match by null-safe comparison, stopping at the first
     * difference. The canEqual call on the other object keeps the result symmetric with subclasses
     * that narrow it.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GetDrugMainTodoValueResponseDto)) return false;
        final GetDrugMainTodoValueResponseDto other = (GetDrugMainTodoValueResponseDto) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$deploying = this.getDeploying();
        final Object other$deploying = other.getDeploying();
        if (this$deploying == null ? other$deploying != null : !this$deploying.equals(other$deploying)) return false;
        final Object this$unpaid = this.getUnpaid();
        final Object other$unpaid = other.getUnpaid();
        if (this$unpaid == null ? other$unpaid != null : !this$unpaid.equals(other$unpaid)) return false;
        final Object this$toTake = this.getToTake();
        final Object other$toTake = other.getToTake();
        if (this$toTake == null ? other$toTake != null : !this$toTake.equals(other$toTake)) return false;
        final Object this$toSend = this.getToSend();
        final Object other$toSend = other.getToSend();
        if (this$toSend == null ? other$toSend != null : !this$toSend.equals(other$toSend)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof GetDrugMainTodoValueResponseDto;
    }

    /**
     * Starts at 1 and, for each count, computes result * 59 plus the count's value, or plus 43
     * when the count is null. With deploying 2 and the rest null: 1*59+2 = 61, 61*59+43 = 3642,
     * 3642*59+43 = 214921, 214921*59+43 = 12680382.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $deploying = this.getDeploying();
        result = result * PRIME + ($deploying == null ? 43 : $deploying.hashCode());
        final Object $unpaid = this.getUnpaid();
        result = result * PRIME + ($unpaid == null ? 43 : $unpaid.hashCode());
        final Object $toTake = this.getToTake();
        result = result * PRIME + ($toTake == null ? 43 : $toTake.hashCode());
        final Object $toSend = this.getToSend();
        result = result * PRIME + ($toSend == null ? 43 : $toSend.hashCode());
        return result;
    }

    /**
     * Prints each count through its getter, showing null for unset ones.
     */
    @Override
    public String toString() {
        return "GetDrugMainTodoValueResponseDto(deploying=" + this.getDeploying() + ", unpaid=" + this.getUnpaid() + ", toTake=" + this.getToTake() + ", toSend=" + this.getToSend() + ")";
    }
}
