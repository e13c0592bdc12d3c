/*
 * Declares MyBatis access to prescription store orders. It looks up one order by order sequence
 * and inserts and updates StorePresOrderVo rows. It also runs paged queries and statistics from
 * QueryPresBuyInfoReq and updates service configuration from SetServiceConfigReq.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.common.presBuyVo.QueryPresBuyInfoReq;
import com.tormeria.circulation.common.presBuyVo.SetServiceConfigReq;
import com.tormeria.circulation.common.presBuyVo.StorePresOrderVo;
import com.github.pagehelper.Page;

import org.apache.ibatis.annotations.Select;

public interface PresTopUpMapper {

    /**
     * The SQL is inline. #{orderId} binds the single String argument as a prepared-statement
     * parameter, and a second matching row makes MyBatis throw TooManyResultsException.
     */
    @Select("select * from mos_store_pres_order where order_seq = #{orderId}")
    StorePresOrderVo queryByOrderSeq(String orderId);

    void updateStorePresOrderById(StorePresOrderVo temp);

    void insert(StorePresOrderVo resultVo);

    Page<StorePresOrderVo> queryByVo(QueryPresBuyInfoReq req);

    Page<StorePresOrderVo> presStatistics(QueryPresBuyInfoReq req);

    //服务配置项修改
    void updateServiceConfigByPharmId(SetServiceConfigReq req);
}
