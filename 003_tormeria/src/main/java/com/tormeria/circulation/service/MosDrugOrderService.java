package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.dto.order.CommerceAppletOrderDetailDto;
import com.tormeria.circulation.pojo.dto.order.CommerceAppletOrderListDto;
import com.tormeria.circulation.pojo.dto.order.CommerceNextBuyCalendarDto;
import com.tormeria.circulation.pojo.entity.DrugOrderEntity;
import com.tormeria.circulation.pojo.vo.order.CommerceAppletNextBuyRequestVO;
import com.tormeria.circulation.pojo.vo.order.CommerceAppletOrderRequestVO;
import com.tormeria.medicalcloud.pojo.vo.ReconciliationVO;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * (MosDrugOrder)表服务接口
 *
 */
public interface MosDrugOrderService {

    /**
     * 通过ID查询单条数据
     *
     * @param orderId 主键
     * @return 实例对象
     */
    DrugOrderEntity queryById(String orderId);


    /**
     * 新增数据
     *
     * @param drugOrderEntity 实例对象
     * @return 实例对象
     */
    DrugOrderEntity insert(DrugOrderEntity drugOrderEntity);

    /**
     * 修改数据
     *
     * @param drugOrderEntity 实例对象
     * @return
     */
    DrugOrderEntity update(DrugOrderEntity drugOrderEntity);

    /**
     * 通过处方id 和 订单状态查询处方信息
     *
     * @param mainId
     * @param orderStatus
     * @return
     */
    DrugOrderEntity queryByMainIdAndOrderStatus(String mainId, Integer orderStatus);

    /**
     * 根据流水号查订单数据
     * @param orderSeq
     * @return
     */
    DrugOrderEntity queryByOrderSeq(String orderSeq);

    /**
     * 查询联机3期对帐数据
     * @param checkStartTime
     * @param checkEndTime
     * @return
     */
    List<ReconciliationVO> queryReconciliationData(String checkStartTime, String checkEndTime);

    /**
     * The orderNo argument is matched as the bank trade number, per the method name. It is not the
     * sequence key used by queryByOrderSeq.
     */
    DrugOrderEntity queryByBankTradeNo(String orderNo);

    /**
     * Looks up by deal sequence, a key separate from the orderSeq used in queryByOrderSeq. Returns
     * a single entity.
     */
    DrugOrderEntity queryByDealSeq(String dealSeq);

    /**
     * Matches on the main id alone. queryByMainIdAndOrderStatus narrows the same lookup by status
     * as well.
     */
    DrugOrderEntity queryByMainId(String mainId);

    /**
     * 同步患者药房信息
     * @param mainId 主处方ID
     */
    void syncPatientStore(String mainId);

    /**
     * 微商城小程序订单列表
     * @param reqVO
     * @return
     */
    PageInfo<CommerceAppletOrderListDto> getCommerceAppletOrderList(CommerceAppletOrderRequestVO reqVO);

    /**
     * 微商城小程序详情
     * @param reqVO
     * @return
     */
    CommerceAppletOrderDetailDto getCommerceAppletOrderDetail(CommerceAppletOrderRequestVO reqVO);

    /**
     * 获取到下次购买时间
     * @param requestVO 下次购买请求参数
     * @return 下次购买时间
     */
    CommerceNextBuyCalendarDto getCommerceNextBuyCalendar(CommerceAppletNextBuyRequestVO requestVO);

}
