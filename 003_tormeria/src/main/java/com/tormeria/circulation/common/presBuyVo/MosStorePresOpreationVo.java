/*
 * One log row of a store's prescription-count operation: the order, the store, the operation type,
 * and the create and update times.
 */
package com.tormeria.circulation.common.presBuyVo;

import java.util.Date;

import lombok.Data;

/**
 * 门店处方数量操作记录（mos_store_pres_operation）
 */
@Data
public class MosStorePresOpreationVo {

    private String orderId;

    private Integer type;

    private String storeId;

    private Date createTime;

    private Date updateTime;
}
