/*
 * Defines prescription and order circulation queries and updates: paged order and sending lists,
 * prescription detail, quick-buy review lists, logistics edits, doctor to-do counts, and order
 * status sync from outside logistics sources. Paged queries take a PageRequest around a request VO
 * and return a PageResult inside BaseResponse; the to-do count and order-list queries return plain
 * DTOs and lists.
 */
package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.dto.GetDrugMainTodoValueResponseDto;
import com.tormeria.circulation.pojo.vo.circulation.BuyMedicineQuicklyVO;
import com.tormeria.circulation.pojo.vo.circulation.LogisticsInformationVo;
import com.tormeria.circulation.pojo.vo.circulation.OrderPagingListDescRespVO;
import com.tormeria.circulation.pojo.vo.circulation.OrderPagingListReqVO;
import com.tormeria.circulation.pojo.vo.circulation.OrderPagingListRespVO;
import com.tormeria.circulation.pojo.vo.circulation.PrescriptionDetailReqVO;
import com.tormeria.circulation.pojo.vo.circulation.PrescriptionDetailRespVO;
import com.tormeria.circulation.pojo.vo.circulation.QuickPrescribingBackListVO;
import com.tormeria.circulation.pojo.vo.circulation.SendPagingListReqVO;
import com.tormeria.circulation.pojo.vo.circulation.SendPagingListRespVO;
import com.tormeria.circulation.pojo.vo.order.GetOrderListReqVO;
import com.tormeria.circulation.pojo.vo.order.GetOrderListResVO;
import com.tormeria.circulation.pojo.vo.order.SendMainUpdateStatusRequestVO;
import com.tormeria.circulation.pojo.vo.order.SyncOrderStatusReqVO;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;

import java.util.List;

/**
 * Paged methods wrap their criteria VO in PageRequest, and their result rows come back as
 * PageResult inside BaseResponse.
 */
public interface CirculationService {

    /**
     * Paged order list; orderPagingListDesc takes the same request but returns one
     * OrderPagingListDescRespVO, not a page.
     */
    BaseResponse<PageResult<OrderPagingListRespVO>> orderPagingList(PageRequest<OrderPagingListReqVO> requestParam);

    /**
     * Detail of one prescription, selected by PrescriptionDetailReqVO.
     */
    BaseResponse<PrescriptionDetailRespVO> getPresDetail(PrescriptionDetailReqVO prescriptionDetailReqVO);

    /**
     * Shares OrderPagingListReqVO with orderPagingList, so a caller can send one request to both.
     */
    BaseResponse<OrderPagingListDescRespVO> orderPagingListDesc(PageRequest<OrderPagingListReqVO> requestParam);

    /**
     * Paged list for the sending side, with its own request and row types.
     */
    BaseResponse<PageResult<SendPagingListRespVO>> sendPagingList(PageRequest<SendPagingListReqVO> requestParam);

    /**
     * 发送方立即拜药的审方列表查询
     * @param requestParam
     * @return
     */
    BaseResponse<PageResult<QuickPrescribingBackListVO>> sendBuyMedicineQuicklyPagingList(PageRequest<BuyMedicineQuicklyVO> requestParam);

    /**
     * Has the same request and result types as sendBuyMedicineQuicklyPagingList, so it can replace
     * that method at call sites without changing the types.
     */
    BaseResponse<PageResult<QuickPrescribingBackListVO>> sendBuyMedicineQuicklyPagingListOptimization(PageRequest<BuyMedicineQuicklyVO> requestParam);

    /**
     * 修改物流信息
     * @param logisticsInformationVo
     * @return
     */
    String modifyLogisticsInformation(LogisticsInformationVo logisticsInformationVo);

    /**
     * 获取医生待办数据（今日新处方和待审核处方数量）
     * @param orderIds
     * @return
     */
    GetDrugMainTodoValueResponseDto getDrugMainTodoValue(List<String> orderIds);
    /**
     * 出二发购药卡片 查询待审核处方列表
     * @param reqVO
     * @return
     */
    List<GetOrderListResVO> getOrderList(GetOrderListReqVO reqVO);

    /*
     *@Description 钉钉物流同步订单状态
     *@Param [reqVO]
     *@Return com.tormeria.framework.response.BaseResponse
     */
    BaseResponse syncOrderStatus(SyncOrderStatusReqVO reqVO);
    /**
     * @Description app三方厂家物流更新主单状态
     * @Param [reqVO]
     * @return com.tormeria.framework.response.BaseResponse
     **/
    BaseResponse sendMainUpdateStatus(SendMainUpdateStatusRequestVO reqVO);
}
