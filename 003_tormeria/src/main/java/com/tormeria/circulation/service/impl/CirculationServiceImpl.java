/*
 * Serves prescription-circulation reads and updates over MyBatis mappers. The reads are paged
 * order, shipping and quick-purchase lists, a prescription detail view, to-do counts and an order
 * export; the updates change logistics data and order status. Each list method calls
 * PageHelper.startPage just before the single mapper query it must page, then copies the total and
 * page count from the returned Page into a PageResult. Read paths hide doctor and verifier
 * identities through returnDoctorName and the hide constant, and enums turn stored status, source
 * and pay codes into display text. queryCode and replacementWriteOffCode are the two directions of
 * one grouping of detailed statuses into not-written-off, written-off and expired.
 */
package com.tormeria.circulation.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.circulation.common.enums.AuditStatusEnum;
import com.tormeria.circulation.common.enums.BuyMedicineQuicklyEnum;
import com.tormeria.circulation.common.enums.DrugMainStatusEnum;
import com.tormeria.circulation.common.enums.MainTypeEnum;
import com.tormeria.circulation.common.enums.PayMethodEnum;
import com.tormeria.circulation.common.enums.PrescriptionChangesEnum;
import com.tormeria.circulation.common.enums.PrescriptionSourceEnum;
import com.tormeria.circulation.common.enums.RemarkTypeEnum;
import com.tormeria.circulation.common.enums.SystemTypeEnum;
import com.tormeria.circulation.config.CommonConfig;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.mapper.MosDrugDetailMapper;
import com.tormeria.circulation.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugOrderMapper;
import com.tormeria.circulation.mapper.MosDrugRemarkMapper;
import com.tormeria.circulation.mapper.MosDrugStoreMapper;
import com.tormeria.circulation.mapper.PharmaceuticalCompanyMapper;
import com.tormeria.circulation.pojo.dto.GetDrugMainTodoValueDto;
import com.tormeria.circulation.pojo.dto.GetDrugMainTodoValueResponseDto;
import com.tormeria.circulation.pojo.dto.RoleStoreRegDTO;
import com.tormeria.circulation.pojo.entity.DrugDetailEntity;
import com.tormeria.circulation.pojo.entity.DrugLogisticsOrderEntity;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugOrderEntity;
import com.tormeria.circulation.pojo.entity.DrugRemarkEntity;
import com.tormeria.circulation.pojo.vo.circulation.BuyMedicineQuicklyVO;
import com.tormeria.circulation.pojo.vo.circulation.LogisticsInformationVo;
import com.tormeria.circulation.pojo.vo.circulation.OrderPagingListDescRespVO;
import com.tormeria.circulation.pojo.vo.circulation.OrderPagingListReqVO;
import com.tormeria.circulation.pojo.vo.circulation.OrderPagingListRespVO;
import com.tormeria.circulation.pojo.vo.circulation.PresDrugDetailVO;
import com.tormeria.circulation.pojo.vo.circulation.PresOperationRemarkVO;
import com.tormeria.circulation.pojo.vo.circulation.PrescriptionDetailReqVO;
import com.tormeria.circulation.pojo.vo.circulation.PrescriptionDetailRespVO;
import com.tormeria.circulation.pojo.vo.circulation.QuickPrescribingBackListVO;
import com.tormeria.circulation.pojo.vo.circulation.SendPagingListReqVO;
import com.tormeria.circulation.pojo.vo.circulation.SendPagingListRespVO;
import com.tormeria.circulation.pojo.vo.company.PharmaceuticalCompanyListResVO;
import com.tormeria.circulation.pojo.vo.order.GetOrderListBaseInfoResVO;
import com.tormeria.circulation.pojo.vo.order.GetOrderListDeliveryInfoResVO;
import com.tormeria.circulation.pojo.vo.order.GetOrderListOrderInfoResVO;
import com.tormeria.circulation.pojo.vo.order.GetOrderListPayInfoResVO;
import com.tormeria.circulation.pojo.vo.order.GetOrderListReqVO;
import com.tormeria.circulation.pojo.vo.order.GetOrderListResDTO;
import com.tormeria.circulation.pojo.vo.order.GetOrderListResVO;
import com.tormeria.circulation.pojo.vo.order.SendMainUpdateStatusRequestVO;
import com.tormeria.circulation.pojo.vo.order.SyncOrderStatusReqVO;
import com.tormeria.circulation.service.CirculationService;
import com.tormeria.circulation.service.MosDrugPrescriptionService;
import com.tormeria.circulation.service.MosDrugRemarkService;
import com.tormeria.circulation.utils.BigDecimalUtil;
import com.tormeria.circulation.utils.GenSeqUtils;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.DateTimeUtil;
import com.tormeria.medicalcloud.pojo.vo.ConfireResVO;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class CirculationServiceImpl implements CirculationService {

    private static final Logger log = LoggerFactory.getLogger(CirculationServiceImpl.class);

    /**
     * The leading space lets it be appended straight onto a mapped sort column, so "x" becomes "x
     * DESC" in the ORDER BY string handed to PageHelper.
     */
    public static final String DESC = " DESC";
    public static final int TWO = 2;

    /**
     * Spring injects these collaborators. The class keeps no per-request state in fields, so
     * concurrent calls share only these beans and PageHelper's per-thread paging setting.
     */
    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;
    @Autowired
    private MosDrugDetailMapper mosDrugDetailMapper;
    @Autowired
    private MosDrugRemarkMapper mosDrugRemarkMapper;
    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;
    @Autowired
    private MosDrugRemarkService mosDrugRemarkService;
    @Autowired
    private MosDrugPrescriptionService mosDrugPrescriptionService;
    @Autowired
    private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;
    @Autowired
    private PharmaceuticalCompanyMapper pharmaceuticalCompanyMapper;
    @Autowired
    private MosDrugStoreMapper mosDrugStoreMapper;

    /**
     * Appended to bare day strings in sendPagingList so an inclusive range covers whole days: a
     * start and end on the same day d become "d 00:00:00" and "d 23:59:59".
     */
    private static final String START_SUFFIX = " 00:00:00";
    private static final String END_SUFFIX = " 23:59:59";
    /**
     * Its string form "0" is returned when an amount is missing, instead of formatting a null.
     */
    private static final Integer ZERO = 0;
    private static final String DOSAGE_PREFIX = "每次";
    /**
     * Compared with each row's stored prescription source in orderPagingList. A source equal to it
     * gets the offline label; every other value, null included, gets the online label.
     */
    private static final String OFFLINK_ORDER_NUMBER = "1";
    private static final String OFFLINK_ORDER = "线下处方";
    private static final String ONLINK_ORDER = "线上处方";

    @Override
    public BaseResponse<PageResult<OrderPagingListRespVO>> orderPagingList(PageRequest<OrderPagingListReqVO> pageVo) {

        PageResult<OrderPagingListRespVO> result = new PageResult<>();
        // PageHelper pages only the next query run on this thread, so startPage must stay directly
        // ahead of the mapper call. queryCode may sit between them because it runs no query.
        PageHelper.startPage(pageVo.getPageNum(), pageVo.getPageSize());

        OrderPagingListReqVO orderPagingListReqVO = pageVo.getQuery();
        // queryCode rewrites a grouped status in the query object into a status list before the
        // mapper reads it.
        queryCode(orderPagingListReqVO);
        List<OrderPagingListRespVO> list = mosDrugMainMapper.orderPagingList(orderPagingListReqVO);

        // Each non-empty remarkInfo must be an integer remark type and a user name joined by
        // "####@@@@". Without the separator remarks[1] is out of range, and a non-numeric first
        // part makes Integer.valueOf throw.
        list.stream().forEach(item -> {
            if (StringUtils.isNotEmpty(item.getRemarkInfo())) {
                String[] remarks = item.getRemarkInfo().split("####@@@@");
                item.setLastUpdateUser(returnDoctorName(Integer.valueOf(remarks[0]), remarks[1]));
            }
            item.setPresDoctorName(CommonConfig.MAIN_DOCTOR_HIDE_STRING);
            item.setPrescriptionSource(null!=item.getPrescriptionSource()&&item.getPrescriptionSource().equals(OFFLINK_ORDER_NUMBER)?OFFLINK_ORDER:ONLINK_ORDER);
        });
        // PageInfo reads the total and page count from the Page that PageHelper returned, so list
        // must be the mapper's own result and not a copy.
        PageInfo<OrderPagingListRespVO> info = new PageInfo<>(list);
        result.setContent(list);
        result.setPageSize(pageVo.getPageSize());
        result.setPageNum(pageVo.getPageNum());
        // The long total is narrowed to int for PageResult.
        result.setTotal(new Long(info.getTotal()).intValue());
        result.setTotalPages(info.getPages());
        return BaseResponse.success(result);
    }


    /**
     * Returns counts and the pay amount for the same filter as orderPagingList, with no paging.
     * queryCode runs first so grouped statuses resolve exactly as they do in the list.
     */
    @Override
    public BaseResponse<OrderPagingListDescRespVO> orderPagingListDesc(PageRequest<OrderPagingListReqVO> pageVo) {
        OrderPagingListReqVO orderPagingListReqVO = pageVo.getQuery();
        queryCode(orderPagingListReqVO);
        OrderPagingListDescRespVO respVo = mosDrugMainMapper.getDescCount(orderPagingListReqVO);
        // A missing sum becomes "0". Otherwise the amount is set to scale 2 with rounding mode 4,
        // which is BigDecimal.ROUND_HALF_UP, so "12.345" gives "12.35" and "7" gives "7.00".
        respVo.setPayAmount(StringUtils.isEmpty(respVo.getPayAmount()) ? ZERO.toString() : new BigDecimal(respVo.getPayAmount()).setScale(2, 4).toString());
        return BaseResponse.success(respVo);
    }

    @Override
    public BaseResponse<PageResult<SendPagingListRespVO>> sendPagingList(PageRequest<SendPagingListReqVO> pageVo) {
        log.info("查询列表入参------>" + JSON.toJSONString(pageVo));
        PageResult<SendPagingListRespVO> result = new PageResult<>();
        // Dates are widened only when both start and end are present. If one side is missing,
        // neither value is changed and the mapper gets the raw strings.
        if (StringUtils.isNotEmpty(pageVo.getQuery().getStartTime()) && StringUtils.isNotEmpty(pageVo.getQuery().getEndTime())) {
            pageVo.getQuery().setStartTime(pageVo.getQuery().getStartTime() + START_SUFFIX);
            pageVo.getQuery().setEndTime(pageVo.getQuery().getEndTime() + END_SUFFIX);
        }
        // startPage comes after the date rewrite and directly before the query it must page.
        PageHelper.startPage(pageVo.getPageNum(), pageVo.getPageSize());
        List<SendPagingListRespVO> list = mosDrugMainMapper.sendPagingList(pageVo.getQuery());
        // Remark parsing and masking follow the same rules as orderPagingList, but the
        // prescription source is left as stored.
        list.forEach(item -> {
            if (StringUtils.isNotEmpty(item.getRemarkInfo())) {
                String[] remarks = item.getRemarkInfo().split("####@@@@");
                item.setLastUpdateUser(returnDoctorName(Integer.valueOf(remarks[0]), remarks[1]));
            }
            item.setPresDoctorName(CommonConfig.MAIN_DOCTOR_HIDE_STRING);
        });
        PageInfo<SendPagingListRespVO> info = new PageInfo<>(list);
        result.setContent(list);
        result.setPageSize(pageVo.getPageSize());
        result.setPageNum(pageVo.getPageNum());
        result.setTotal(new Long(info.getTotal()).intValue());
        result.setTotalPages(info.getPages());
        return BaseResponse.success(result);
    }

    @Override
    public BaseResponse<PrescriptionDetailRespVO> getPresDetail(PrescriptionDetailReqVO prescriptionDetailReqVO) {
        PrescriptionDetailRespVO respVo = mosDrugMainMapper.queryPresDetailBack(prescriptionDetailReqVO);
        // A null row raises the error for both a missing prescription and one this requester may
        // not see, as the message says.
        if (respVo == null) {
            throw new BusinessException("处方失效或者您无权查看！");
        }
        //查询备注
        respVo.setPresDoctorPhone("");
        respVo.setVerifierPhone("");
        // Operation remarks load only for the two management system types. MANAGE is matched
        // case-sensitively and MLMANAGE ignoring case; for any other type drugRemarkData keeps
        // whatever the mapper set.
        if (SystemTypeEnum.MANAGE.getValue().equals(prescriptionDetailReqVO.getType()) || SystemTypeEnum.MLMANAGE.getValue().equalsIgnoreCase(prescriptionDetailReqVO.getType())) {
            setDrugRemarkData(respVo);
        }
        //查询处方明细
        setDrugDetailData(respVo);

        // setDrugDetailData has just run against prescriptionSource as a stored code. The code is
        // replaced by its description only further down; moving that replacement above the detail
        // step would stop e-commerce rows from being recognised. From here on, the doctor and
        // verifier fields are overwritten with the hide string or blanked.
        respVo.setPresDoctorPhone("");
        respVo.setPresDoctorName(CommonConfig.MAIN_DOCTOR_HIDE_STRING);
        respVo.setPresDoctorCode(CommonConfig.MAIN_DOCTOR_HIDE_STRING);
        respVo.setVerifierCode(CommonConfig.MAIN_DOCTOR_HIDE_STRING);
        respVo.setVerifier(CommonConfig.MAIN_DOCTOR_HIDE_STRING);
        // The verifier's organisation is shown as the hospital name.
        respVo.setVerifierOrganName(respVo.getHospitalName());
        //订单来源
        respVo.setPrescriptionSource(PrescriptionSourceEnum.getInfo(respVo.getPrescriptionSource()));
        // customState fills an empty order-status message from the raw itemStatus. The steps after
        // it group that status into writeOffStatus, in a separate field, leaving a null status
        // null. They also map the pay method code to its description and format price and paid
        // amount to two decimals half-up ("3.5" becomes "3.50"), with "0" when a value is empty.
        customState(respVo);
        //核销状态
        respVo.setWriteOffStatus(respVo.getItemStatus() != null ? replacementWriteOffCode(respVo.getItemStatus()) : respVo.getItemStatus());

        //处方支付方式描述
        respVo.setDrugPayMethod(StringUtils.isNotEmpty(respVo.getDrugPayMethod()) ? PayMethodEnum.getDesc(respVo.getDrugPayMethod()) : "");
        //处方市场价金额
        respVo.setPrice(StringUtils.isNotEmpty(respVo.getPrice()) ? (new BigDecimal(respVo.getPrice()).setScale(2, RoundingMode.HALF_UP)).toString() : ZERO.toString());
        //处方支出金额
        respVo.setDrugPayAmount(StringUtils.isNotEmpty(respVo.getDrugPayAmount()) ? (new BigDecimal(respVo.getDrugPayAmount()).setScale(2, RoundingMode.HALF_UP)).toString() : ZERO.toString());
        // A null audit status yields an empty message instead of an enum lookup.
        respVo.setAuditStatusMsg(respVo.getAuditStatus() != null ? AuditStatusEnum.getDesc(respVo.getAuditStatus()) : "");

        // mainImageUrls holds a JSON array of strings. It is parsed into drugImages only when
        // non-empty; otherwise drugImages is not set here.
        if (!StringUtils.isEmpty(respVo.getMainImageUrls())) {
            respVo.setDrugImages(JSON.parseArray(respVo.getMainImageUrls(), String.class));
        }

        return BaseResponse.success(respVo);
    }

    @Override
    public BaseResponse<PageResult<QuickPrescribingBackListVO>> sendBuyMedicineQuicklyPagingList(PageRequest<BuyMedicineQuicklyVO> pageVo) {

        // A null query, or a null or empty pharmacist code, is rejected before any paging is set
        // up.
        if(null == pageVo.getQuery() || pageVo.getQuery().getPharmacistCode() == null || "".equals(pageVo.getQuery().getPharmacistCode())){
            throw new BusinessException("商户/药商编码不能为空");
        }

        //排序
        pageVo.setOrderBy(BuyMedicineQuicklyEnum.getValue(pageVo.getOrderBy()));
        // The client's sort key is first translated through BuyMedicineQuicklyEnum, and DESC is
        // appended for descending requests. For example, a mapped column "x" sorts as "x DESC",
        // and PageHelper receives the result as its ORDER BY.
        if (!pageVo.isAsc()) {
            pageVo.setOrderBy(pageVo.getOrderBy() + DESC);
        }
        // Setting prescriptionType after startPage does not disturb paging because it runs no
        // query. The filter limits results to in-store prescriptions.
        PageHelper.startPage(pageVo.getPageNum(), pageVo.getPageSize(), pageVo.getOrderBy());
        // 处方类型：店内开方
        pageVo.getQuery().setPrescriptionType(MainTypeEnum.STORE_OPEN_DRUG_MAIN.getValue());
        // The mapper returns PageHelper's Page directly, so the total and page count come from it
        // without a PageInfo wrapper.
        Page<QuickPrescribingBackListVO> list = mosDrugMainMapper.sendBuyMedicineQuicklyPagingList(pageVo.getQuery());
        PageResult<QuickPrescribingBackListVO> pageResult = new PageResult<>();
        pageResult.setTotal(Long.valueOf(list.getTotal()).intValue());
        pageResult.setContent(list);
        pageResult.setPageSize(pageVo.getPageSize());
        pageResult.setPageNum(pageVo.getPageNum());
        pageResult.setTotalPages(list.getPages());
        return BaseResponse.success(pageResult);
    }


    @Override
    public BaseResponse<PageResult<QuickPrescribingBackListVO>> sendBuyMedicineQuicklyPagingListOptimization(PageRequest<BuyMedicineQuicklyVO> pageVo) {

        if(null == pageVo.getQuery() || pageVo.getQuery().getPharmacistCode() == null || "".equals(pageVo.getQuery().getPharmacistCode())){
            throw new BusinessException("商户/药商编码不能为空");
        }
        // The pharmacist code must resolve to exactly one pharmaceutical company; zero or several
        // matches are both rejected.
        List<PharmaceuticalCompanyListResVO> pharmaceuticalCompanyListResVOS = pharmaceuticalCompanyMapper.selectListByThreeMlCode(pageVo.getQuery().getPharmacistCode());
        if(CollectionUtils.isEmpty(pharmaceuticalCompanyListResVOS) || pharmaceuticalCompanyListResVOS.size() > 1){
            throw new BusinessException("药商不存在或异常");
        }
        PharmaceuticalCompanyListResVO pharmaceutical = pharmaceuticalCompanyListResVOS.get(0);
        // Stores are looked up by company id and the optional pharmacy code list. Finding no
        // stores returns a success response with no page data, not an empty page.
        List<RoleStoreRegDTO> roleStoreRegDTOS = mosDrugStoreMapper.selectByThreeMlCode(pharmaceutical.getPharmaceuticalCompanyId(),pageVo.getQuery().getPharmacyCodeList());
        if(CollectionUtils.isEmpty(roleStoreRegDTOS)){
            return BaseResponse.success();
        }
        List<String> storeIds = roleStoreRegDTOS.stream().map(RoleStoreRegDTO::getStoreId).collect(Collectors.toList());
        // Collectors.toMap throws IllegalStateException if two rows share a store id. The map
        // later supplies each row's store name; a row whose store id is absent gets null.
        Map<String,String> storeMap = roleStoreRegDTOS.stream().collect(Collectors.toMap(RoleStoreRegDTO::getStoreId,RoleStoreRegDTO::getStoreName));

        //排序
        pageVo.setOrderBy(BuyMedicineQuicklyEnum.getValue(pageVo.getOrderBy()));
        // 处方类型：店内开方
        pageVo.getQuery().setPrescriptionType(MainTypeEnum.STORE_OPEN_DRUG_MAIN.getValue());
        if (!pageVo.isAsc()) {
            pageVo.setOrderBy(pageVo.getOrderBy() + DESC);
        }
        // The company and store lookups above run before startPage because PageHelper pages only
        // the next query on this thread. Starting it earlier would page one of those lookups
        // instead of the prescription list.
        PageHelper.startPage(pageVo.getPageNum(), pageVo.getPageSize(), pageVo.getOrderBy());
        Page<QuickPrescribingBackListVO> list = mosDrugMainMapper.sendBuyMedicineQuicklyPagingListOptimization(storeIds,pageVo.getQuery());
        // Rows are decorated in place after the query, and every row gets the same company name.
        for(QuickPrescribingBackListVO item : list.getResult()){
            item.setPharmaceuticalCompanyName(pharmaceutical.getPharmaceuticalCompanyName());
            item.setStoreName(storeMap.get(item.getStoreId()));
        }
        PageResult<QuickPrescribingBackListVO> pageResult = new PageResult<>();
        pageResult.setTotal(Long.valueOf(list.getTotal()).intValue());
        pageResult.setContent(list);
        pageResult.setPageSize(pageVo.getPageSize());
        pageResult.setPageNum(pageVo.getPageNum());
        pageResult.setTotalPages(list.getPages());
        return BaseResponse.success(pageResult);
    }

    @Override
    public String modifyLogisticsInformation(LogisticsInformationVo logisticsInformationVo) {
        log.info("=======>修改物流信息传参----->{}", JSON.toJSONString(logisticsInformationVo));
        // Input is fully validated before the database is read. mainId and updateType are
        // required. An updateType equal to LOGISTICS_INFORMATION needs a logistics name and
        // number; any other value counts as a delivery change and needs a distributor and phone.
        if (Objects.isNull(logisticsInformationVo) ||
                org.apache.commons.lang3.StringUtils.isEmpty(logisticsInformationVo.getMainId()) ||
                logisticsInformationVo.getUpdateType() == null) {
            throw new BusinessException("参数异常");
        }
        //修改物流
        if (logisticsInformationVo.getUpdateType().equals(PrescriptionChangesEnum.LOGISTICS_INFORMATION.getValue())) {
            if (org.apache.commons.lang3.StringUtils.isEmpty(logisticsInformationVo.getLogisticsName()) ||
                    org.apache.commons.lang3.StringUtils.isEmpty(logisticsInformationVo.getMainNo())) {
                throw new BusinessException("物流信息不能为空");
            }
        } else {
            if (org.apache.commons.lang3.StringUtils.isEmpty(logisticsInformationVo.getDistributor()) ||
                    org.apache.commons.lang3.StringUtils.isEmpty(logisticsInformationVo.getDistributorPhone())) {
                throw new BusinessException("配送信息不能为空");
            }
        }
        // The branch test is repeated after loading the record, so only the pair of fields for the
        // chosen kind is overwritten and the other pair keeps its stored values. On success the
        // method returns the mainId.
        DrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByMainId(logisticsInformationVo.getMainId());
        if (Objects.isNull(mosDrugLogisticsOrderEntity)) {
            throw new BusinessException("没有找到该订单");
        }
        if (logisticsInformationVo.getUpdateType().equals(PrescriptionChangesEnum.LOGISTICS_INFORMATION.getValue())) {
            mosDrugLogisticsOrderEntity.setLogisticsName(logisticsInformationVo.getLogisticsName());
            mosDrugLogisticsOrderEntity.setMainNo(logisticsInformationVo.getMainNo());

        } else {
            mosDrugLogisticsOrderEntity.setDistributor(logisticsInformationVo.getDistributor());
            mosDrugLogisticsOrderEntity.setDistributorPhone(logisticsInformationVo.getDistributorPhone());
        }
        mosDrugLogisticsOrderMapper.updateByPrimaryKey(mosDrugLogisticsOrderEntity);
        return logisticsInformationVo.getMainId();
    }

    @Override
    public GetDrugMainTodoValueResponseDto getDrugMainTodoValue(List<String> storeCodes) {
        GetDrugMainTodoValueResponseDto responseDto = new GetDrugMainTodoValueResponseDto();
        // The mapper returns one count per item status for the given stores. toMap keys them by
        // status and throws IllegalStateException if a status appears twice.
        List<GetDrugMainTodoValueDto> data = mosDrugMainMapper.getDrugMainTodoValue(storeCodes);
        Map<Integer, Integer> dataMap = data.stream().collect(Collectors.toMap(GetDrugMainTodoValueDto::getItemStatus, GetDrugMainTodoValueDto::getCount));
        //待支付数量为三种未支付状态之和
        Integer toPay = returnNullToZero(dataMap.get(DrugMainStatusEnum.UNPAID.getValue())) +
                returnNullToZero(dataMap.get(DrugMainStatusEnum.ZRYH_UNPAID.getValue())) +
                returnNullToZero(dataMap.get(DrugMainStatusEnum.OFFLINE_CONFIRM.getValue()));
        // Unpaid is the null-safe sum of three statuses: UNPAID 2, ZRYH_UNPAID absent and
        // OFFLINE_CONFIRM 3 give 5. To-take and to-send are copied raw, so a status with no rows
        // leaves them null rather than 0.
        responseDto.setUnpaid(toPay);
        responseDto.setToTake(dataMap.get(DrugMainStatusEnum.TO_TAKE.getValue()));
        responseDto.setToSend(dataMap.get(DrugMainStatusEnum.TO_SEND.getValue()));
        return responseDto;
    }

    /**
     * Turns an absent map count into 0, so the unboxing in the unpaid sum cannot throw.
     */
    private int returnNullToZero(Integer value) {
        return Objects.isNull(value) ? 0 : value;
    }

    @Override
    public List<GetOrderListResVO> getOrderList(GetOrderListReqVO getOrderListReqVO) {
        // Each flat row from the update-time window is split into base, order, pay and delivery
        // sections. BeanUtils.copyProperties copies only properties whose names and types match
        // the target, so one DTO field can appear in several sections.
        List<GetOrderListResDTO> resVOList = mosDrugMainMapper.ykGetOrderList(getOrderListReqVO.getUpdateTimeStart(), getOrderListReqVO.getUpdateTimeEnd());
        log.info("执行sql查出来的数据:{}", JSON.toJSONString(resVOList));
        List<GetOrderListResVO> result = new ArrayList<>();
        for (GetOrderListResDTO resDTO : resVOList) {
            GetOrderListResVO resVO = new GetOrderListResVO();
            resVO.setPrescriptionList(resDTO.getPrescriptionList());
            resVO.setGoodInfos(resDTO.getGoodInfos());
            GetOrderListBaseInfoResVO baseInfo = new GetOrderListBaseInfoResVO();
            BeanUtils.copyProperties(resDTO, baseInfo);
            resVO.setBaseInfo(baseInfo);

            GetOrderListOrderInfoResVO orderInfo = new GetOrderListOrderInfoResVO();
            BeanUtils.copyProperties(resDTO, orderInfo);
            resVO.setOrderInfo(orderInfo);

            GetOrderListPayInfoResVO payInfos = new GetOrderListPayInfoResVO();
            BeanUtils.copyProperties(resDTO, payInfos);
            resVO.setPayInfos(payInfos);

            GetOrderListDeliveryInfoResVO deliveryInfo = new GetOrderListDeliveryInfoResVO();
            BeanUtils.copyProperties(resDTO, deliveryInfo);
            resVO.setDeliveryInfo(deliveryInfo);

            result.add(resVO);
        }
        return result;
    }

    @Override
    @Transactional
    public BaseResponse syncOrderStatus(SyncOrderStatusReqVO syncOrderStatusReqVO) {
        // Inside one transaction, the order's update time is touched and its prescription main is
        // then set to FINISH. A missing order or main returns an error response instead of
        // throwing.
        DrugOrderEntity order = mosDrugOrderMapper.queryById(syncOrderStatusReqVO.getOrderId());
        if (Objects.isNull(order)) {
            return BaseResponse.error("订单不存在或已失效");
        }
        order.setxUpdateTime(new Date());
        mosDrugOrderMapper.updateByPrimaryKeySelective(order);

        DrugMainEntity main = mosDrugMainMapper.queryById(order.getMainId());
        if (Objects.isNull(main)) {
            return BaseResponse.error("订单数据异常");
        }
        //修改状态为已完成
        main.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
        mosDrugMainMapper.updateByPrimaryKeySelective(main);
        return BaseResponse.success();
    }

    @Override
    public BaseResponse sendMainUpdateStatus(SendMainUpdateStatusRequestVO sendMainUpdateStatusRequestVO) {

        log.info("开始调用发货接口,入参:{}", sendMainUpdateStatusRequestVO);

        // The order must exist because its mainId identifies the prescription passed to
        // confirmDelivery.
        DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryById(sendMainUpdateStatusRequestVO.getOrderId());
        if (Objects.isNull(drugOrderEntity)) {
            throw new BusinessException("找不到处方的订单了");
        }
        // The delivery request takes the caller's express company and number and uses a fixed
        // sender name and an empty remark. sendType is set to 1 as the code stands.
        ConfireResVO confireResVO = new ConfireResVO();
        confireResVO.setLogisticsName(sendMainUpdateStatusRequestVO.getExpress());
        confireResVO.setMainNo(sendMainUpdateStatusRequestVO.getExpressno());
        confireResVO.setSendType(1);
        confireResVO.setSender("安和互联网医院处方流转平台");
        confireResVO.setSendRemark("");
        confireResVO.setMainId(drugOrderEntity.getMainId());
        BaseResponse<Object> response = mosDrugPrescriptionService.confirmDelivery(confireResVO);
        // A CONFIRMSHIPMENT remark with an empty user is written only after confirmDelivery
        // reports success. On failure the response's code and message are rethrown as a
        // BusinessException, and no remark is written.
        if (response.isSuccess()) {
            DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
            drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
            drugRemarkEntity.setxUpdateTime(new Date());
            drugRemarkEntity.setRemarkContent("调用云禾发货接口");
            drugRemarkEntity.setMainId(drugOrderEntity.getMainId());
            drugRemarkEntity.setRemarkType(RemarkTypeEnum.CONFIRMSHIPMENT.getValue());
            drugRemarkEntity.setRemarkUser("");
            drugRemarkEntity.setxCreateTime(new Date());
            mosDrugRemarkService.insert(drugRemarkEntity);
            return BaseResponse.success();
        } else {
            throw new BusinessException(response.getCode(), response.getMsg());
        }
    }


    /**
     * Builds one display row per detail record of the prescription main. Unit and total prices
     * must be non-null because setScale is called on them; they show two decimals half-up, e.g.
     * 10.005 as "10.01".
     */
    private void setDrugDetailData(PrescriptionDetailRespVO respVO) {
        List<PresDrugDetailVO> drugDetailData = new ArrayList<>();
        List<DrugDetailEntity> drugDetailList = mosDrugDetailMapper.queryByMainId(respVO.getMainId());
        drugDetailList.stream().forEach(item -> {
            PresDrugDetailVO vo = new PresDrugDetailVO();
            vo.setPresDetailId(item.getxId());
            vo.setDrugName(item.getDrugName());
            vo.setDrugSpec(item.getDrugSpec());
            vo.setManufacturer(item.getManufacturer());
            vo.setAmount(BigDecimalUtil.getNoZeros(item.getAmount()));
            vo.setAmountUnit(item.getAmountUnit());
            vo.setUnitPrice(item.getUnitPrice().setScale(2, RoundingMode.HALF_UP).toString());
            vo.setTotalPrice(item.getTotalPrice().setScale(2, RoundingMode.HALF_UP).toString());

            vo.setDocRemark(item.getDocRemark());
            vo.setDuration(item.getDuration());
            vo.setReasonDesc(item.getReasonDesc());
            // Compares with the stored source code, which requires getPresDetail to call this
            // before replacing the source with its description. Rows from other sources get dosage
            // text: prefix, single dose and measure unit, then usage and frequency, separated by
            // commas. E-commerce rows get a fixed placeholder.
            if (!PrescriptionSourceEnum.E_COMMERCE.getValue().toString().equals(respVO.getPrescriptionSource())) {
                vo.setDosage(new StringBuilder(DOSAGE_PREFIX).append(BigDecimalUtil.getNoZeros(item.getSingleDose()))
                        .append(item.getMeasureUnit()).append(",").append(item.getUsageDesc()).append(",").append(item.getFrequencyDesc()).toString());
            } else {
                vo.setDosage("无");
            }

            drugDetailData.add(vo);
        });
        respVO.setDrugDetailData(drugDetailData);
    }

    /**
     * Builds one display row per stored remark of the main. returnDoctorName masks the user
     * according to the remark type, and DateTimeUtil formats the creation time.
     */
    private void setDrugRemarkData(PrescriptionDetailRespVO respVO) {
        List<PresOperationRemarkVO> drugRemarkData = new ArrayList<>();
        List<DrugRemarkEntity> remarkList = mosDrugRemarkMapper.queryByMainId(respVO.getMainId());
        remarkList.stream().forEach(item -> {
            PresOperationRemarkVO vo = new PresOperationRemarkVO();
            vo.setRemarkUser(returnDoctorName(item.getRemarkType(), item.getRemarkUser()));
            vo.setRemarkContent(item.getRemarkContent());
            vo.setRemarkTime(DateTimeUtil.formatTime(item.getxCreateTime()));
            vo.setRemarkType(item.getRemarkType());
            vo.setRemarkTypeMsg(RemarkTypeEnum.getDesc(item.getRemarkType()));
            drugRemarkData.add(vo);
        });
        respVO.setDrugRemarkData(drugRemarkData);
    }

    /**
     * A null type or empty user gives an empty name. The prescription-creation and verifier remark
     * types give the hide string, and every other type keeps the stored user. Both list methods
     * and the remark details use it.
     */
    public String returnDoctorName(Integer remarkType, String remarkUser) {
        if (Objects.isNull(remarkType) || StringUtils.isEmpty(remarkUser)) {
            return "";
        }
        //医生
        if (RemarkTypeEnum.ADD_PRES.getValue().equals(remarkType) || RemarkTypeEnum.VERIFIER.getValue().equals(remarkType)) {
            return CommonConfig.MAIN_DOCTOR_HIDE_STRING;
        }
        return remarkUser;
    }

    /**
     * 根据数字状态参数查询
     */
    private void queryCode(OrderPagingListReqVO sendPagingListReqVO) {
        //未核销
        if (sendPagingListReqVO.getItemStatus() != null && DrugMainStatusEnum.NOTWRITTEROff.getValue().equals(sendPagingListReqVO.getItemStatus())) {
            // Replaces one grouped status with the list of detailed statuses the mapper filters
            // on, then clears itemStatus so the mapper sees only the list. For example, WRITTEROff
            // becomes [FINISH, SENT] with itemStatus null. Clearing the status also keeps the
            // later checks from matching again. Any other status stays a single code. The caller's
            // query object is changed in place and must be non-null.
            sendPagingListReqVO.setItemStatusList(new Integer[]{
                    DrugMainStatusEnum.ZRYH_UNPAID.getValue(),
                    DrugMainStatusEnum.OFFLINE_CONFIRM.getValue(),
                    DrugMainStatusEnum.DEPLOYING.getValue(),
                    DrugMainStatusEnum.TO_TAKE.getValue(),
                    DrugMainStatusEnum.TO_SEND.getValue()});
            sendPagingListReqVO.setItemStatus(null);
        }
        //已核销
        if (sendPagingListReqVO.getItemStatus() != null && DrugMainStatusEnum.WRITTEROff.getValue().equals(sendPagingListReqVO.getItemStatus())) {
            sendPagingListReqVO.setItemStatusList(new Integer[]{
                    DrugMainStatusEnum.FINISH.getValue(),
                    DrugMainStatusEnum.SENT.getValue()});
            sendPagingListReqVO.setItemStatus(null);
        }
        //已过期
        if (sendPagingListReqVO.getItemStatus() != null && DrugMainStatusEnum.EXPIRED.getValue().equals(sendPagingListReqVO.getItemStatus())) {
            sendPagingListReqVO.setItemStatusList(new Integer[]{
                    DrugMainStatusEnum.USELESS.getValue(),
                    DrugMainStatusEnum.UNPAID_TIME_OUT.getValue(),
                    DrugMainStatusEnum.DEPLOY_BACK.getValue()});
            sendPagingListReqVO.setItemStatus(null);
        }
    }

    /**
     * 根据数字状态参数替换
     */
    private Integer replacementWriteOffCode(Integer status) {
        //未核销
        if (status.equals(DrugMainStatusEnum.ZRYH_UNPAID.getValue()) ||
                status.equals(DrugMainStatusEnum.OFFLINE_CONFIRM.getValue()) ||
                status.equals(DrugMainStatusEnum.DEPLOYING.getValue()) ||
                status.equals(DrugMainStatusEnum.TO_TAKE.getValue()) ||
                status.equals(DrugMainStatusEnum.TO_SEND.getValue())) {

            // Reverse of queryCode: a detailed status folds into its group code, e.g. TO_TAKE into
            // NOTWRITTEROff. Statuses in no group, such as UNPAID or ZRYH_CONFIRM, are returned
            // unchanged. The argument must be non-null.
            status = DrugMainStatusEnum.NOTWRITTEROff.getValue();

        } else if (status.equals(DrugMainStatusEnum.FINISH.getValue()) ||
                status.equals(DrugMainStatusEnum.SENT.getValue())) {

            status = DrugMainStatusEnum.WRITTEROff.getValue();

        } else if (status.equals(DrugMainStatusEnum.USELESS.getValue()) ||
                status.equals(DrugMainStatusEnum.UNPAID_TIME_OUT.getValue()) ||
                status.equals(DrugMainStatusEnum.DEPLOY_BACK.getValue())) {

            status = DrugMainStatusEnum.EXPIRED.getValue();

        }
        return status;
    }

    /**
     * 订单状态描述为空时按处方状态补全
     */
    private void customState(PrescriptionDetailRespVO respVo) {
        // Sets the order-status message only when it is null or empty, based on the raw
        // itemStatus. ZRYH_CONFIRM and SENT get the same text. Any unlisted status falls back to
        // the enum description, or to empty text when the status is null.
        if (respVo.getOrderStatusMsg() == null || "".equals(respVo.getOrderStatusMsg())) {
            if (DrugMainStatusEnum.USELESS.getValue().equals(respVo.getItemStatus())) {
                respVo.setOrderStatusMsg("已失效");
            } else if (DrugMainStatusEnum.UNPAID_TIME_OUT.getValue().equals(respVo.getItemStatus())) {
                respVo.setOrderStatusMsg("超时未支付");
            } else if (DrugMainStatusEnum.DEPLOY_BACK.getValue().equals(respVo.getItemStatus())) {
                respVo.setOrderStatusMsg("已退款");
            } else if (DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(respVo.getItemStatus())) {
                respVo.setOrderStatusMsg("待支付");
            } else if (DrugMainStatusEnum.OFFLINE_CONFIRM.getValue().equals(respVo.getItemStatus())) {
                respVo.setOrderStatusMsg("待到店支付");
            } else if (DrugMainStatusEnum.DEPLOYING.getValue().equals(respVo.getItemStatus())) {
                respVo.setOrderStatusMsg("调配中");
            } else if (DrugMainStatusEnum.TO_TAKE.getValue().equals(respVo.getItemStatus())) {
                respVo.setOrderStatusMsg("待取药");
            } else if (DrugMainStatusEnum.TO_SEND.getValue().equals(respVo.getItemStatus())) {
                respVo.setOrderStatusMsg("待发货");
            } else if (DrugMainStatusEnum.FINISH.getValue().equals(respVo.getItemStatus())) {
                respVo.setOrderStatusMsg("已完成");
            } else if (DrugMainStatusEnum.ZRYH_CONFIRM.getValue().equals(respVo.getItemStatus())) {
                respVo.setOrderStatusMsg("待签收");
            } else if (DrugMainStatusEnum.SENT.getValue().equals(respVo.getItemStatus())) {
                respVo.setOrderStatusMsg("待签收");
            } else {
                respVo.setOrderStatusMsg(respVo.getItemStatus() != null ? DrugMainStatusEnum.getDesc(respVo.getItemStatus()) : "");
            }
        }
    }

}
