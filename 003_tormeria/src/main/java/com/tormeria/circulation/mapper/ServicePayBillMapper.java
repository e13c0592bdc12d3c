/*
 * Declares MyBatis primary-key CRUD for ServicePayBillEntity with a Long id, a single-bill lookup
 * by outTradeNo and status, and a filtered bill list from GetPayBillReqVo.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.entity.ServicePayBillEntity;
import com.tormeria.medicalcloud.pojo.vo.bill.GetPayBillReqVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ServicePayBillMapper {
    int deleteByPrimaryKey(Long id);

    int insert(ServicePayBillEntity record);

    int insertSelective(ServicePayBillEntity record);

    ServicePayBillEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(ServicePayBillEntity record);

    int updateByPrimaryKey(ServicePayBillEntity record);

    /**
     * Returns one entity, so MyBatis throws TooManyResultsException if more than one bill matches
     * the outTradeNo and status.
     */
    ServicePayBillEntity selectByOutTradeNoAndStatus(@Param("outTradeNo") String outTradeNo,@Param("status") Integer status);

    List<ServicePayBillEntity> selectPayBill(GetPayBillReqVo reqVo);
}
