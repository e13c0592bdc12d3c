/*
 * Assembles one order's full sync record for the response: base details, order details, payment
 * and delivery as single nested objects, plus lists of prescriptions and goods. The setters store,
 * and the getters return, the same object and list references, so changes made through a returned
 * list show up in this object. equals, hashCode and toString each delegate field by field to the
 * nested types in declared order. Their behaviour therefore depends on those types' own
 * implementations.
 */
package com.tormeria.circulation.pojo.vo.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel("DTP订单信息同步接口出参对象")
public class GetOrderListResVO {

    @ApiModelProperty("基本信息")
    private GetOrderListBaseInfoResVO baseInfo;

    /**
     * Either list may be null or empty, and the two are not interchangeable for equality: a null
     * list matches only null, while an empty list matches any other empty list.
     */
    @ApiModelProperty("处方信息")
    private List<GetOrderListPrescriptionResVO> prescriptionList;

    @ApiModelProperty("订单信息")
    private GetOrderListOrderInfoResVO orderInfo;

    @ApiModelProperty("商品信息")
    private List<GetOrderListGoodInfoResVO> goodInfos;

    @ApiModelProperty("订单支付信息")
    private GetOrderListPayInfoResVO payInfos;

    @ApiModelProperty("配送信息")
    private GetOrderListDeliveryInfoResVO deliveryInfo;

    public GetOrderListBaseInfoResVO getBaseInfo() {
        return baseInfo;
    }

    public List<GetOrderListPrescriptionResVO> getPrescriptionList() {
        return prescriptionList;
    }

    public GetOrderListOrderInfoResVO getOrderInfo() {
        return orderInfo;
    }

    public List<GetOrderListGoodInfoResVO> getGoodInfos() {
        return goodInfos;
    }

    public GetOrderListPayInfoResVO getPayInfos() {
        return payInfos;
    }

    public GetOrderListDeliveryInfoResVO getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setBaseInfo(GetOrderListBaseInfoResVO baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setPrescriptionList(List<GetOrderListPrescriptionResVO> prescriptionList) {
        this.prescriptionList = prescriptionList;
    }

    public void setOrderInfo(GetOrderListOrderInfoResVO orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setGoodInfos(List<GetOrderListGoodInfoResVO> goodInfos) {
        this.goodInfos = goodInfos;
    }

    public void setPayInfos(GetOrderListPayInfoResVO payInfos) {
        this.payInfos = payInfos;
    }

    public void setDeliveryInfo(GetOrderListDeliveryInfoResVO deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    /**
     * Walks the six parts in declared order and stops at the first difference. List.equals
     * compares elements pairwise in order, so the same prescriptions in a different order make two
     * records unequal.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof GetOrderListResVO)) return false;
        final GetOrderListResVO other = (GetOrderListResVO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$baseInfo = this.getBaseInfo();
        final Object other$baseInfo = other.getBaseInfo();
        if (this$baseInfo == null ? other$baseInfo != null : !this$baseInfo.equals(other$baseInfo)) return false;
        final Object this$prescriptionList = this.getPrescriptionList();
        final Object other$prescriptionList = other.getPrescriptionList();
        if (this$prescriptionList == null ? other$prescriptionList != null : !this$prescriptionList.equals(other$prescriptionList))
            return false;
        final Object this$orderInfo = this.getOrderInfo();
        final Object other$orderInfo = other.getOrderInfo();
        if (this$orderInfo == null ? other$orderInfo != null : !this$orderInfo.equals(other$orderInfo))
            return false;
        final Object this$goodInfos = this.getGoodInfos();
        final Object other$goodInfos = other.getGoodInfos();
        if (this$goodInfos == null ? other$goodInfos != null : !this$goodInfos.equals(other$goodInfos))
            return false;
        final Object this$payInfos = this.getPayInfos();
        final Object other$payInfos = other.getPayInfos();
        if (this$payInfos == null ? other$payInfos != null : !this$payInfos.equals(other$payInfos))
            return false;
        final Object this$deliveryInfo = this.getDeliveryInfo();
        final Object other$deliveryInfo = other.getDeliveryInfo();
        if (this$deliveryInfo == null ? other$deliveryInfo != null : !this$deliveryInfo.equals(other$deliveryInfo))
            return false;
        return true;
    }

    /**
     * Lets a subclass opt out of equality with plain instances by overriding this check.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof GetOrderListResVO;
    }

    /**
     * Combines the six parts with multiplier 59 and uses 43 for null. An empty list contributes
     * its List hashCode of 1, so a null prescriptionList and an empty one already give different
     * terms (43 versus 1) at the second step.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $baseInfo = this.getBaseInfo();
        result = result * PRIME + ($baseInfo == null ? 43 : $baseInfo.hashCode());
        final Object $prescriptionList = this.getPrescriptionList();
        // Hashing a list calls hashCode on each prescription, so the cost grows with list length.
        // A prescription changed after this record is used as a map key changes this hash too.
        result = result * PRIME + ($prescriptionList == null ? 43 : $prescriptionList.hashCode());
        final Object $orderInfo = this.getOrderInfo();
        result = result * PRIME + ($orderInfo == null ? 43 : $orderInfo.hashCode());
        final Object $goodInfos = this.getGoodInfos();
        result = result * PRIME + ($goodInfos == null ? 43 : $goodInfos.hashCode());
        final Object $payInfos = this.getPayInfos();
        result = result * PRIME + ($payInfos == null ? 43 : $payInfos.hashCode());
        final Object $deliveryInfo = this.getDeliveryInfo();
        result = result * PRIME + ($deliveryInfo == null ? 43 : $deliveryInfo.hashCode());
        return result;
    }

    /**
     * Builds the text by calling each nested object's toString, so the output grows with every
     * prescription and good in the lists.
     */
    public String toString() {
        return "GetOrderListResVO(baseInfo=" + this.getBaseInfo() + ", prescriptionList=" + this.getPrescriptionList() + ", orderInfo=" + this.getOrderInfo() + ", goodInfos=" + this.getGoodInfos() + ", payInfos=" + this.getPayInfos() + ", deliveryInfo=" + this.getDeliveryInfo() + ")";
    }
}
