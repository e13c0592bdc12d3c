/*
 * Declares storage operations for service payment bills: save, update, a list query, and a lookup
 * by number and status.
 */
package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.entity.ServicePayBillEntity;
import com.tormeria.medicalcloud.pojo.vo.bill.GetPayBillReqVo;

import java.util.List;

public interface ServicePayBillService {

    void save(ServicePayBillEntity servicePayBillEntity);

    /**
     * Matches on both bill number and status and returns a single entity.
     */
    ServicePayBillEntity selectByOutTradeNoAndStatus(String billNo,Integer servicePayBillStatus);

    List<ServicePayBillEntity>  getPayBill(GetPayBillReqVo getPayBillReqVoList);

    void update(ServicePayBillEntity servicePayBillEntity);
}
