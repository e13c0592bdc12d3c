/*
 * Runs payment and refund for prescription drug orders and for the separate logistics (delivery
 * fee) orders tied to them. For drug orders, createDownStoreDrug and createTradeDrug check the
 * prescription main, let a per-hospital strategy create the order, and start a trade through
 * OrderPayManage only when the stored pay method is WECHAT_PAY or ALI_PAY; other methods just
 * return the order and main ids. For logistics, createTradeLogistics creates or reprices one order
 * linked to several mains. The order's orderSeq is the out-trade-no that logisticsPayCall,
 * applyRefundLogistics and refundLogistics use to find it and its service pay bills. cancelOrder
 * and applyRefundSecond move unpaid or offline-paid drug orders to their end states.
 */
package com.tormeria.circulation.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.tormeria.circulation.abstracts.DynamicInvokePlatformServer;
import com.tormeria.circulation.common.enums.DistributionTypeEnum;
import com.tormeria.circulation.common.enums.DrugMainStatusEnum;
import com.tormeria.circulation.common.enums.DrugTypeEnum;
import com.tormeria.circulation.common.enums.DynamicServerTypeEnum;
import com.tormeria.circulation.common.enums.MerchantTypeEnum;
import com.tormeria.circulation.common.enums.OrderResourceTypeEnum;
import com.tormeria.circulation.common.enums.OrderStatusEnum;
import com.tormeria.circulation.common.enums.OrderTypeEnum;
import com.tormeria.circulation.common.enums.PayBillOrderStatusEnum;
import com.tormeria.circulation.common.enums.PayChannelEnum;
import com.tormeria.circulation.common.enums.PayMethodEnum;
import com.tormeria.circulation.common.enums.PayStatusEnum;
import com.tormeria.circulation.common.enums.PayTypeEnum;
import com.tormeria.circulation.common.enums.PrescriptionSourceEnum;
import com.tormeria.circulation.common.enums.PushWeChatMessageActionTypeEnum;
import com.tormeria.circulation.common.enums.RemarkTypeEnum;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.factory.PresRoamProcessStrategyFactory;
import com.tormeria.circulation.manage.OrderPayManage;
import com.tormeria.circulation.manage.PushManage;
import com.tormeria.circulation.mapper.HospitalConfigMapper;
import com.tormeria.circulation.mapper.MerchantConfigMapper;
import com.tormeria.circulation.mapper.MosDrugDetailMapper;
import com.tormeria.circulation.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.circulation.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugOrderMapper;
import com.tormeria.circulation.mapper.MosDrugPrescriptionMapper;
import com.tormeria.circulation.mapper.MosDrugRemarkMapper;
import com.tormeria.circulation.mapper.MosDrugStoreMapper;
import com.tormeria.circulation.pojo.entity.DrugDetailEntity;
import com.tormeria.circulation.pojo.entity.DrugLogisticsOrderEntity;
import com.tormeria.circulation.pojo.entity.DrugLogisticsOrderRegEntity;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugOrderEntity;
import com.tormeria.circulation.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.circulation.pojo.entity.DrugRemarkEntity;
import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.circulation.pojo.entity.HospitalConfigEntity;
import com.tormeria.circulation.pojo.entity.MerchantConfigEntity;
import com.tormeria.circulation.pojo.entity.ServicePayBillEntity;
import com.tormeria.circulation.pojo.vo.order.CancelOrderRequestVO;
import com.tormeria.circulation.pojo.vo.pay.FeeItemVO;
import com.tormeria.circulation.pojo.vo.pay.PriceInfoFeeItem;
import com.tormeria.circulation.pojo.vo.pay.QueryPrescriptionResVO;
import com.tormeria.circulation.service.IMLPushMainService;
import com.tormeria.circulation.service.MosDrugRemarkService;
import com.tormeria.circulation.service.NcefyPrescriptionService;
import com.tormeria.circulation.service.OrderPayService;
import com.tormeria.circulation.service.PresRoamProcessRegService;
import com.tormeria.circulation.service.PresRoamProcessService;
import com.tormeria.circulation.service.ServicePayBillService;
import com.tormeria.circulation.utils.DateUtils;
import com.tormeria.circulation.utils.GenSeqUtils;
import com.tormeria.circulation.utils.HanyuPinyinUtil;
import com.tormeria.circulation.utils.medicalcloud.DistanceUtil;
import com.tormeria.circulation.utils.medicalcloud.SignUtil;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.BaseOperationDto;
import com.tormeria.medicalcloud.pojo.vo.pay.DownStorePayVO;
import com.tormeria.medicalcloud.pojo.vo.pay.DrugPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.LogisticsPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.LogisticsRefundReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.PayNotifyReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.PayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundCallBackReqVo;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundResVo;
import com.tormeria.three.push.vo.WeChatPushDoctorRemindVO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 支付服务
 *
 */
@Service
public class OrderPayServiceImpl implements OrderPayService {

    private static final Logger log = LoggerFactory.getLogger(OrderPayServiceImpl.class);

    @Autowired
    private OrderPayManage orderPayManage;

    @Autowired
    private PushManage pushManage;

    @Autowired
    private MosDrugOrderMapper drugOrderMapper;

    @Autowired
    private MosDrugStoreMapper mosDrugStoreMapper;

    @Autowired
    private NcefyPrescriptionService ncefyPrescriptionService;

    @Autowired
    private MerchantConfigMapper merchantConfigMapper;

    @Autowired
    private MosDrugLogisticsOrderMapper drugLogisticsOrderMapper;

    @Autowired
    private MosDrugLogisticsOrderRegMapper drugLogisticsOrderRegMapper;

    @Autowired
    private IMLPushMainService imlPushMainService;

    @Autowired
    private DynamicInvokePlatformServer dynamicInvokePlatformServer;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private MosDrugRemarkMapper mosDrugRemarkMapper;

    @Autowired
    private HospitalConfigMapper hospitalConfigMapper;

    /**
     * Same mapper type as drugOrderMapper; createTradeDrug reads orders through this field, while
     * cancelOrder and applyRefundSecond use drugOrderMapper.
     */
    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    @Autowired
    private MosDrugDetailMapper drugDetailMapper;


    @Autowired
    private MosDrugPrescriptionMapper drugPrescriptionMapper;

    @Autowired
    private PresRoamProcessRegService presRoamProcessRegService;

    @Autowired
    private ServicePayBillService servicePayBillService;

    /**
     * Used by refundLogistics to send the refund SMS off the calling thread.
     */
    @Autowired
    private ThreadPoolTaskExecutor threadPoolTaskExecutor;

    @Autowired
    private MosDrugRemarkService mosDrugRemarkService;

    private static final String REPEAT_DRUG_ORDER_PAY_PREFIX = "DRUG_MAIN_ORDER_PAY";


    /**
     * Cancels a drug order whose status is not past TOPAY. If it has a prescription main, the main
     * is set to UNPAID_TIME_OUT and a timeout remark is added, except when the main awaits offline
     * confirmation and the call comes from the queue; then nothing changes and false is returned.
     * Otherwise it returns true after setting the order to CANCEL.
     */
    @Override
    public boolean cancelOrder(CancelOrderRequestVO cancelOrderRequestVO) {
        log.info("调用了电商取消订单接口");
        if (Objects.isNull(cancelOrderRequestVO) || StringUtils.isBlank(cancelOrderRequestVO.getOrderId())) {
            throw new BusinessException("参数错误");
        }
        DrugOrderEntity orderEntity = drugOrderMapper.queryById(cancelOrderRequestVO.getOrderId());
        if (Objects.isNull(orderEntity)) {
            throw new BusinessException("订单不存在！");
        }
        // Relies on the numeric order of OrderStatusEnum: a status equal to TOPAY, or any lower
        // value, may be cancelled, and any larger value is rejected.
        if (OrderStatusEnum.TOPAY.getValue() < orderEntity.getStatus()) {
            throw new BusinessException("只有未支付的订单才可以取消");
        }
        if (StringUtils.isNotBlank(orderEntity.getMainId())) {
            DrugMainEntity mainEntity = mosDrugMainMapper.queryById(orderEntity.getMainId());
            // The skip applies only when both hold: the main is in OFFLINE_CONFIRM and isMq is
            // exactly 1. Integer.valueOf(1).equals treats a null isMq as not coming from the
            // queue, so a manual cancel still goes through.
            if (Objects.nonNull(mainEntity) && DrugMainStatusEnum.OFFLINE_CONFIRM.getValue().equals(mainEntity.getItemStatus())) {
                if (Integer.valueOf(1).equals(cancelOrderRequestVO.getIsMq())) {
                    log.info("不自动取消待到店支付订单");
                    return false;
                }
            }
            // The update is keyed only by the main id, so it also runs when queryById found no
            // main. It overwrites the main's item status whatever it was before.
            mosDrugMainMapper.updateItemStatusById(DrugMainStatusEnum.UNPAID_TIME_OUT.getValue(), orderEntity.getMainId());
            DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
            drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
            drugRemarkEntity.setxUpdateTime(new Date());
            drugRemarkEntity.setRemarkContent("超时未支付");
            drugRemarkEntity.setMainId(orderEntity.getMainId());
            drugRemarkEntity.setRemarkType(RemarkTypeEnum.UNPAY_MAIN_TIME_OUT.getValue());
            // The remark user is the fixed value ADMIN, not a caller-supplied operator as in the
            // other remark writers in this class.
            drugRemarkEntity.setRemarkUser("ADMIN");
            drugRemarkEntity.setxCreateTime(new Date());
            mosDrugRemarkService.insert(drugRemarkEntity);
            log.info("添加超时未支付处方备注，完成更改！");
        }
        // A new entity carries only the id and the changed fields, so the selective update writes
        // just status, invalid time and update time and leaves the rest of the stored order as it
        // is.
        DrugOrderEntity drugOrderEntityNew = new DrugOrderEntity();
        drugOrderEntityNew.setxId(orderEntity.getxId());
        drugOrderEntityNew.setStatus(OrderStatusEnum.CANCEL.getValue());
        drugOrderEntityNew.setInvalidTime(new Date());
        drugOrderEntityNew.setxUpdateTime(new Date());
        drugOrderMapper.updateByPrimaryKeySelective(drugOrderEntityNew);
        log.info("完成修改订单为已取消!");
        return true;
    }

    /**
     * 创建交易
     *
     * @param downStorePayVO
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean createDownStoreDrug(DownStorePayVO downStorePayVO) {
        // Only a main in ZRYH_UNPAID can start this flow. The caller's fields are copied into a
        // DrugPayReqVO, then order type, pay channel and pay method are forced to the drug order
        // and NCEFY_OFFLINE_MEDICAL_INS values, so the caller cannot pick them.
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(downStorePayVO.getMainId());
        if (Objects.isNull(drugMainEntity)) {
            throw new BusinessException("该处方找不到了~");
        }
        if (!DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(drugMainEntity.getItemStatus())) {
            throw new BusinessException("只有未支付的处方可以推送");
        }
        DrugPayReqVO payReqVO = new DrugPayReqVO();
        // copyProperties matches properties by name, so only fields named the same in both VOs are
        // carried over before the overrides below.
        BeanUtils.copyProperties(downStorePayVO, payReqVO);
        payReqVO.setOrderType(OrderTypeEnum.DRUG_ORDER.getValue());
        payReqVO.setPayChannel(PayChannelEnum.NCEFY_OFFLINE_MEDICAL_INS.getValue());
        payReqVO.setPayMethod(PayMethodEnum.NCEFY_OFFLINE_MEDICAL_INS_PAY.getValue());

        // 创建订单与交易
        BaseResponse tradeResponse = this.createTradeDrug(payReqVO);
        // The call goes through this and not through the Spring proxy, so createTradeDrug runs
        // inside this method's transaction rather than its own. A null response is accepted. Only
        // an explicit non-success throws, which rolls back everything written so far because
        // rollbackFor covers Exception.
        if (Objects.nonNull(tradeResponse) && !tradeResponse.isSuccess()) {
            throw new BusinessException("创建订单失败");
        }

        // The remark is written only after the trade succeeds. It records the caller's remark text
        // and operator under type DOWN_STORE_NO_PAY.
        DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
        drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
        drugRemarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugRemarkEntity.setRemarkContent(downStorePayVO.getOptionRemark());
        drugRemarkEntity.setMainId(downStorePayVO.getMainId());
        drugRemarkEntity.setRemarkType(RemarkTypeEnum.DOWN_STORE_NO_PAY.getValue());
        drugRemarkEntity.setRemarkUser(downStorePayVO.getOptionUser());
        drugRemarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        mosDrugRemarkMapper.insert(drugRemarkEntity);
        return true;
    }


    /**
     * 创建交易
     *
     * @param vo
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse createTradeDrug(DrugPayReqVO vo) {
        // Handles three cases. E-commerce without an orderId first creates a main and then takes
        // the strategy path. E-commerce with an orderId skips creation and loads that order. Any
        // other source takes the strategy path and loads the order by main id. The loaded order
        // then decides between an offline result and an online trade.
        if (Objects.isNull(vo)) {
            throw new BusinessException("参数错误");
        }
        // Set only when a main was just created here, so that the creation block below also runs
        // for that new e-commerce main.
        boolean isCreate = false;
        // 处理电商支付场景 如果是电商支付并且没有订单 则需要创建订单
        if (OrderResourceTypeEnum.E_COMMERCE_STORE_ORDER.getValue().equals(vo.getOrderSource())
                && StringUtils.isBlank(vo.getOrderId())) {
            String mainId = ncefyPrescriptionService.commerceCreateMain(vo);
            vo.setMainId(mainId);
            isCreate = true;
        }
        // True for every non e-commerce source and for an e-commerce main created just above. An
        // e-commerce call that already has an orderId skips the channel check, the status check
        // and order creation.
        if (!OrderResourceTypeEnum.E_COMMERCE_STORE_ORDER.getValue().equals(vo.getOrderSource()) || isCreate) {
            // 判断支付渠道与支付方式
            if (StringUtils.isBlank(vo.getPayChannel()) || StringUtils.isBlank(vo.getPayMethod())) {
                throw new BusinessException("支付方式或渠道不能为空");
            }
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());


            // Precondition for creating an order: the main must still be in ZRYH_UNPAID. A main
            // that is already paid or cancelled is rejected before any order is created.
            if (!DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(drugMainEntity.getItemStatus())) {
                throw new BusinessException("只有未支付的订单可以进行支付！");
            }
            //获取处方流转流程编码
            String processCode = presRoamProcessRegService.getProcessCodeByAppCodeOrHospitalNameFirstLetter(drugMainEntity.getPresOrgan(), drugMainEntity.getHospitalNameFirstLetter());
            //获取处方流转策略
            PresRoamProcessService presRoamProcessService = PresRoamProcessStrategyFactory.getPresRoamProcessStrategy(processCode);
            //创建订单
            BaseResponse baseResponse = presRoamProcessService.createTradeOrder(vo);
            // The strategy comes from a process code looked up by the prescribing organ or the
            // hospital-name initials, so each hospital can build the order in its own way.
            log.info("创建订单返回数据------>" + JSON.toJSONString(baseResponse));
            // A failed strategy response goes back to the caller unchanged, and no payment trade
            // is started.
            if (!baseResponse.isSuccess()) {
                return baseResponse;
            }
        }

        DrugOrderEntity drugOrderEntity = null;
        // An existing e-commerce order is found by its id. Every other case finds the order by
        // main id, which is the order the strategy just created.
        if (OrderResourceTypeEnum.E_COMMERCE_STORE_ORDER.getValue().equals(vo.getOrderSource()) &&
                StringUtils.isNotBlank(vo.getOrderId())) {
            drugOrderEntity = mosDrugOrderMapper.queryById(vo.getOrderId());
        } else {
            drugOrderEntity = mosDrugOrderMapper.queryByMainId(vo.getMainId());
        }

        // Reaching here without an order throws inside the transaction, so a main created above is
        // rolled back with it.
        if (Objects.isNull(drugOrderEntity)) {
            throw new BusinessException("订单业务异常!");
        }
        PayReqVO payReqVO = new PayReqVO();
        payReqVO.setMerchantId(drugOrderEntity.getMerchantId());
        payReqVO.setBizSysSeq(drugOrderEntity.getBizSysSeq());
        // Any stored pay method other than WECHAT_PAY and ALI_PAY, including null, counts as
        // offline. No trade is started, and only the order id and main id come back.
        if (!PayTypeEnum.WECHAT_PAY.getValue().equals(drugOrderEntity.getPayMethod()) &&
                !PayTypeEnum.ALI_PAY.getValue().equals(drugOrderEntity.getPayMethod())) {
            log.info("=====线下支付=====");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderId", drugOrderEntity.getxId());
            jsonObject.put("mainId", drugOrderEntity.getMainId());
            // 更新处方的订单状态 不在这里操作
            return BaseResponse.success(jsonObject);
        }
        // The online trade takes amount, channel, method and orderSeq from the stored order, not
        // from the request; only openId and storeId come from the request.
        payReqVO.setPayAmount(drugOrderEntity.getOrderAmount());
        payReqVO.setPayChannel(drugOrderEntity.getChannelCode());
        payReqVO.setPayMethod(drugOrderEntity.getPayMethod());
        payReqVO.setOpenId(StringUtils.isEmpty(vo.getOpenId()) ? "" : vo.getOpenId());
        payReqVO.setOrderSeq(drugOrderEntity.getOrderSeq());
        payReqVO.setMerchantType(MerchantTypeEnum.DRUG.getValue());
        payReqVO.setMainId(drugOrderEntity.getMainId());
        // Builds a product-info prefix. Store name "A" gives "A-互联网医疗-门诊缴费". A blank storeId, or
        // an id with no store, gives no prefix.
        String storeName = "";
        if (StringUtils.isNotBlank(vo.getStoreId())) {
            DrugStoreEntity drugStoreEntity = mosDrugStoreMapper.queryById(vo.getStoreId());
            if (Objects.nonNull(drugStoreEntity)) {
                storeName = drugStoreEntity.getStoreName() + "-";
            }
        }

        payReqVO.setProductInfo(storeName+"互联网医疗-门诊缴费");
        //拉起支付服务
        BaseResponse<JSONObject> response = orderPayManage.createTradeServer(payReqVO);
        log.info("拉起支付返回数据------>" + JSON.toJSONString(response));
        // Adds orderId and mainId to the trade data, so online callers get the same two keys as
        // the offline branch returns. A response without data is returned as it is.
        if (Objects.nonNull(response) && Objects.nonNull(response.getData())) {
            response.getData().put("orderId", drugOrderEntity.getxId());
            response.getData().put("mainId", drugOrderEntity.getMainId());
        }
        return response;
    }

    /**
     * 创建物流配送费用支付
     *
     * @param vo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse createTradeLogistics(LogisticsPayReqVO vo) {
        // The channel is compared to WX_XCX ignoring case, and that channel requires an openId.
        // Other channels may send an empty one, which becomes an empty string below.
        if (PayChannelEnum.WX_XCX.getValue().equalsIgnoreCase(vo.getPayChannel()) && StringUtils.isEmpty(vo.getOpenId())) {
            return BaseResponse.error("微信小程序openId不能为空!");
        }
        // The hospital config for the app code supplies the sender address, sender coordinates,
        // the overweight amount and the package amount used in the fee split.
        HospitalConfigEntity configEntity = hospitalConfigMapper.selectByAppcode(vo.getAppCode());
        if (configEntity == null) {
            return BaseResponse.error("请联系管理员配置医院信息");
        }
        // Defaults the request's distribution type to CITY_EXPRESS when absent.
        if (vo.getDistributionType() == null) {
            vo.setDistributionType(DistributionTypeEnum.CITY_EXPRESS.getValue());
        }
        DrugLogisticsOrderEntity orderEntity = null;
        // The first main id supplies patient name, store and organ for the whole order; every id
        // in the list is linked to the same logistics order. The list must not be empty.
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainIds().get(0));
        // An existing order is loaded only when the request names one. Otherwise the else branch
        // below inserts a new order.
        if (StringUtils.isNotEmpty(vo.getOrderId())) {
            orderEntity = drugLogisticsOrderMapper.selectByPrimaryKey(vo.getOrderId());
            log.info(JSON.toJSONString(orderEntity));
        }
        PayReqVO payReqVO = new PayReqVO();
        String orderSeq = "";
        // For an existing order, PAID and EXPIRED get their own messages, only TOPAY is repriced
        // and updated, and any other status is rejected.
        if (orderEntity != null) {
            if (OrderStatusEnum.PAID.getValue().equals(orderEntity.getOrderStatus())) {
                return BaseResponse.error("订单已支付,请勿重复支付");
            }
            if (orderEntity.getOrderStatus().equals(OrderStatusEnum.EXPIRED.getValue())) {
                return BaseResponse.error("订单已过期");
            }
            if (orderEntity.getOrderStatus().equals(OrderStatusEnum.TOPAY.getValue())) {
                log.info("======>物流支付信息:{}", JSON.toJSONString(orderEntity));
                //金额变化时重新生成订单号
                orderSeq = orderEntity.getOrderSeq();
                // BigDecimal.equals also compares scale, so an amount of 10.0 against a stored
                // 10.00 counts as a change and also gets a new orderSeq.
                if (!vo.getExtra().equals(orderEntity.getPayAmount())) {
                    orderSeq = GenSeqUtils.genOrderSeq("");
                    orderEntity.setOrderSeq(orderSeq);
                }
                orderEntity.setPayAmount(vo.getExtra());
                orderEntity.setChannelCode(vo.getPayChannel());
                orderEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
                // The basis amount is whatever is left after subtracting the configured overweight
                // and package amounts from the paid total. Extra 20 with overweight 3 and package
                // 2 gives a basis of 15.
                orderEntity.setLogisticsBasisAmount(vo.getExtra().subtract(configEntity.getOverweightAmount()).subtract(configEntity.getPackStandardMoney()));
                orderEntity.setOverweightAmount(configEntity.getOverweightAmount());
                orderEntity.setPackageAmout(configEntity.getPackStandardMoney());
                orderEntity.setInvoiceNum(vo.getInvoiceNum());
                orderEntity.setInvoiceTitle(vo.getInvoiceTitle());
                orderEntity.setDestProvince(vo.getDestProvince());
                orderEntity.setDestCity(vo.getDestCity());
                orderEntity.setDestDistrict(vo.getDestDistrict());
                orderEntity.setDestDetailAddress(vo.getDestAddress());
                orderEntity.setDestAddress(vo.getDestProvince() + vo.getDestCity() + vo.getDestDistrict() + vo.getDestAddress());
                orderEntity.setDestAddressId(vo.getDestAddressId());
                orderEntity.setDestLatitude(vo.getLatitude());
                orderEntity.setDestLongitude(vo.getLongitude());
                orderEntity.setDestName(vo.getDestName());
                orderEntity.setDestPhone(vo.getDestPhone());
                orderEntity.setAppCode(vo.getAppCode());
                // Integer.valueOf throws NumberFormatException if the logistics pay method string
                // is null or not numeric. That fails the request and rolls back the transaction.
                orderEntity.setLogisticsPayMethod(Integer.valueOf(vo.getLogisticsPayeMthod()));
                orderEntity.setDepositumInfo("药品");
                // Pack standard money is the fixed string 3. It does not depend on the configured
                // package amount used in the basis calculation above.
                orderEntity.setPackStandardMoney("3");
                orderEntity.setMonthlyCard(configEntity.getMonthlyCard());
                orderEntity.setSrcProvince(configEntity.getProvince());
                orderEntity.setSrcCity(configEntity.getCity());
                orderEntity.setSrcDistrict(configEntity.getDistrict());
                orderEntity.setSrcDetailAddress(configEntity.getDetailAddress());
                orderEntity.setSrcAddress(configEntity.getProvince() + configEntity.getCity() + configEntity.getDistrict() + configEntity.getDetailAddress());
                orderEntity.setSrcName(configEntity.getName());
                orderEntity.setSrcPhone(configEntity.getPhone());
                // Distance from the hospital coordinates to the destination. Each coordinate
                // string goes through Double.parseDouble, so a null throws NullPointerException
                // and non-numeric text throws NumberFormatException, which rolls back the
                // transaction.
                Double deliveryDistance = DistanceUtil.distance(Double.parseDouble(configEntity.getLatitude()), Double.parseDouble(configEntity.getLongitude()),
                        Double.parseDouble(vo.getLatitude()), Double.parseDouble(vo.getLongitude()));

                orderEntity.setDestDeliveryDistance(deliveryDistance.toString());
                // Prescription type CM sets product code CHINESE_HERBAL; any other type, including
                // null, sets OTHER.
                if (DrugTypeEnum.CM.getValue().equals(vo.getPresType())) {
                    //中草药
                    orderEntity.setProductCode("CHINESE_HERBAL");
                } else {
                    orderEntity.setProductCode("OTHER");
                }
                // Express type defaults to 1 when the request gives none.
                orderEntity.setExpressType(vo.getExpressType() == null ? 1 : vo.getExpressType().intValue());
                orderEntity.setLogisticsName(vo.getLogisticsType());
                orderEntity.setRemark("患者姓名：" + drugMainEntity.getPatientName());
                // Writes the repriced fields back. The orderSeq may have changed above, and the
                // trade below uses it as its out-trade-no.
                drugLogisticsOrderMapper.updateByPrimaryKeySelective(orderEntity);
                log.info("======>物流支付更新信息:{}", JSON.toJSONString(orderEntity));
            } else {
                return BaseResponse.error("订单当前状态不可支付");
            }

        } else {
            // New-order branch. The merchant config is looked up with merchant type 2, the main's
            // store and the app code. Its merchant seq and bizSysSeq become the payee and business
            // sequence for the trade.
            MerchantConfigEntity merchantConfigEntity = merchantConfigMapper.queryByOrganCodeAndMerchantTypeAndStoreId(2, drugMainEntity.getStoreId(), vo.getAppCode());
            orderEntity = new DrugLogisticsOrderEntity();
            orderSeq = GenSeqUtils.genOrderSeq("");
            orderEntity.setPayMethod(vo.getPayMethod());
            orderEntity.setPayAmount(vo.getExtra());
            orderEntity.setChannelCode(vo.getPayChannel());
            orderEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
            orderEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
            orderEntity.setOrderSeq(orderSeq);
            // The new branch needs a merchant config row; its fields are read here without a null
            // check.
            orderEntity.setMchId(merchantConfigEntity.getMerchantSeq());
            orderEntity.setLogisticsBasisAmount(vo.getExtra().subtract(configEntity.getOverweightAmount()).subtract(configEntity.getPackStandardMoney()));
            orderEntity.setOverweightAmount(configEntity.getOverweightAmount());
            orderEntity.setPackageAmout(configEntity.getPackStandardMoney());
            orderEntity.setInvoiceNum(vo.getInvoiceNum());
            orderEntity.setInvoiceTitle(vo.getInvoiceTitle());
            orderEntity.setDestProvince(vo.getDestProvince());
            orderEntity.setDestCity(vo.getDestCity());
            orderEntity.setDestDistrict(vo.getDestDistrict());
            orderEntity.setDestDetailAddress(vo.getDestAddress());
            orderEntity.setDestAddress(vo.getDestProvince() + vo.getDestCity() + vo.getDestDistrict() + vo.getDestAddress());
            orderEntity.setDestAddressId(vo.getDestAddressId());
            orderEntity.setDestLatitude(vo.getLatitude());
            orderEntity.setDestLongitude(vo.getLongitude());
            orderEntity.setDestName(vo.getDestName());
            orderEntity.setDestPhone(vo.getDestPhone());
            orderEntity.setAppCode(vo.getAppCode());
            orderEntity.setLogisticsPayMethod(Integer.valueOf(vo.getLogisticsPayeMthod()));
            orderEntity.setDepositumInfo("药品");
            orderEntity.setPackStandardMoney("3");
            orderEntity.setMonthlyCard(configEntity.getMonthlyCard());
            orderEntity.setSrcProvince(configEntity.getProvince());
            orderEntity.setSrcCity(configEntity.getCity());
            orderEntity.setSrcDistrict(configEntity.getDistrict());
            orderEntity.setSrcDetailAddress(configEntity.getDetailAddress());
            orderEntity.setSrcAddress(configEntity.getProvince() + configEntity.getCity() + configEntity.getDistrict() + configEntity.getDetailAddress());
            orderEntity.setSrcName(configEntity.getName());
            orderEntity.setSrcPhone(configEntity.getPhone());
            Double deliveryDistance = DistanceUtil.distance(Double.parseDouble(configEntity.getLatitude()), Double.parseDouble(configEntity.getLongitude()),
                    Double.parseDouble(vo.getLatitude()), Double.parseDouble(vo.getLongitude()));

            orderEntity.setDestDeliveryDistance(deliveryDistance.toString());

            if (DrugTypeEnum.CM.getValue().equals(vo.getPresType())) {
                //中草药
                orderEntity.setProductCode("CHINESE_HERBAL");
            } else {
                orderEntity.setProductCode("OTHER");
            }
            orderEntity.setExpressType(vo.getExpressType() == null ? 1 : vo.getExpressType().intValue());
            orderEntity.setLogisticsName(vo.getLogisticsType());

            // Hospital id and name come from the main. saveLogisticsPayBill later uses them for
            // the bill's organ fields and its service code.
            orderEntity.setHospitalId(drugMainEntity.getOrganId());
            orderEntity.setHospitalName(drugMainEntity.getPresOrganName());
            orderEntity.setBizSysSeq(merchantConfigEntity.getBizSysSeq());
            // New orders start in TOPAY, so a later call that passes this order's id takes the
            // repricing branch.
            orderEntity.setOrderStatus(OrderStatusEnum.TOPAY.getValue());
            orderEntity.setRemark("患者姓名：" + drugMainEntity.getPatientName());
            drugLogisticsOrderMapper.insert(orderEntity);
            // The id is read right after insert, so the mapper must fill in the generated key.
            // That id is what the link rows store.
            Long id = orderEntity.getId();
            log.info("============物流的订单id{}:", id);
            // For each main, any earlier link row is deleted before the new one is inserted. Each
            // main in the list ends up linked only to this new order, and logisticsPayCall and
            // refundLogistics find the mains through these rows.
            vo.getMainIds().stream().forEach(item -> {
                drugLogisticsOrderRegMapper.deleteByMainId(item);
                DrugLogisticsOrderRegEntity logisticsOrderRegEntity = new DrugLogisticsOrderRegEntity();
                logisticsOrderRegEntity.setMainId(item);
                logisticsOrderRegEntity.setLogisticsOrderId(String.valueOf(id));
                logisticsOrderRegEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
                logisticsOrderRegEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
                drugLogisticsOrderRegMapper.insert(logisticsOrderRegEntity);
            });


        }
        // For an existing order, the payee and bizSysSeq come from the stored row; for a new one,
        // from the merchant config. Channel and method always come from the request.
        payReqVO.setMerchantId(orderEntity.getMchId());
        payReqVO.setBizSysSeq(orderEntity.getBizSysSeq());
        payReqVO.setPayAmount(orderEntity.getPayAmount());
        payReqVO.setPayChannel(vo.getPayChannel());
        payReqVO.setPayMethod(vo.getPayMethod());
        payReqVO.setOpenId(StringUtils.isEmpty(vo.getOpenId()) ? "" : vo.getOpenId());
        // The orderSeq kept, regenerated or newly made above is the out-trade-no. logisticsPayCall
        // and refundLogistics later match it with selectByOrderSeq.
        payReqVO.setOrderSeq(orderSeq);
        payReqVO.setMainId(drugMainEntity.getxId());
        payReqVO.setProductInfo("物流配送费");
        // The LOGISTICS merchant type keeps this trade apart from the DRUG trade started in
        // createTradeDrug.
        payReqVO.setMerchantType(MerchantTypeEnum.LOGISTICS.getValue());

        return orderPayManage.createTradeServer(payReqVO);
    }

    /**
     * 物流退款回调
     *
     * @param refundCallBackReqVo
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse refundLogistics(RefundCallBackReqVo refundCallBackReqVo) {
        // The signature is checked first. A callback that fails verification changes nothing and
        // gets an error response.
        if (!checkApplyKey(refundCallBackReqVo)) {
            return BaseResponse.error("验签未通过");
        }
        log.info("======>物流退款回调---参数{}", refundCallBackReqVo.toString());
        DrugLogisticsOrderEntity orderEntity = drugLogisticsOrderMapper.selectByOrderSeq(refundCallBackReqVo.getOutTradeNo());
        log.info("======>物流退款回调---订单信息{}", JSON.toJSONString(orderEntity));
        // Looks for the REFUNDING bill that applyRefundLogistics saved. If there is none, the bill
        // update is skipped but the order may still move to REFUNDED.
        ServicePayBillEntity servicePayBillEntity = servicePayBillService.selectByOutTradeNoAndStatus(refundCallBackReqVo.getOutTradeNo(), PayBillOrderStatusEnum.REFUNDING.getValue());
        // The refund counts as successful only if the return code matches the SUCCESS value
        // ignoring case. A null or any other code is a failure.
        boolean refundSuccess = PayStatusEnum.SUCCESS.getValue().equalsIgnoreCase(refundCallBackReqVo.getReturnCode());
        if (servicePayBillEntity != null) {
            if (refundSuccess) {
                servicePayBillEntity.setStatus(PayBillOrderStatusEnum.REFUNDED.getValue());
                servicePayBillEntity.setTradeStatus(PayStatusEnum.SUCCESS.getValue());
            } else {
                servicePayBillEntity.setStatus(PayBillOrderStatusEnum.REFUNDED_FAIL.getValue());
                servicePayBillEntity.setTradeStatus(PayStatusEnum.FAIL.getValue());
            }
            servicePayBillEntity.setRefundNo(refundCallBackReqVo.getRefundNo());
            servicePayBillEntity.setRefundTime(refundCallBackReqVo.getRefundTime());
            servicePayBillEntity.setRefundAmount(refundCallBackReqVo.getRefundMoney());
            // The outbound refund number is the order's out-trade-no, not the callback's refund
            // number, which goes into refundNo.
            servicePayBillEntity.setOutRefundNo(refundCallBackReqVo.getOutTradeNo());
            log.info("物流退款回调接口更新账单信息订单状态:{}",JSON.toJSONString(servicePayBillEntity));
            servicePayBillService.update(servicePayBillEntity);
        }
        // The order moves to REFUNDED only on success. A failed refund leaves it in its earlier
        // status, which is REFUNDING when applyRefundLogistics started the refund.
        if (orderEntity != null && refundSuccess) {
            orderEntity.setOrderStatus(OrderStatusEnum.REFUNDED.getValue());
            orderEntity.setRefundTime(refundCallBackReqVo.getRefundTime());
            drugLogisticsOrderMapper.updateByPrimaryKeySelective(orderEntity);
            List<DrugLogisticsOrderRegEntity> list = drugLogisticsOrderRegMapper.getByLogisticsOrderId(orderEntity.getId());
            if (CollectionUtils.isNotEmpty(list)) {
                //短信通知患者已经退款
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(list.get(0).getMainId());

                // The SMS runs on the pool thread. It may run before this transaction commits, and
                // an exception there, including the BusinessException rethrown, stays on that
                // thread: it neither changes the response nor rolls back the status updates.
                threadPoolTaskExecutor.execute(() -> {
                    try {
                        UcConfigurationVO configurationVO = this.pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
                        // The SMS sign code is read from the JSON path signCode.patientCode inside
                        // the organ's SMS client-code configuration.
                        String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                        this.pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(), signCode, "yyy_ddtk", drugMainEntity.getPatientPhone(), new HashMap<>());
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                        throw new BusinessException(e.getMessage());
                    }
                });
            }
        }
        // Once the signature passes, the callback is always acknowledged with SUCCESS, whether the
        // refund succeeded or failed.
        return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
    }

    /**
     * Loads the key configured for the callback's applyId, turns the callback fields into a
     * key-value map with SignUtil and returns whether the signature verifies against that key.
     */
    private boolean checkApplyKey(RefundCallBackReqVo refundNotifyReqVO) {
        String applyKey = merchantConfigMapper.queryApplyKeyByApplyId(refundNotifyReqVO.getApplyId());
        Map<String, String> keyAndValue = SignUtil.getKeyAndValue(refundNotifyReqVO);
        if (SignUtil.checkSign(keyAndValue, applyKey)) {
            return true;
        }
        return false;
    }

    /**
     * 物流支付回调
     *
     * @param payNotifyReqVO
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse logisticsPayCall(PayNotifyReqVO payNotifyReqVO) {
        // Only a SUCCESS result code does any work. Every notification, including an unknown order
        // or one already PAID, is acknowledged with SUCCESS, so a repeated notification does not
        // update the order or save a bill a second time.
        log.info("物流支付回调信息->{}", JSONObject.toJSONString(payNotifyReqVO));
        if ("SUCCESS".equals(payNotifyReqVO.getResultCode())) {
            //通过订单号获取 根据关联关系获取主处方
            DrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = drugLogisticsOrderMapper.selectByOrderSeq(payNotifyReqVO.getOutTradeNo());
            log.info("物流订单信息->{}", Objects.toString(mosDrugLogisticsOrderEntity, null));
            if (mosDrugLogisticsOrderEntity == null) {
                return BaseResponse.success("SUCCESS");
            }
            if (OrderStatusEnum.PAID.getValue().equals(mosDrugLogisticsOrderEntity.getOrderStatus())) {
                return BaseResponse.success("SUCCESS");
            }
            // The link rows give the mains paid for by this order. The first one supplies store
            // and organ for the merchant lookup in the bill, so at least one link must exist.
            List<DrugLogisticsOrderRegEntity> list = drugLogisticsOrderRegMapper.getByLogisticsOrderId(mosDrugLogisticsOrderEntity.getId());
            DrugMainEntity drugMainEntityStore = mosDrugMainMapper.queryById(list.get(0).getMainId());
            //记录物流支付账单
            saveLogisticsPayBill(payNotifyReqVO, mosDrugLogisticsOrderEntity,drugMainEntityStore);

            // The bill has already been saved. Each linked main then moves to DEPLOYING with order
            // type COURIER_ORDER, and a WeChat reminder goes out through the docking adapter for
            // the main's organ id, which must parse as an Integer.
            list.forEach(entity -> {
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(entity.getMainId());
                drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOYING.getValue());
                drugMainEntity.setOrderType(OrderTypeEnum.COURIER_ORDER.getValue());
                mosDrugMainMapper.updateByPrimaryKeySelective(drugMainEntity);

                //推送微信
                dynamicInvokePlatformServer.adapterConfig(DynamicServerTypeEnum.DOCKING_WE_CHAT_PUSH, Integer.valueOf(drugMainEntity.getOrganId()), new WeChatPushDoctorRemindVO(drugMainEntity.getxId(), PushWeChatMessageActionTypeEnum.MAIN_LOGISTICS_ORDER_PAY_SUCCESS.name()));
            });
            // The order is marked PAID last. Its pay method is set to the callback's pay channel
            // and its bizSysSeq to the callback's service code. The deal sequence stored here is
            // what applyRefundLogistics later sends with a refund.
            mosDrugLogisticsOrderEntity.setBankTradeNo(payNotifyReqVO.getTradeNo());
            mosDrugLogisticsOrderEntity.setOrderStatus(OrderStatusEnum.PAID.getValue());
            mosDrugLogisticsOrderEntity.setDealSeq(payNotifyReqVO.getDealTradeNo());
            mosDrugLogisticsOrderEntity.setBizSysSeq(payNotifyReqVO.getServiceCode());
            mosDrugLogisticsOrderEntity.setPayTime(payNotifyReqVO.getPayTime());
            mosDrugLogisticsOrderEntity.setPayMethod(payNotifyReqVO.getPayChannel());
            drugLogisticsOrderMapper.updateByPrimaryKeySelective(mosDrugLogisticsOrderEntity);
        }
        return BaseResponse.success("SUCCESS");
    }


    /**
     * 申请处方退款
     *
     * @param dto
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> applyRefundSecond(BaseOperationDto dto) {
        // Refunds a drug order. WECHAT_PAY and ALI_PAY orders go to the hospital's strategy. Other
        // pay methods are refunded locally, with no money moving: the order, any PAID logistics
        // order and the main are marked refunded and a remark is added.
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(dto.getMainId());

        if (drugMainEntity == null) {
            return BaseResponse.error("电子处方信息不存在");
        }
        // DEPLOY_BACK on the main means a refund has already been done, so the request is refused.
        if (DrugMainStatusEnum.DEPLOY_BACK.getValue().equals(drugMainEntity.getItemStatus())) {
            return BaseResponse.error("该订单已经退款");
        }

        // Mains from the PATIENT_COMMERCE source always throw here, before anything is written.
        if (PrescriptionSourceEnum.PATIENT_COMMERCE.getValue().equals(drugMainEntity.getPrescriptionSource())) {
            throw new BusinessException("慧而康订单不支持退款");

        } else {
            // The strategy is chosen the same way as in createTradeDrug, so a refund uses the same
            // per-hospital flow that created the order.
            String processCode = presRoamProcessRegService.getProcessCodeByAppCodeOrHospitalNameFirstLetter(drugMainEntity.getPresOrgan(), drugMainEntity.getHospitalNameFirstLetter());
            //获取处方流转策略
            PresRoamProcessService presRoamProcessService = PresRoamProcessStrategyFactory.getPresRoamProcessStrategy(processCode);
            DrugOrderEntity drugOrderEntity = drugOrderMapper.queryByMainId(drugMainEntity.getxId());

            if (PayTypeEnum.WECHAT_PAY.getValue().equals(drugOrderEntity.getPayMethod()) ||
                    PayTypeEnum.ALI_PAY.getValue().equals(drugOrderEntity.getPayMethod())) {
                return presRoamProcessService.applyRefundSecond(dto, drugMainEntity);
            } else {
                //判断订单的状态
                if (!OrderStatusEnum.REFUNDING.getValue().equals(drugOrderEntity.getStatus()) &&
                        !OrderStatusEnum.REFUNDED.getValue().equals(drugOrderEntity.getStatus())) {

                    // Offline branch, reached only when the order is not already REFUNDING or
                    // REFUNDED. The drug order, a PAID logistics order for the main if one exists,
                    // and the main are all marked refunded in this transaction.
                    log.info("=====线下支付 不调用退款=====");
                    /**
                     * 线下支付 不调用退款
                     */
                    drugOrderEntity.setStatus(OrderStatusEnum.REFUNDED.getValue());
                    drugOrderMapper.updateByPrimaryKeySelective(drugOrderEntity);
                    //判断是否有物流订单
                    DrugLogisticsOrderEntity logisticsOrderEntity = drugLogisticsOrderMapper.selectByMainIdAndStatus(dto.getMainId(), OrderStatusEnum.PAID.getValue());
                    // Only a logistics order in PAID status is marked refunded here. A logistics
                    // order in any other status is left alone, and no money is returned.
                    if (Objects.nonNull(logisticsOrderEntity)) {
                        logisticsOrderEntity.setOrderStatus(OrderStatusEnum.REFUNDED.getValue());
                        drugLogisticsOrderMapper.updateByPrimaryKeySelective(logisticsOrderEntity);
                    }
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                    mosDrugMainMapper.updateByPrimaryKeySelective(drugMainEntity);
                    //添加备注信息
                    DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
                    drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
                    drugRemarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                    drugRemarkEntity.setRemarkContent(dto.getContent());
                    drugRemarkEntity.setMainId(dto.getMainId());
                    drugRemarkEntity.setRemarkType(RemarkTypeEnum.REFUND.getValue());
                    drugRemarkEntity.setRemarkUser(dto.getOperationUser());
                    drugRemarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                    mosDrugRemarkMapper.insert(drugRemarkEntity);
                    return BaseResponse.success();

                } else {
                    // A repeated request gets a success response carrying a message, not an error,
                    // so callers see no failure.
                    return BaseResponse.success("此订单正在退款中或已退款，请勿重复操作！");
                }
            }
        }
    }

    /**
     * Copies a FeeItemVO into a PriceInfoFeeItem field by field. Some names differ between the
     * two, such as centeritemgrade against centeritemGrade and doseNoce against doseOnce, so
     * copying by name would miss them.
     */
    private PriceInfoFeeItem getPriceInfoFeeItem(FeeItemVO feeItemVO) {
        PriceInfoFeeItem priceInfoFeeItem = new PriceInfoFeeItem();
        priceInfoFeeItem.setCenteritemGrade(feeItemVO.getCenteritemgrade());
        priceInfoFeeItem.setComBo(feeItemVO.getComBo());
        priceInfoFeeItem.setCost(feeItemVO.getCost());
        priceInfoFeeItem.setDoctName(feeItemVO.getDoctName());
        priceInfoFeeItem.setDoseOnce(feeItemVO.getDoseNoce());
        priceInfoFeeItem.setDoseUnit(feeItemVO.getDoseUnit());
        priceInfoFeeItem.setDrugFlag(feeItemVO.getDrugFlag());
        priceInfoFeeItem.setExecDept(feeItemVO.getExecDept());
        priceInfoFeeItem.setFeeDate(feeItemVO.getFeeDate());
        priceInfoFeeItem.setFeeName(feeItemVO.getFeeName());
        priceInfoFeeItem.setItemCode(feeItemVO.getItemCode());
        priceInfoFeeItem.setItemName(feeItemVO.getItemName());
        priceInfoFeeItem.setMoOrder(feeItemVO.getMoOrder());
        priceInfoFeeItem.setPrice(feeItemVO.getPrice());
        priceInfoFeeItem.setPriceUnit(feeItemVO.getPriceUnit());
        priceInfoFeeItem.setQty(feeItemVO.getQty());
        priceInfoFeeItem.setRecipeNO(feeItemVO.getRecipeNO());
        priceInfoFeeItem.setSeqNO(feeItemVO.getSeqNO());
        priceInfoFeeItem.setSpecs(feeItemVO.getSpecs());
        priceInfoFeeItem.setStockDept(feeItemVO.getStockDept());
        return priceInfoFeeItem;
    }


    /**
     * Returns true at the first difference between the prescriptions queried from HIS and the
     * stored ones: a different item count, or any compared field of a fee item that differs from
     * the stored drug detail with the same common code. An empty input list returns false.
     */
    private boolean presWhetherSame(List<QueryPrescriptionResVO> queryPrescriptionResVOList) {
        //false 表示相同 true表示不同
        for (QueryPrescriptionResVO prescriptionResVO : queryPrescriptionResVOList) {
            log.info("=====his查询的处方信息" + JSON.toJSONString(prescriptionResVO));
            List<FeeItemVO> feeItemList = prescriptionResVO.getFeeItem().getFeeItemList();
            //1.查询处方
            DrugPrescriptionEntity drugPrescriptionEntity = drugPrescriptionMapper.getByHisRecipeNo(prescriptionResVO.getRecipeNO());
            //2.查询处方下药品数量是否一致
            List<DrugDetailEntity> detailEntityList = drugDetailMapper.getByPresId(drugPrescriptionEntity.getxId());
            log.info("========查询出的药品信息" + JSONObject.toJSONString(detailEntityList));
            if (feeItemList.size() != detailEntityList.size()) {
                log.info("=========his药品的数量不相同");
                return true;
            }
            // Details are keyed by drug common code to match HIS item codes. Collectors.toMap
            // throws IllegalStateException if two details share a common code.
            Map<String, DrugDetailEntity> drugMainEntityMap = detailEntityList.stream().collect(Collectors.toMap(DrugDetailEntity::getDrugCommonCode, drugDetailEntity1 -> drugDetailEntity1));
            for (FeeItemVO feeItemVO : feeItemList) {
                DrugDetailEntity drugDetailEntity = drugMainEntityMap.get(feeItemVO.getItemCode());
                // Numbers are set to scale 4 with HALF_UP on both sides, because BigDecimal.equals
                // also compares scale. "2.5" against 2.5000 then counts as equal, and "1.23456"
                // against 1.2346 also matches.
                if (!feeItemVO.getDays().equals(drugDetailEntity.getDuration().toString()) || !new BigDecimal(feeItemVO.getDoseNoce()).setScale(4, RoundingMode.HALF_UP).equals(drugDetailEntity.getSingleDose().setScale(4, RoundingMode.HALF_UP)) ||
                        !feeItemVO.getDoseUnit().equals(drugDetailEntity.getMeasureUnit()) ||
                        !new BigDecimal(feeItemVO.getPrice()).setScale(4, RoundingMode.HALF_UP).equals(drugDetailEntity.getUnitPrice().setScale(4, RoundingMode.HALF_UP)) ||
                        !new BigDecimal(feeItemVO.getQty()).setScale(4, RoundingMode.HALF_UP).equals(drugDetailEntity.getAmount().setScale(4, RoundingMode.HALF_UP)) ||
                        !new BigDecimal(feeItemVO.getCost()).setScale(4, RoundingMode.HALF_UP).equals(drugDetailEntity.getTotalPrice().setScale(4, RoundingMode.HALF_UP)) ||
                        !feeItemVO.getSpecs().equals(drugDetailEntity.getDrugSpec()) ||
                        !feeItemVO.getUseName().equals(drugDetailEntity.getUsageDesc()) ||
                        !feeItemVO.getFreqName().equals(drugDetailEntity.getFrequencyDesc())) {
                    log.info("=========his药品的信息不相同->{}", drugDetailEntity.toString());
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public BaseResponse applyRefundLogistics(LogisticsRefundReqVO vo) {
        log.info("======>申请物流退款 - 参数:{}", JSON.toJSONString(vo));
        DrugLogisticsOrderEntity logisticsOrderEntity = drugLogisticsOrderMapper.selectByPrimaryKey(vo.getLogisticsId());
        if (logisticsOrderEntity == null) {
            return BaseResponse.error("未查询到物流订单");
        }
        // A logistics order already REFUNDING or REFUNDED cannot start a second refund.
        if (OrderStatusEnum.REFUNDING.getValue().equals(logisticsOrderEntity.getOrderStatus()) ||
                OrderStatusEnum.REFUNDED.getValue().equals(logisticsOrderEntity.getOrderStatus())) {
            return BaseResponse.error("物流费用正在退款中或已退款，请勿重复操作！");
        }
        // Needs the PAID bill that saveLogisticsPayBill wrote under the order's orderSeq. Without
        // it no refund is requested.
        ServicePayBillEntity servicePayBillEntity = servicePayBillService.selectByOutTradeNoAndStatus(logisticsOrderEntity.getOrderSeq(), PayBillOrderStatusEnum.PAID.getValue());
        if (servicePayBillEntity == null) {
            return BaseResponse.error("未查询到物流支付账单");
        }

        // The PAID bill is reused as the template for the refund record. Clearing the id keeps the
        // PAID bill's id out of the REFUNDING record saved below, which refundLogistics looks up
        // by out-trade-no and REFUNDING status.
        servicePayBillEntity.setStatus(PayBillOrderStatusEnum.REFUNDING.getValue());
        servicePayBillEntity.setId(null);
        servicePayBillEntity.setWorkServiceCode("yyy");
        //拉起退款服务
        RefundReqVO logisticsRefundReqVO = new RefundReqVO();
        logisticsRefundReqVO.setOrderSeq(logisticsOrderEntity.getOrderSeq());
        logisticsRefundReqVO.setDealSeq(logisticsOrderEntity.getDealSeq());
        logisticsRefundReqVO.setMerchantId(logisticsOrderEntity.getMchId());
        logisticsRefundReqVO.setPayMethod(logisticsOrderEntity.getPayMethod());
        logisticsRefundReqVO.setPayAmount(logisticsOrderEntity.getPayAmount());
        logisticsRefundReqVO.setMerchantType(MerchantTypeEnum.LOGISTICS.getValue());

        // The refund names the original trade by orderSeq and by the deal sequence stored by
        // logisticsPayCall, and asks for the full stored pay amount.
        RefundResVo logisticsRefundResVo = orderPayManage.applyRefundServer(logisticsRefundReqVO);
        if (!logisticsRefundResVo.isFlag()) {
            return BaseResponse.error("物流退款：" + logisticsRefundResVo.getMsg());
        }
        log.info("申请物流退款接口保存退款中账单:{}",JSON.toJSONString(servicePayBillEntity));
        servicePayBillService.save(servicePayBillEntity);

        //orderStatusEnum 状态修改为退款中
        logisticsOrderEntity.setOrderStatus(OrderStatusEnum.REFUNDING.getValue());
        drugLogisticsOrderMapper.updateByPrimaryKeySelective(logisticsOrderEntity);

        drugLogisticsOrderRegMapper.getByLogisticsOrderId(logisticsOrderEntity.getId());
        return BaseResponse.success();

    }

    /**
     * Builds the bill from the payment callback and the logistics order: amounts from the
     * callback's total, out-trade-no from the order's orderSeq, organ from the hospital fields set
     * at order creation. applyRefundLogistics and refundLogistics find this bill by that
     * out-trade-no.
     */
    private void saveLogisticsPayBill(PayNotifyReqVO payNotifyReqVO, DrugLogisticsOrderEntity logisticsOrderEntity, DrugMainEntity drugMainEntity) {
        ServicePayBillEntity servicePayBillEntity = new ServicePayBillEntity();
        servicePayBillEntity.setAppCode(logisticsOrderEntity.getAppCode());
        MerchantConfigEntity merchantConfigEntity = merchantConfigMapper.queryByOrganCodeAndMerchantTypeAndStoreId(MerchantTypeEnum.LOGISTICS.getValue(), drugMainEntity.getStoreId(), drugMainEntity.getPresOrgan());
        // The merchant config is optional here. Without one, the bill's apply code stays unset and
        // the bill is still saved.
        if (Objects.nonNull(merchantConfigEntity)) {
            servicePayBillEntity.setApplyCode(merchantConfigEntity.getMerchantSeq());
        }
        servicePayBillEntity.setDealAmount(payNotifyReqVO.getTotalAmount());
        servicePayBillEntity.setDealTradeNo(payNotifyReqVO.getDealTradeNo());
        servicePayBillEntity.setGoodsInfo("互联网诊疗-物流费");
        servicePayBillEntity.setOrderAmount(payNotifyReqVO.getTotalAmount());
        servicePayBillEntity.setOrganId(logisticsOrderEntity.getHospitalId());
        servicePayBillEntity.setOutTradeNo(logisticsOrderEntity.getOrderSeq());
        servicePayBillEntity.setPayChannel(payNotifyReqVO.getPayChannel());
        servicePayBillEntity.setOrganName(logisticsOrderEntity.getHospitalName());
        // The service code joins the app code, the hospital-name initials from getFirstLettersUp
        // and a fixed suffix. App code X1 with initials ABC gives X1_ABC_yyy.
        servicePayBillEntity.setServiceCode(logisticsOrderEntity.getAppCode() + "_" + HanyuPinyinUtil.getFirstLettersUp(logisticsOrderEntity.getHospitalName()) + "_yyy");
        // A return code matching SUCCESS ignoring case records the bill as PAID. Any other code
        // records it as PAID_FAIL with a FAIL trade status.
        if (payNotifyReqVO.getReturnCode().equalsIgnoreCase(PayStatusEnum.SUCCESS.getValue())) {
            servicePayBillEntity.setTradeStatus(PayStatusEnum.SUCCESS.getValue());
            servicePayBillEntity.setStatus(PayBillOrderStatusEnum.PAID.getValue());
        } else {
            servicePayBillEntity.setStatus(PayBillOrderStatusEnum.PAID_FAIL.getValue());
            servicePayBillEntity.setTradeStatus(PayStatusEnum.FAIL.getValue());
        }
        servicePayBillEntity.setTradeNo(payNotifyReqVO.getTradeNo());
        servicePayBillEntity.setTradeTime(payNotifyReqVO.getPayTime());
        servicePayBillEntity.setWorkServiceCode("yyy");
        log.info("物流支付回调接口保存账单信息:{}",JSON.toJSONString(servicePayBillEntity));
        servicePayBillService.save(servicePayBillEntity);
    }


}
