/*
 * Serves drug orders for back-office lookups and for a shopping applet. The simple lookups and
 * writes each forward to MosDrugOrderMapper. The applet order list and order detail methods add
 * drug rows from MosDrugDetailMapper, and both shape those rows through setOrderDrugList. The
 * calendar method builds one entry per day of a requested month and marks the days a patient
 * bought drugs or had a next purchase planned. syncPatientStore runs asynchronously and follows
 * the order to its main record and then to the store, passing the patient's new store code to
 * PatientManage.
 */
package com.tormeria.circulation.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.circulation.common.enums.DrugMainStatusEnum;
import com.tormeria.circulation.common.enums.OrderSourceEnum;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.manage.PatientManage;
import com.tormeria.circulation.mapper.MosDrugDetailMapper;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugOrderMapper;
import com.tormeria.circulation.mapper.MosDrugStoreMapper;
import com.tormeria.circulation.pojo.bo.DrugDetailEntityBO;
import com.tormeria.circulation.pojo.dto.order.CommerceAppletOrderDetailDto;
import com.tormeria.circulation.pojo.dto.order.CommerceAppletOrderDrugListDto;
import com.tormeria.circulation.pojo.dto.order.CommerceAppletOrderListDto;
import com.tormeria.circulation.pojo.dto.order.CommerceNextBuyCalendarDetailBODto;
import com.tormeria.circulation.pojo.dto.order.CommerceNextBuyCalendarDetailDto;
import com.tormeria.circulation.pojo.dto.order.CommerceNextBuyCalendarDto;
import com.tormeria.circulation.pojo.entity.DrugDetailEntity;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugOrderEntity;
import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.circulation.pojo.qo.CommerceAppletNextBuyRequestQO;
import com.tormeria.circulation.pojo.vo.order.CommerceAppletNextBuyRequestVO;
import com.tormeria.circulation.pojo.vo.order.CommerceAppletOrderRequestVO;
import com.tormeria.circulation.service.MosDrugOrderService;
import com.tormeria.circulation.utils.BigDecimalUtil;
import com.tormeria.circulation.utils.DateUtils;
import com.tormeria.circulation.utils.drugutil.DesensitizationUtil;
import com.tormeria.medicalcloud.pojo.vo.ReconciliationVO;
import com.tormeria.three.patient.vo.RequestUpdatePatientVO;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * Spring service whose mappers and PatientManage are field-injected, so it has to be obtained from
 * the container rather than constructed directly.
 */
@Service
public class MosDrugOrderServiceImpl implements MosDrugOrderService {

    private static final Logger log = LoggerFactory.getLogger(MosDrugOrderServiceImpl.class);
    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    @Autowired
    private MosDrugDetailMapper mosDrugDetailMapper;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private MosDrugStoreMapper mosDrugStoreMapper;

    @Autowired
    private PatientManage patientManage;


    @Override
    public DrugOrderEntity queryById(String xId) {
        return this.mosDrugOrderMapper.queryById(xId);
    }

    /**
     * Returns the same instance it was given; it does not re-read the stored row.
     */
    @Override
    public DrugOrderEntity insert(DrugOrderEntity mosDrugOrder) {
        this.mosDrugOrderMapper.insert(mosDrugOrder);
        return mosDrugOrder;
    }

    /**
     * Re-reads the row by xId after the selective update, so the caller gets the stored state
     * rather than its own possibly partial input.
     */
    @Override
    public DrugOrderEntity update(DrugOrderEntity mosDrugOrder) {
        this.mosDrugOrderMapper.updateByPrimaryKeySelective(mosDrugOrder);
        return this.queryById(mosDrugOrder.getxId());
    }

    @Override
    public DrugOrderEntity queryByMainIdAndOrderStatus(String mainId, Integer status) {
        return this.mosDrugOrderMapper.queryByMainIdAndOrderStatus(mainId, status);

    }

    @Override
    public DrugOrderEntity queryByOrderSeq(String orderSeq) {
        return this.mosDrugOrderMapper.queryByOrderSeq(orderSeq);
    }

    @Override
    public List<ReconciliationVO> queryReconciliationData(String date, String organCode) {
        // Normalises the incoming day to yyyy-MM-dd and then brackets it from 00:00:00 to
        // 23:59:59, so the mapper receives the whole of that one day. organCode is upper-cased,
        // and a null organCode throws here.
        String dateStr = DateUtils.formatDate(DateUtils.parseYMDDate(date), "yyyy-MM-dd");
        String startTime = new StringBuffer(dateStr).append(" 00:00:00").toString();
        String endTime = new StringBuffer(dateStr).append(" 23:59:59").toString();

        return this.mosDrugOrderMapper.queryReconciliationData(startTime, endTime, organCode.toUpperCase());
    }

    @Override
    public DrugOrderEntity queryByBankTradeNo(String bankTradeNo) {
        return this.mosDrugOrderMapper.queryByBankTradeNo(bankTradeNo);

    }

    @Override
    public DrugOrderEntity queryByDealSeq(String dealSeq) {
        return this.mosDrugOrderMapper.queryByDealSeq(dealSeq);
    }

    @Override
    public DrugOrderEntity queryByMainId(String mainId) {
        return this.mosDrugOrderMapper.queryByMainId(mainId);
    }

    @Async
    @Override
    public void syncPatientStore(String mainId) {
        log.info("开始同步");
        DrugOrderEntity orderEntity = this.mosDrugOrderMapper.queryByMainId(mainId);
        if (Objects.isNull(orderEntity)) {
            log.error("订单为空");
            return;
        }
        // Only courier-source orders are synced; for any other source the method logs and returns
        // without touching the patient.
        if (!OrderSourceEnum.COURIER_ORDER.getValue().equals(orderEntity.getOrderSource())) {
            log.error("不为电商订单，跳出");
            return;
        }


        // Assumes that both the main record and its store exist; the new store code comes from the
        // store's ThreeMlCode, and the patient id comes from the main record.
        DrugMainEntity mainEntity = mosDrugMainMapper.queryById(orderEntity.getMainId());
        DrugStoreEntity storeEntity = mosDrugStoreMapper.queryById(mainEntity.getStoreId());

        RequestUpdatePatientVO vo = new RequestUpdatePatientVO();
        vo.setPatientNewStoreCode(storeEntity.getThreeMlCode());
        vo.setPatientInfoId(mainEntity.getPatientId());
        this.patientManage.syncPatientStore(vo);
        log.info("同步完成");
    }

    @Override
    public PageInfo<CommerceAppletOrderListDto> getCommerceAppletOrderList(CommerceAppletOrderRequestVO orderRequestVO) {
        // The page index, the page size and userId must all be present; otherwise a
        // BusinessException is raised before any query runs.
        if (Objects.isNull(orderRequestVO) || Objects.isNull(orderRequestVO.getPageIndex()) || (Objects.isNull(orderRequestVO.getPageSize()))) {
            throw new BusinessException("请输入分页参数");
        }
        if (StringUtils.isBlank(orderRequestVO.getUserId())) {
            throw new BusinessException("请选择用户");
        }
        // PageHelper pages only the next query on this thread, so startPage must come directly
        // before the mapper call, and PageInfo then reads the totals from that paged list.
        PageHelper.startPage(orderRequestVO.getPageIndex(), orderRequestVO.getPageSize());
        List<CommerceAppletOrderListDto> commerceAppletOrderListDtos = this.mosDrugOrderMapper.getCommerceAppletOrderList(orderRequestVO);
        PageInfo<CommerceAppletOrderListDto> pageInfo = new PageInfo<>(commerceAppletOrderListDtos);
        if (CollectionUtils.isNotEmpty(pageInfo.getList())) {
            // Collects the main ids of this page only, so every drug row for the page comes back
            // in one detail query instead of one query per order.
            List<String> mainIds = pageInfo.getList().parallelStream().map(CommerceAppletOrderListDto::getMainId).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(mainIds)) {
                List<DrugDetailEntityBO> drugDetailEntities = this.mosDrugDetailMapper.queryBOByMainIds(mainIds);
                // Groups the detail rows by main id so that each order on the page can take its
                // own rows out of the map.
                Map<String, List<DrugDetailEntityBO>> drugDetailMap = drugDetailEntities.parallelStream().collect(Collectors.groupingBy(DrugDetailEntity::getMainId));
                for (CommerceAppletOrderListDto commerceAppletOrderListDto : pageInfo.getList()) {
                    // Reformats the order amount to two decimal places with BigDecimalUtil before
                    // it is returned.
                    commerceAppletOrderListDto.setOrderAmount(BigDecimalUtil.getPriceByString(commerceAppletOrderListDto.getOrderAmount(), 2));
                    List<DrugDetailEntityBO> mainDrugDetailEntities = drugDetailMap.get(commerceAppletOrderListDto.getMainId());
                    List<CommerceAppletOrderDrugListDto> drugListDtos = this.setOrderDrugList(mainDrugDetailEntities);
                    commerceAppletOrderListDto.setDrugListDtos(drugListDtos);
                }
            }
        }
        return pageInfo;
    }

    @Override
    public CommerceAppletOrderDetailDto getCommerceAppletOrderDetail(CommerceAppletOrderRequestVO orderRequestVO) {
        // The order id is required; the mapper then looks up the order from the whole request
        // object.
        if (Objects.isNull(orderRequestVO) || StringUtils.isBlank(orderRequestVO.getOrderId())) {
            throw new BusinessException("请输入订单id");
        }

        CommerceAppletOrderDetailDto commerceAppletOrderDetailDto = this.mosDrugOrderMapper.getCommerceAppletOrderDetailDto(orderRequestVO);
        if (Objects.isNull(commerceAppletOrderDetailDto)) {
            throw new BusinessException("当前订单找不到了！");
        }
        // For an order in DEPLOY_BACK status, the refund amount shown is the full paid amount.
        if (DrugMainStatusEnum.DEPLOY_BACK.getValue().equals(commerceAppletOrderDetailDto.getOrderStatus())) {
            commerceAppletOrderDetailDto.setRefundAmount(commerceAppletOrderDetailDto.getPayAmount());
        }
        // Reuses the list path's batch detail query with a one-element id list, so the list and
        // the detail show the same drug shaping.
        List<DrugDetailEntityBO> drugDetailEntities = this.mosDrugDetailMapper.queryBOByMainIds(Collections.singletonList(commerceAppletOrderDetailDto.getMainId()));
        List<CommerceAppletOrderDrugListDto> drugListDtos = this.setOrderDrugList(drugDetailEntities);
        commerceAppletOrderDetailDto.setDrugListDtos(drugListDtos);

        // Masks the recipient phone through DesensitizationUtil, but only when logistics data
        // exist and the phone is not blank.
        if (Objects.nonNull(commerceAppletOrderDetailDto.getOrderLogisticsDto()) && StringUtils.isNotBlank(commerceAppletOrderDetailDto.getOrderLogisticsDto().getDestPhone())){
            commerceAppletOrderDetailDto.getOrderLogisticsDto().setDestPhone(DesensitizationUtil.desensitizedPhoneNumber(commerceAppletOrderDetailDto.getOrderLogisticsDto().getDestPhone()));
        }
        return commerceAppletOrderDetailDto;
    }

    @Override
    public CommerceNextBuyCalendarDto getCommerceNextBuyCalendar(CommerceAppletNextBuyRequestVO buyRequestVO) {
        log.info("调用了查看购药日历，参数为:{}", JSON.toJSONString(buyRequestVO));
        // A null request is treated as an empty one, and a missing month defaults to the current
        // month in yyyy-MM form.
        if (Objects.isNull(buyRequestVO)) {
            buyRequestVO = new CommerceAppletNextBuyRequestVO();
        }
        if (StringUtils.isBlank(buyRequestVO.getParamDay())) {
            buyRequestVO.setParamDay(DateUtils.formatDate(new Date(), "yyyy-MM"));
        }
        Date paramDate = null;
        try {
            // paramDay must parse as yyyy-MM; a parse failure becomes a BusinessException.
            paramDate = DateUtils.parseDate(buyRequestVO.getParamDay(), "yyyy-MM");
        } catch (ParseException e) {
            throw new BusinessException("传入年月格式不正确");
        }
        // For a month with 30 days, firstDate is paramDay + "-01" and endDate starts as paramDay +
        // "-30". It is then moved forward one day to the first day of the following month, and
        // that value becomes the query's end day.
        int days = DateUtils.getDaysOfMonth(paramDate);
        String currentDate = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        String firstDate = buyRequestVO.getParamDay() + "-01";
        String endDate = buyRequestVO.getParamDay() + "-" + days;

        try {
            endDate = DateUtils.formatDate(DateUtils.addDay(DateUtils.parseDate(endDate, "yyyy-MM-dd"), 1), "yyyy-MM-dd");
            if (StringUtils.isBlank(endDate)) {
                throw new BusinessException("转换日期出现错误");
            }
        } catch (ParseException e) {
            throw new BusinessException("转换日期出现错误");
        }

        // The loop takes the entries of allDays in order and compares them directly with
        // currentDate and with the date keys of the maps, so all of these must share one string
        // format.
        List<String> allDays = DateUtils.dayReport(paramDate);
        boolean isCompare = false;
        Map<String, String> buyBODtoMap = null;
        Map<String, String> planBODtoMap = null;
        // Purchase and plan data are loaded only when a patientId is given; without one, every day
        // gets only the day number and isCurrent, and isBuy and drugNames stay unset.
        if (StringUtils.isNotBlank(buyRequestVO.getPatientId())) {
            CommerceAppletNextBuyRequestQO qo = new CommerceAppletNextBuyRequestQO();
            qo.setStartDay(firstDate);
            qo.setEndDay(endDate);
            qo.setPatientId(buyRequestVO.getPatientId());
            List<CommerceNextBuyCalendarDetailBODto> boDtos = this.mosDrugMainMapper.getCommerceNextBuyCalendar(qo);
            // toMap throws if the mapper returns the same day twice or a null drugNames value, so
            // each day must come back as a single row.
            buyBODtoMap = boDtos.parallelStream().collect(Collectors.toMap(CommerceNextBuyCalendarDetailBODto::getDateDay, CommerceNextBuyCalendarDetailBODto::getDrugNames));

            // Planned next-purchase days come from the order mapper over the same firstDate to
            // endDate range and the same patient.
            List<CommerceNextBuyCalendarDetailBODto> buyDtos = this.mosDrugOrderMapper.getCommerceParamMonthNextBuyDates(qo);
            planBODtoMap = buyDtos.parallelStream().collect(Collectors.toMap(CommerceNextBuyCalendarDetailBODto::getDateDay, CommerceNextBuyCalendarDetailBODto::getDrugNames));


            isCompare = true;
        }

        CommerceNextBuyCalendarDto buyCalendarDto = new CommerceNextBuyCalendarDto();
        List<CommerceNextBuyCalendarDetailDto> detailDtos = new ArrayList<>();

        // Day numbers are 1-based, and entry i - 1 of allDays is the date for day i.
        for (int i = 1; i <= allDays.size(); i++) {

            CommerceNextBuyCalendarDetailDto detailDto = new CommerceNextBuyCalendarDetailDto();
            detailDto.setDay(String.valueOf(i));
            if (isCompare) {
                // Precedence is purchase 2, then plan 1, then none 0. A day found in both maps
                // becomes 2 and shows the purchased drug names; a day found in neither map gets an
                // empty name string.
                detailDto.setIsBuy(buyBODtoMap.containsKey(allDays.get(i - 1)) ? 2 : planBODtoMap.containsKey(allDays.get(i - 1)) ? 1 : 0);
                detailDto.setDrugNames(Integer.valueOf(2).equals(detailDto.getIsBuy()) ? buyBODtoMap.get(allDays.get(i - 1)) : Integer.valueOf(1).equals(detailDto.getIsBuy()) ? planBODtoMap.get(allDays.get(i - 1)) : "");
            }
            // Only the entry equal to today's date gets 1, so a month other than the current one
            // has no marked day.
            detailDto.setIsCurrent(currentDate.equalsIgnoreCase(allDays.get(i - 1)) ? 1 : 0);
            detailDtos.add(detailDto);
        }
        buyCalendarDto.setDetailDtos(detailDtos);

        return buyCalendarDto;
    }

    /**
     * Turns the detail rows of one order into applet drug DTOs, keeping the row order.
     */
    private List<CommerceAppletOrderDrugListDto> setOrderDrugList(List<DrugDetailEntityBO> mainDrugDetailEntities) {
        List<CommerceAppletOrderDrugListDto> drugListDtos = new ArrayList<>();

        for (DrugDetailEntityBO mainDrugDetailEntity : mainDrugDetailEntities) {
            CommerceAppletOrderDrugListDto appletOrderDrugListDto = new CommerceAppletOrderDrugListDto();
            appletOrderDrugListDto.setOrderDrugId(mainDrugDetailEntity.getxId());
            appletOrderDrugListDto.setDrugId(mainDrugDetailEntity.getDrugId());
            appletOrderDrugListDto.setDrugName(mainDrugDetailEntity.getDrugName());
            // A null amount becomes quantity 0; otherwise the amount is converted with intValue().
            appletOrderDrugListDto.setDrugQty(Objects.isNull(mainDrugDetailEntity.getAmount()) ? 0 : mainDrugDetailEntity.getAmount().intValue());
            appletOrderDrugListDto.setDrugSpec(mainDrugDetailEntity.getDrugSpec());
            appletOrderDrugListDto.setManufacturer(mainDrugDetailEntity.getManufacturer());
            if (StringUtils.isNotBlank(mainDrugDetailEntity.getDrugPicture())) {
                // Only the first comma-separated picture is used. For "a.png,b.png" the image is
                // "a.png", while for ",b.png" the first entry is blank and no image is set.
                String[] pictures = mainDrugDetailEntity.getDrugPicture().split(",");
                if (StringUtils.isNotBlank(pictures[0])) {
                    appletOrderDrugListDto.setDrugImage(pictures[0]);
                }
            }
            // Line totals are reformatted to two decimal places, the same as the order amount in
            // the list view.
            appletOrderDrugListDto.setTotalPrice(BigDecimalUtil.getPriceByDecimal(mainDrugDetailEntity.getTotalPrice(), 2));
            drugListDtos.add(appletOrderDrugListDto);
        }

        return drugListDtos;
    }
}
