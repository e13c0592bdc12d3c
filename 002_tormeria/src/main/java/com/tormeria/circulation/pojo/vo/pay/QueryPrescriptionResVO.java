/*
 * HIS prescription query result: the prescription number plus a nested FeeItem wrapper that holds
 * the fee line list, so the JSON is shaped as feeItem.feeItemList.
 */
package com.tormeria.circulation.pojo.vo.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * HIS处方查询返回对象
 */
@Data
public class QueryPrescriptionResVO {

    @ApiModelProperty(value = "处方号")
    private String recipeNO;

    @ApiModelProperty(value = "费用信息")
    private FeeItem feeItem;

    /**
     * Declared static so it can be instantiated without an outer instance, which JSON
     * deserialisers need.
     */
    @Data
    public static class FeeItem {

        @ApiModelProperty(value = "费用明细")
        private List<FeeItemVO> feeItemList;
    }
}
