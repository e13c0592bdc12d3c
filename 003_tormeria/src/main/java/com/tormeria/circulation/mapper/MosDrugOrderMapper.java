/*
 * Declares the MyBatis statements for drug order records. They insert, update and delete by id,
 * find one order by main record id, order sequence, deal sequence or bank trade number, and fetch
 * reconciliation rows over a time range. They also serve storefront order list, detail and
 * next-purchase date queries. Each single-order lookup returns null when no row matches.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.annotation.UpdateDataSqlResultValid;
import com.tormeria.circulation.pojo.dto.order.CommerceAppletOrderDetailDto;
import com.tormeria.circulation.pojo.dto.order.CommerceAppletOrderListDto;
import com.tormeria.circulation.pojo.dto.order.CommerceNextBuyCalendarDetailBODto;
import com.tormeria.circulation.pojo.entity.DrugOrderEntity;
import com.tormeria.circulation.pojo.qo.CommerceAppletNextBuyRequestQO;
import com.tormeria.circulation.pojo.vo.order.CommerceAppletOrderRequestVO;
import com.tormeria.medicalcloud.pojo.dto.DrugOrderDTO;
import com.tormeria.medicalcloud.pojo.vo.ReconciliationVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MosDrugOrderMapper {

    int deleteByPrimaryKey(String id);

    @UpdateDataSqlResultValid
    int insert(DrugOrderEntity record);

    DrugOrderEntity selectByPrimaryKey(String id);

    /**
     * Returns the number of rows updated; unlike insert, it carries no UpdateDataSqlResultValid.
     */
    int updateByPrimaryKeySelective(DrugOrderEntity record);

    /**
     * Expects at most one order per mainId, since more matches make MyBatis throw
     * TooManyResultsException; queryOrderByMainId maps the same key to DrugOrderDTO instead.
     */
    DrugOrderEntity queryByMainId(@Param("mainId") String mainId);

    DrugOrderDTO queryOrderByMainId(@Param("mainId") String mainId);

    DrugOrderEntity queryById(String id);

    /**
     * status narrows the mainId lookup to the order in that state.
     */
    DrugOrderEntity queryByMainIdAndOrderStatus(@Param("mainId") String mainId,@Param("status") Integer status);

    DrugOrderEntity queryByOrderSeq(String orderSeq);

    /**
     * The time bounds are Strings, so their format must match the SQL's comparison.
     */
    List<ReconciliationVO> queryReconciliationData(
            @Param("startTime") String startTime,
            @Param("endTime") String endTime,
            @Param("organCode") String organCode);

    DrugOrderEntity queryByBankTradeNo(@Param("bankTradeNo") String bankTradeNo);

    DrugOrderEntity queryByDealSeq(@Param("dealSeq") String dealSeq);

    /**
     * 获取商城订单列表
     * @param request
     * @return
     */
    List<CommerceAppletOrderListDto> getCommerceAppletOrderList(CommerceAppletOrderRequestVO request);

    /**
     * 商城订单详情
     * @param request
     * @return
     */
    CommerceAppletOrderDetailDto getCommerceAppletOrderDetailDto(CommerceAppletOrderRequestVO request);

    /**
     * 获取实体下单药品的下一次购买时间
     *
     * @param request
     * @return
     */
    List<CommerceNextBuyCalendarDetailBODto> getCommerceParamMonthNextBuyDates(CommerceAppletNextBuyRequestQO request);
}
