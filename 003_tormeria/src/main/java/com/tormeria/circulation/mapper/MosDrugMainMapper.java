/*
 * Declares the MyBatis statements for drug main records; their SQL sits in mapped statements
 * outside this interface. They cover reads and writes of one row by id or by HIS-side prescription
 * keys, paged list queries for orders, shipments, managers, doctors and patients, and export and
 * PDF data for batches of ids. They also cover dashboard totals and chart series. Several list
 * queries have a count partner that takes the same request type, such as queryExpressPage with
 * queryExpressCount, pageQueryManageApp with countManage, and pageQueryDoctor with countDoctor, so
 * callers should pass one request object to both to keep page and total in step.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.annotation.UpdateDataSqlResultValid;
import com.tormeria.circulation.pojo.dto.GetDrugMainTodoValueDto;
import com.tormeria.circulation.pojo.dto.load.DownloadMainExcelDataDTO;
import com.tormeria.circulation.pojo.dto.load.DownloadMainPdfDataDTO;
import com.tormeria.circulation.pojo.dto.load.ExpressExcelInfoDTO;
import com.tormeria.circulation.pojo.dto.load.PresPdfInfoDTO;
import com.tormeria.circulation.pojo.dto.order.CommerceNextBuyCalendarDetailBODto;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.qo.CommerceAppletNextBuyRequestQO;
import com.tormeria.circulation.pojo.vo.circulation.BuyMedicineQuicklyVO;
import com.tormeria.circulation.pojo.vo.circulation.OrderPagingListDescRespVO;
import com.tormeria.circulation.pojo.vo.circulation.OrderPagingListReqVO;
import com.tormeria.circulation.pojo.vo.circulation.OrderPagingListRespVO;
import com.tormeria.circulation.pojo.vo.circulation.PrescriptionDetailReqVO;
import com.tormeria.circulation.pojo.vo.circulation.PrescriptionDetailRespVO;
import com.tormeria.circulation.pojo.vo.circulation.QuickPrescribingBackListVO;
import com.tormeria.circulation.pojo.vo.circulation.SendPagingListReqVO;
import com.tormeria.circulation.pojo.vo.circulation.SendPagingListRespVO;
import com.tormeria.circulation.pojo.vo.order.GetOrderListResDTO;
import com.tormeria.framework.page.PageResult;
import com.tormeria.medicalcloud.pojo.dto.QueryDrugDetailDto;
import com.tormeria.medicalcloud.pojo.dto.QueryPharmacistMainDto;
import com.tormeria.medicalcloud.pojo.dto.pres.DoctorListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.DoctorListResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PatientListResVO;
import com.tormeria.medicalcloud.pojo.dto.pres.PatientListResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresInfoDTO;
import com.tormeria.medicalcloud.pojo.vo.PrescriptionPdfResVo;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataEChartResDTO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataResCommonVO;
import com.tormeria.medicalcloud.pojo.vo.pres.ManageDescReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.ManageDescResVo;
import com.github.pagehelper.Page;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MosDrugMainMapper {

    /**
     * Returns the number of rows removed, so 0 means no row had that id.
     */
    int deleteByPrimaryKey(String id);

    /**
     * Of the write methods here, only insert and updateByPrimaryKeySelective carry
     * UpdateDataSqlResultValid.
     */
    @UpdateDataSqlResultValid
    int insert(DrugMainEntity record);

    /**
     * Because the return type is a single entity, MyBatis returns null when nothing matches and
     * throws TooManyResultsException when the id pair matches more than one row.
     */
    DrugMainEntity getByPresDetailHisIdAndHospitalId(@Param("presDetailsHisId") String presDetailsHisId,
        @Param("hospitalId") String hospitalId);

    /**
     * 根据presDetailsHisId和hospitalId更新Status
     *
     * @param status 状态
     * @param presDetailsHisId his端处方id
     * @param hospitalId 处方医院id
     */
    void updateStatusByPresDetailHisIdAndHospitalId(@Param("status") Integer status,
        @Param("presDetailsHisId") String presDetailsHisId, @Param("hospitalId") String hospitalId);

    /**
     * selectByPrimaryKey and queryById take the same id, and the columns each fills are set by its
     * own mapped result.
     */
    DrugMainEntity selectByPrimaryKey(String id);

    /**
     * Returns the number of rows updated, so 0 means the record's id matched nothing.
     */
    @UpdateDataSqlResultValid
    int updateByPrimaryKeySelective(DrugMainEntity record);

    DrugMainEntity queryById(String id);

    /**
     * The request is bound under the name "param", so the SQL reads its filters as param.field;
     * getDescCount, getReceivedAmount and getReceivedAmountPrice bind the same type under the same
     * name.
     */
    List<OrderPagingListRespVO> orderPagingList(@Param("param") OrderPagingListReqVO queryVO);

    OrderPagingListDescRespVO getDescCount(@Param("param") OrderPagingListReqVO queryVO);

    List<SendPagingListRespVO> sendPagingList(@Param("param") SendPagingListReqVO queryVO);

    PrescriptionDetailRespVO queryPresDetailBack(PrescriptionDetailReqVO reqVO);

    /**
     * Returns the amount as a String, so callers parse it before doing arithmetic; a single-value
     * query that yields no row gives null.
     */
    String getReceivedAmount(@Param("param") OrderPagingListReqVO orderPagingListReqVO);

    /**
     * Each map is one result row, keyed by column label.
     */
    List<Map<String, Object>> getReceivedAmountPrice(@Param("param")OrderPagingListReqVO queryVO);

    /**
     * Count partner of queryExpressPage, and both bind SendPagingListReqVO as "param".
     */
    Integer queryExpressCount(@Param("param") SendPagingListReqVO queryVO);

    List<ExpressExcelInfoDTO> queryExpressPage(@Param("param") SendPagingListReqVO queryVO);

    /**
     * Reads Excel data for many main ids in one call, with the ids bound as "list";
     * queryDownloadPdfInfoByMainIds does the same for PDF data.
     */
    List<DownloadMainExcelDataDTO> queryByMainIds(@Param("list") List<String> ids);

    List<DownloadMainPdfDataDTO> queryDownloadPdfInfoByMainIds(@Param("list") List<String> ids);

    /**
     * Single-row lookup: null when absent, and TooManyResultsException when the number matches
     * several rows.
     */
    DrugMainEntity getByHisRecipeNo(@Param("hisRecipeNo") String hisRecipeNo);

    /**
     * Takes the same mainId and presId pair as queryForPdf but maps the rows to PresPdfInfoDTO.
     */
    List<PresPdfInfoDTO> queryForReloadPdf(@Param("mainId") String mainId, @Param("presId") String presId);

    /**
     * Unlike orderPagingList, this query is not wrapped as "param", so the SQL references the
     * OrderPagingListReqVO fields without a prefix.
     */
    Integer queryMainCount(OrderPagingListReqVO query);

    List<PatientListResultDTO> queryByPatient(@Param("patientIdList") List<String> patientIdList,
                                              @Param("organCode") String organCode,
                                              @Param("keyword") String keyword,
                                              @Param("mainType") Integer mainType);

    PresDetailResultDTO queryPresDetail(@Param("mainId") String mainId);

    List<PresInfoDTO> queryForPdf(@Param("mainId") String mainId, @Param("presId") String presId);

    /**
     * mainIds is one String, not a List as in queryByMainIds, so the mapped SQL decides how the
     * ids inside it are separated.
     */
    List<PrescriptionPdfResVo> queryExportPrePdfInfoByMainIds(@Param("mainIds") String mainIds);

    void updateItemStatusById(@Param("itemStatus") Integer itemStatus, @Param("id") String id);

    /**
     * The whole PageResult wrapper is bound as "param", so the SQL reaches the filter through the
     * wrapper's properties; countManage takes the same wrapper to compute the total.
     */
    List<ManageListResultDTO> pageQueryManageApp(@Param("param") PageResult<ManageListResDTO> queryManageApp);

    int countManage(@Param("param") PageResult<ManageListResDTO> queryManageApp);

    ManageDescResVo getDescCountApp(@Param("vo") ManageDescReqVo descReqVo);

    String getReceivedAmountApp(@Param("vo") ManageDescReqVo descReqVo);

    List<QueryDrugDetailDto> exportDrugDetailExcel(@Param("mainIds") List<String> mainIds);

    /**
     * All nine arguments are bound by name, and the time range travels as Strings, so their format
     * must match what the SQL compares against.
     */
    List<QueryPharmacistMainDto> getCommonDrugMainList(@Param("patientNoType") Integer patientNoType,
                                                   @Param("appCode") String appCode,
                                                   @Param("statusList") List<Integer> statusList,
                                                   @Param("status") Integer status,
                                                   @Param("search") String search,
                                                   @Param("type") Integer type,
                                                   @Param("startTime") String startTime,
                                                   @Param("endTime") String endTime,
                                                   @Param("storeIdList") List<String> storeIdList);

    List<PatientListResultDTO> queryByPatientList(PatientListResVO patientListResVO);

    List<DoctorListResultDTO> pageQueryDoctor(@Param("param") PageResult<DoctorListResDTO> param);

    /**
     * type is a primitive int, so it can never be null; getDataBoardEChart takes the same filters
     * plus mysqlFormatReg, which it passes to the SQL.
     */
    PrescriptionDataResCommonVO getDataBoard(@Param("type") int type,
                                             @Param("appCode") String appCode,
                                             @Param("organId") String organId,
                                             @Param("startTime") String startTime,
                                             @Param("endTime") String endTime);

    List<PrescriptionDataEChartResDTO> getDataBoardEChart(@Param("type") int type,
                                                          @Param("mysqlFormatReg") String mysqlFormatReg,
                                                          @Param("appCode") String appCode,
                                                          @Param("organId") String organId,
                                                          @Param("startTime") String startTime,
                                                          @Param("endTime") String endTime);

    Integer getUnPayCount(@Param("appCode") String appCode,
                          @Param("organId") String organId,
                          @Param("startTime") String startTime,
                          @Param("endTime") String endTime);

    /**
     * Takes no arguments, so every filter for the unpaid rows is fixed in the mapped SQL.
     */
    List<DrugMainEntity> selectByUnPay();

    /**
     * Count partner of pageQueryDoctor, taking the same PageResult wrapper as "param".
     */
    int countDoctor(@Param("param") PageResult<DoctorListResDTO> param);

    List<DrugMainEntity> queryByPatientId(@Param("patientId")String patientId, @Param("mainId") String mainId);

    /**
     * The PageHelper Page return expects PageHelper.startPage to be called on the same thread just
     * before this call, so that the Page carries the total and bounds.
     */
    Page<QuickPrescribingBackListVO> sendBuyMedicineQuicklyPagingList(@Param("param") BuyMedicineQuicklyVO pageReq);

    /**
     * Same request as sendBuyMedicineQuicklyPagingList, plus a storeIds list bound separately from
     * the request; it has the same paging precondition.
     */
    Page<QuickPrescribingBackListVO> sendBuyMedicineQuicklyPagingListOptimization(@Param("storeIds") List<String> storeIds,
                                                                                  @Param("param") BuyMedicineQuicklyVO pageReq);

    /**
     * 获取下次用药时间
     *
     * @param commerceAppletNextBuyRequestQO
     * @return
     */
    List<CommerceNextBuyCalendarDetailBODto> getCommerceNextBuyCalendar(CommerceAppletNextBuyRequestQO commerceAppletNextBuyRequestQO);

    /**
     * storeCodes is a list bound as "storeCodes", returning one DTO per row the SQL produces.
     */
    List<GetDrugMainTodoValueDto> getDrugMainTodoValue(@Param("storeCodes") List<String> storeCodes);

    /**
     * The update-time bounds are java.util.Date, unlike the String time ranges used by the other
     * queries in this mapper.
     */
    List<GetOrderListResDTO> ykGetOrderList(@Param("updateTimeStart") Date updateTimeStart,
                                            @Param("updateTimeEnd") Date updateTimeEnd);
    /**
     * 根据处方日期，机构编码获取处方详情
     *
     * @param prsDateStr 就诊时间
     * @param prsOrgan 处方归属机构
     */
    List<PresDetailResDTO> queryByTimeAndAppCode(@Param("date") String prsDateStr,
                                                 @Param("prsOrgan") String prsOrgan);
}
