/*
 * Thin service over the pay bill mapper. It saves and updates bills, finds one bill by out trade
 * number and status, and lists the bills for a query, narrowed in memory to the paid and refunded
 * ones.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.common.enums.PayBillOrderStatusEnum;
import com.tormeria.circulation.mapper.ServicePayBillMapper;
import com.tormeria.circulation.pojo.entity.ServicePayBillEntity;
import com.tormeria.circulation.service.ServicePayBillService;
import com.tormeria.medicalcloud.pojo.vo.bill.GetPayBillReqVo;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ServicePayBillServiceImpl implements ServicePayBillService {

    @Autowired
    private ServicePayBillMapper servicePayBillMapper;

    @Override
    public void save(ServicePayBillEntity servicePayBillEntity) {
        servicePayBillMapper.insertSelective(servicePayBillEntity);
    }

    @Override
    public ServicePayBillEntity selectByOutTradeNoAndStatus(String outTradeNo, Integer status) {
        ServicePayBillEntity servicePayBillEntity = servicePayBillMapper.selectByOutTradeNoAndStatus(outTradeNo,status);
        return servicePayBillEntity;
    }

    @Override
    public List<ServicePayBillEntity> getPayBill(GetPayBillReqVo getPayBillReqVo) {
        List<ServicePayBillEntity> servicePayBillEntities = servicePayBillMapper.selectPayBill(getPayBillReqVo);
        // The mapper result is filtered to the PAID and REFUNDED values. equals is called on each
        // bill's status, so a bill with a null status throws NullPointerException.
        List<ServicePayBillEntity> billEntityList = servicePayBillEntities.stream().filter(servicePayBillEntity -> servicePayBillEntity.getStatus().equals(PayBillOrderStatusEnum.PAID.getValue()) || servicePayBillEntity.getStatus().equals(PayBillOrderStatusEnum.REFUNDED.getValue())).collect(Collectors.toList());
        return billEntityList;
    }

    @Override
    public void update(ServicePayBillEntity servicePayBillEntity) {
        // Passes the entity straight to the selective update with no existence check.
        servicePayBillMapper.updateByPrimaryKeySelective(servicePayBillEntity);
    }
}
