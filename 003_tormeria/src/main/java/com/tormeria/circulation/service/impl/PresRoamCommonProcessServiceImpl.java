/*
 * Drives the general prescription-drug payment flow: preparing the order before payment, applying
 * the payment notification, asking for a refund and recording the refund callback.
 * createTradeOrder validates the request and the existing order status, adds a delivery store's
 * express fee to the drug price, then uses insert-or-update helpers to write the drug order and,
 * for courier orders, the logistics order. It then updates the prescription main record. After
 * that it either generates the prescription PDF or, for e-commerce store orders, caches the cart
 * in Redis and schedules a no-pay message. orderNotify later reads that same Redis key, and it
 * reaches the logistics order through the link row written at insert time, so it relies on
 * createTradeOrder having run for the same main id. applyRefundSecond and refundNotify move the
 * paid rows through REFUNDING to REFUNDED.
 */
package com.tormeria.circulation.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.tormeria.circulation.abstracts.DynamicInvokePlatformServer;
import com.tormeria.circulation.annotation.PresRoamProcessCode;
import com.tormeria.circulation.common.enums.DistributionTypeEnum;
import com.tormeria.circulation.common.enums.DrugMainStatusEnum;
import com.tormeria.circulation.common.enums.DrugTypeEnum;
import com.tormeria.circulation.common.enums.DynamicServerTypeEnum;
import com.tormeria.circulation.common.enums.HospitalNamePinYinEnum;
import com.tormeria.circulation.common.enums.MerchantTypeEnum;
import com.tormeria.circulation.common.enums.OrderResourceTypeEnum;
import com.tormeria.circulation.common.enums.OrderStatusEnum;
import com.tormeria.circulation.common.enums.OrderTypeEnum;
import com.tormeria.circulation.common.enums.PayBillOrderStatusEnum;
import com.tormeria.circulation.common.enums.PayChannelEnum;
import com.tormeria.circulation.common.enums.PayStatusEnum;
import com.tormeria.circulation.common.enums.PushWeChatMessageActionTypeEnum;
import com.tormeria.circulation.common.enums.RemarkTypeEnum;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.manage.DrugMainManage;
import com.tormeria.circulation.manage.OrderPayManage;
import com.tormeria.circulation.manage.PushManage;
import com.tormeria.circulation.mapper.HospitalConfigMapper;
import com.tormeria.circulation.mapper.MerchantConfigMapper;
import com.tormeria.circulation.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.circulation.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugOrderMapper;
import com.tormeria.circulation.mapper.MosDrugRemarkMapper;
import com.tormeria.circulation.mapper.MosDrugStoreMapper;
import com.tormeria.circulation.pojo.entity.DrugLogisticsOrderEntity;
import com.tormeria.circulation.pojo.entity.DrugLogisticsOrderRegEntity;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugOrderEntity;
import com.tormeria.circulation.pojo.entity.DrugRemarkEntity;
import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.circulation.pojo.entity.HospitalConfigEntity;
import com.tormeria.circulation.pojo.entity.MerchantConfigEntity;
import com.tormeria.circulation.pojo.entity.ServicePayBillEntity;
import com.tormeria.circulation.pojo.vo.cart.AfterPaymentVO;
import com.tormeria.circulation.pojo.vo.main.CommerceCreateMainDrugListVO;
import com.tormeria.circulation.service.IZKWareHouseMainService;
import com.tormeria.circulation.service.LogisticService;
import com.tormeria.circulation.service.MosDrugMainService;
import com.tormeria.circulation.service.MosDrugOrderService;
import com.tormeria.circulation.service.MosDrugStoreService;
import com.tormeria.circulation.service.PresRoamProcessService;
import com.tormeria.circulation.service.PrescriptionPdfService;
import com.tormeria.circulation.service.ServicePayBillService;
import com.tormeria.circulation.utils.BigDecimalUtil;
import com.tormeria.circulation.utils.DateUtils;
import com.tormeria.circulation.utils.GenSeqUtils;
import com.tormeria.circulation.utils.RedisUtil;
import com.tormeria.circulation.utils.medicalcloud.DistanceUtil;
import com.tormeria.circulation.utils.medicalcloud.RabbitMqUtils;
import com.tormeria.circulation.utils.medicalcloud.RandomUtils;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.BaseOperationDto;
import com.tormeria.medicalcloud.pojo.dto.DrugOrderDTO;
import com.tormeria.medicalcloud.pojo.vo.pay.DrugPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.PayNotifyReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundCallBackReqVo;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundResVo;
import com.tormeria.three.push.vo.WeChatPushDoctorRemindVO;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;

/**
 * Every instance field is an injected collaborator or a constant, so requests share no mutable
 * state inside this bean; per-request data moves through method arguments, the database and Redis.
 */
@Service
@PresRoamProcessCode("COMMON_PROCESS")
public class PresRoamCommonProcessServiceImpl implements PresRoamProcessService {
    private static final Logger log = LoggerFactory.getLogger(PresRoamCommonProcessServiceImpl.class);

    @Autowired
    private PushManage pushManage;
    @Autowired
    private MosDrugOrderMapper drugOrderMapper;
    @Autowired
    private LogisticService logisticService;
    @Autowired
    private MerchantConfigMapper merchantConfigMapper;
    @Autowired
    private MosDrugLogisticsOrderMapper drugLogisticsOrderMapper;
    @Autowired
    private MosDrugLogisticsOrderRegMapper drugLogisticsOrderRegMapper;
    @Autowired
    private ServicePayBillService servicePayBillService;
    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;
    @Autowired
    private OrderPayManage orderPayManage;
    @Autowired
    private IZKWareHouseMainService izkWareHouseMainService;
    @Autowired
    private MosDrugRemarkMapper drugRemarkMapper;
    @Autowired
    private HospitalConfigMapper hospitalConfigMapper;
    @Autowired
    private DynamicInvokePlatformServer dynamicInvokePlatformServer;
    @Autowired
    private MosDrugOrderService drugOrderService;
    @Autowired
    private MosDrugMainService drugMainService;
    /**
     * Same mapper type as drugLogisticsOrderRegMapper; insertLogisticsOrderInfo writes link rows
     * through that field, while orderNotify reads them back through this one.
     */
    @Autowired
    private MosDrugLogisticsOrderRegMapper mosDrugLogisticsOrderRegMapper;
    @Autowired
    private PrescriptionPdfService prescriptionPdfService;
    @Autowired
    private MosDrugStoreService drugstoreService;
    @Autowired
    private RabbitTemplate rabbitTemplate;
    /**
     * Runs the SMS and status-push work after orderNotify and applyRefundSecond have finished
     * their database writes, so a failure there cannot change the response already returned.
     */
    @Autowired
    private ThreadPoolTaskExecutor threadPoolExecutor;
    @Autowired
    private RedisUtil redisUtil;
    @Autowired
    private ShoppingCartServiceImpl shoppingCartService;
    @Autowired
    private DrugMainManage drugMainManage;
    public static final String RETURNCODE = "SUCCESS";
    /**
     * Used directly for the express-fee lookup in createTradeOrder and for the store name in the
     * pickup-code SMS; the logistics helpers read stores through drugstoreService instead.
     */
    @Autowired
    private MosDrugStoreMapper mosDrugstoreMapper;
    /**
     * 3天时间
     */
    public static final int SEVENTY_TWO_HOURS = 259200;

    /**
     * 超过三十分钟未支付关闭订单
     */
    public static final int COMMERCE_ORDER_NO_PAY_TIME = 1800;
    /**
     * 每三天
     */
    public static final int THIRD = 3;


    /**
     * Prepares, but does not take, a payment: returns an error response for bad input or a
     * blocking order status, or throws BusinessException for a missing store or merchant config,
     * and otherwise returns an empty success. The DTO price starts as the drug cost and is copied
     * into drugTotalAmount before any fee is added. For example, a drug cost of 50.00 with a store
     * whose distribution status is 1 and whose fee reads as 8 gives orderAmount 58.00 and
     * totalDrugAmount 50.00, and 8 becomes the logistics pay amount.
     */
    @Override
    public BaseResponse createTradeOrder(DrugPayReqVO drugPayReqVO) {
        //判断是否微信小程序支付
        if (PayChannelEnum.WX_XCX.getValue().equalsIgnoreCase(drugPayReqVO.getPayChannel()) && StringUtils.isEmpty(drugPayReqVO.getOpenId())) {
            return BaseResponse.error("微信小程序openId不能为空!");
        }
        // Loaded up front because both order-type branches later write the order type, store and
        // patient fields onto this entity.
        DrugMainEntity drugMainEntity = drugMainService.queryById(drugPayReqVO.getMainId());
        // The DTO supplies the price, the current order status and the prescribing organ; a null
        // DTO means there is no prescription to pay for.
        DrugOrderDTO drugOrderDTO = drugOrderMapper.queryOrderByMainId(drugPayReqVO.getMainId());
        log.info("======>药品支付信息:{}", JSON.toJSONString(drugOrderDTO));
        //订单判空,以订单中总订单金额为药品总费用
        if (drugOrderDTO == null) {
            return BaseResponse.error("电子处方信息不存在");
        } else {
            // A null price passes this check; only an exact zero is rejected, and signum ignores
            // scale, so 0.00 is rejected too.
            if (drugOrderDTO.getPrice() != null && drugOrderDTO.getPrice().signum() == 0) {
                return BaseResponse.error("药品费用不能为0元");
            }
        }

        //订单未支付超时 或者订单已支付,不重新生成
        if (drugOrderDTO.getOrderStatus() != null) {
            Integer orderStatus1 = OrderStatusEnum.PAID.getValue();
            Integer orderStatus2 = OrderStatusEnum.PAYING.getValue();
            Integer orderStatus3 = OrderStatusEnum.EXPIRED.getValue();

            if (drugOrderDTO.getOrderStatus().equals(orderStatus1)) {
                return BaseResponse.error("订单已支付,请勿重复支付");
            } else if (drugOrderDTO.getOrderStatus().equals(orderStatus2)) {
                return BaseResponse.error("订单支付处理中,请勿重复支付");
            } else if (drugOrderDTO.getOrderStatus().equals(orderStatus3)) {
                return BaseResponse.error("订单已过期");
            }
        }

        // Looked up separately from the DTO; whether it is null decides between
        // insertDrugOrderInfo and updateDrugOrderEntity in both order-type branches.
        DrugOrderEntity drugOrderEntity = drugOrderMapper.queryByMainId(drugPayReqVO.getMainId());
        //总价 = 重新计算后的价格
        drugOrderDTO.setDrugTotalAmount(drugOrderDTO.getPrice());
        //快递订单
        if (OrderTypeEnum.COURIER_ORDER.getValue().equals(drugPayReqVO.getOrderType())) {
            // 门店配送
            drugPayReqVO.setStoreId(drugPayReqVO.getLogisticsPayReqVO().getDeliveryStoreId());

            //获取配送费用
            DrugStoreEntity storeEntity = mosDrugstoreMapper.selectById(drugPayReqVO.getLogisticsPayReqVO().getDeliveryStoreId());
            // Thrown rather than returned, so a missing delivery store surfaces as a
            // BusinessException before any row is written.
            if (Objects.isNull(storeEntity)) {
                throw new BusinessException("当前药房找不到了");
            }
            // The fee is added only when the distribution status is exactly 1; a null or any other
            // value leaves the price at the drug cost and leaves whatever extra the request
            // carried.
            if (Objects.nonNull(storeEntity.getDistributionStatus()) &&
                    Integer.valueOf(1).equals(storeEntity.getDistributionStatus())) {
                BigDecimal expressFee = BigDecimalUtil.getPriceByString(storeEntity.getExpressFee());
                //总价格 = 药品费用+  配送费用
                drugOrderDTO.setPrice(drugOrderDTO.getPrice().add(expressFee));
                //设置配送费用
                drugPayReqVO.getLogisticsPayReqVO().setExtra(expressFee);
            }


            // Checked after the fee is worked out but before any insert or update, so a missing
            // hospital config returns an error with nothing written; the fee change so far lives
            // only in the in-memory DTO.
            HospitalConfigEntity configEntity = hospitalConfigMapper.selectByAppcode(drugPayReqVO.getAppCode());
            if (configEntity == null) {
                return BaseResponse.error("请联系管理员配置医院信息");
            }

            // The drug order is written before the logistics order, and it already carries the
            // fee-inclusive price in orderAmount.
            if (Objects.isNull(drugOrderEntity)) {
                //生成订单
                drugOrderEntity = insertDrugOrderInfo(drugPayReqVO, drugOrderDTO);
            } else {
                //更新订单
                updateDrugOrderEntity(drugPayReqVO, drugOrderEntity, drugMainEntity, drugOrderDTO);
            }

            // Keyed by main id: a repeat submission updates the existing logistics order and keeps
            // the link row that the first insert created.
            DrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = drugLogisticsOrderMapper.selectByMainId(drugPayReqVO.getMainId());
            if (Objects.isNull(mosDrugLogisticsOrderEntity)) {
                insertLogisticsOrderInfo(drugPayReqVO, configEntity);
            } else {
                updateLogisticsOrderInfo(drugPayReqVO, configEntity);
            }
        } else {
            // Non-courier orders use the same insert-or-update choice but need no hospital config
            // and write no logistics order.
            if (Objects.nonNull(drugOrderEntity)) {
                //更新订单
                updateDrugOrderEntity(drugPayReqVO, drugOrderEntity, drugMainEntity, drugOrderDTO);
            } else {
                //生成订单
                drugOrderEntity = insertDrugOrderInfo(drugPayReqVO, drugOrderDTO);
            }
        }

        // These main-record changes are saved in one update after the order rows have been
        // written.
        drugMainEntity.setOrderType(drugPayReqVO.getOrderType());
        // For pickup orders the store comes straight from the request, and a new pickup code is
        // generated on every submission, replacing any earlier code.
        if (OrderTypeEnum.DRUG_ORDER.getValue().equals(drugPayReqVO.getOrderType())) {
            drugMainEntity.setStoreId(drugPayReqVO.getStoreId());

            // 生成提货码
            drugMainEntity.setFetchMedicalCode(RandomUtils.generateRandom(6));
            // A pay method of "STD" forces prescription type 1; any other method keeps the stored
            // type.
            drugMainEntity.setPrescriptionType("STD".equals(drugPayReqVO.getPayMethod()) ? Integer.valueOf(1) : drugMainEntity.getPrescriptionType());
        } else {
            // Any order type other than DRUG_ORDER takes its store from the logistics request's
            // delivery store.
            drugMainEntity.setStoreId(drugPayReqVO.getLogisticsPayReqVO().getDeliveryStoreId());
        }
        drugMainEntity.setPatientLoginPhone(drugPayReqVO.getPatientLoginPhone());
        // 设置用户ID
        drugMainEntity.setPatientUserId(drugPayReqVO.getPatientUserId());

        drugMainService.update(drugMainEntity);

        // For orders that are not e-commerce store orders, PDF generation failures are only
        // logged, so the caller still gets success.
        if (!OrderResourceTypeEnum.E_COMMERCE_STORE_ORDER.getValue().equals(drugPayReqVO.getOrderSource())) {
            try {
                // 调用生成处方笺
                prescriptionPdfService.setPresPdf(drugMainEntity.getxId(), null);
            } catch (Exception e) {
                log.error("=============生成处方笺失败================" + e.getMessage());
            }
        } else {
            //电商并且有购物车
            if (Objects.nonNull(drugPayReqVO.getCommerceCreateMainVO())
                    && CollectionUtils.isNotEmpty(drugPayReqVO.getCommerceCreateMainVO().getDrugListVOS())
                    && Integer.valueOf(1).equals(drugPayReqVO.getCommerceCreateMainVO().getIsShoppingCart())) {
                // Only reached when the request flags a shopping-cart purchase with a non-empty
                // drug list.
                List<CommerceCreateMainDrugListVO> drugListVOS = drugPayReqVO.getCommerceCreateMainVO().getDrugListVOS();
                if (CollectionUtils.isNotEmpty(drugListVOS)) {
                    // The key is the prefix followed by the main id and the drug order id with no
                    // separator; orderNotify rebuilds exactly this string to find the cart. The
                    // expiry of 1800 is the same figure as COMMERCE_ORDER_NO_PAY_TIME.
                    redisUtil.set("CFLZ:ORDER:COMMERCE_SHOPPING_CART_" + drugMainEntity.getxId() + drugOrderEntity.getxId(), JSON.toJSONString(drugListVOS), 1800L);
                }
            }
            // Sent for every e-commerce store order submission, whether or not a cart was cached,
            // and it carries the drug order id together with the 1800 no-pay window.
            RabbitMqUtils.commerceNoPay(rabbitTemplate, drugOrderEntity.getxId(), PresRoamCommonProcessServiceImpl.COMMERCE_ORDER_NO_PAY_TIME);
        }


        return BaseResponse.success();
    }

    /**
     * Builds a new logistics order in TOPAY status for a courier order, then links it to the
     * prescription through a separate link row. A missing distribution type defaults to
     * CITY_EXPRESS, and the default is written back onto the request object.
     */
    private void insertLogisticsOrderInfo(DrugPayReqVO vo, HospitalConfigEntity configEntity) {
        if (vo.getLogisticsPayReqVO().getDistributionType() == null) {
            vo.getLogisticsPayReqVO().setDistributionType(DistributionTypeEnum.CITY_EXPRESS.getValue());
        }
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
        // Merchant type 1 is looked up by the request's store id, which createTradeOrder has just
        // set to the delivery store, together with the prescribing organ.
        MerchantConfigEntity merchantEntity = merchantConfigMapper.queryByOrganCodeAndMerchantTypeAndStoreId(1, vo.getStoreId(), drugMainEntity.getPresOrgan());

        DrugLogisticsOrderEntity orderEntityOne = new DrugLogisticsOrderEntity();
        // Each new logistics order gets a fresh sequence, independent of the drug order's
        // sequence.
        String orderSeq = GenSeqUtils.genOrderSeq("");
        orderEntityOne.setPayMethod(vo.getLogisticsPayReqVO().getPayMethod());
        orderEntityOne.setPayAmount(vo.getLogisticsPayReqVO().getExtra());
        orderEntityOne.setChannelCode(vo.getLogisticsPayReqVO().getPayChannel());
        orderEntityOne.setUpdateTime(DateUtils.getThisDateTime(new Date()));
        orderEntityOne.setCreateTime(DateUtils.getThisDateTime(new Date()));
        orderEntityOne.setOrderSeq(orderSeq);

        // Merchant sequence and, further down, biz-system sequence both come from the merchant
        // config found above.
        orderEntityOne.setMchId(merchantEntity.getMerchantSeq());
        if (StringUtils.isBlank(vo.getLogisticsPayReqVO().getDeliveryStoreId())) {
            // With no delivery store, the basis amount is the fee minus the overweight and packing
            // amounts from the hospital config; for example an extra of 15.00 with overweight 3.00
            // and packing 2.00 gives 10.00.
            orderEntityOne.setLogisticsBasisAmount(vo.getLogisticsPayReqVO().getExtra().subtract(configEntity.getOverweightAmount()).subtract(configEntity.getPackStandardMoney()));
            orderEntityOne.setOverweightAmount(configEntity.getOverweightAmount());
            orderEntityOne.setPackageAmout(configEntity.getPackStandardMoney());
        }
        orderEntityOne.setInvoiceNum(vo.getLogisticsPayReqVO().getInvoiceNum());
        orderEntityOne.setInvoiceTitle(vo.getLogisticsPayReqVO().getInvoiceTitle());
        orderEntityOne.setDestProvince(vo.getLogisticsPayReqVO().getDestProvince());
        orderEntityOne.setDestCity(vo.getLogisticsPayReqVO().getDestCity());
        orderEntityOne.setDestDistrict(vo.getLogisticsPayReqVO().getDestDistrict());
        orderEntityOne.setDestDetailAddress(vo.getLogisticsPayReqVO().getDestAddress());
        // The combined address is the province, city, district and detail strings joined with
        // nothing between them; the same layout is used for the source address.
        orderEntityOne.setDestAddress(vo.getLogisticsPayReqVO().getDestProvince() + vo.getLogisticsPayReqVO().getDestCity() + vo.getLogisticsPayReqVO().getDestDistrict() + vo.getLogisticsPayReqVO().getDestAddress());
        orderEntityOne.setDestAddressId(vo.getLogisticsPayReqVO().getDestAddressId());
        orderEntityOne.setDestLatitude(vo.getLogisticsPayReqVO().getLatitude());
        orderEntityOne.setDestLongitude(vo.getLogisticsPayReqVO().getLongitude());
        orderEntityOne.setDestName(vo.getLogisticsPayReqVO().getDestName());
        orderEntityOne.setDestPhone(vo.getLogisticsPayReqVO().getDestPhone());
        orderEntityOne.setAppCode(vo.getLogisticsPayReqVO().getAppCode());
        orderEntityOne.setDepositumInfo("药品");
        // 快递配送
        if (StringUtils.isBlank(vo.getLogisticsPayReqVO().getDeliveryStoreId())) {
            // 配送方式：快递
            orderEntityOne.setExpressType(vo.getLogisticsPayReqVO().getExpressType() == null ? 1 : vo.getLogisticsPayReqVO().getExpressType());
            // 运费支付方式
            orderEntityOne.setLogisticsPayMethod(Integer.valueOf(vo.getLogisticsPayReqVO().getLogisticsPayeMthod()));
            // Packing money is stored as the string form of the configured BigDecimal, while
            // packageAmout above keeps the numeric value.
            orderEntityOne.setPackStandardMoney(configEntity.getPackStandardMoney().toString());
            orderEntityOne.setMonthlyCard(configEntity.getMonthlyCard());

            orderEntityOne.setSrcProvince(configEntity.getProvince());
            orderEntityOne.setSrcCity(configEntity.getCity());
            orderEntityOne.setSrcDistrict(configEntity.getDistrict());
            orderEntityOne.setSrcDetailAddress(configEntity.getDetailAddress());
            orderEntityOne.setSrcAddress(configEntity.getProvince() + configEntity.getCity() + configEntity.getDistrict() + configEntity.getDetailAddress());
            orderEntityOne.setSrcName(configEntity.getName());
            orderEntityOne.setSrcPhone(configEntity.getPhone());
            // The distance runs from the hospital's configured coordinates to the destination;
            // Double.parseDouble throws if any of the four strings is null or not numeric, which
            // aborts before the insert.
            Double deliveryDistance = DistanceUtil.distance(Double.parseDouble(configEntity.getLatitude()), Double.parseDouble(configEntity.getLongitude()), Double.parseDouble(vo.getLogisticsPayReqVO().getLatitude()), Double.parseDouble(vo.getLogisticsPayReqVO().getLongitude()));
            orderEntityOne.setDestDeliveryDistance(deliveryDistance.toString());
        } else {
            // 门店自提/配送
            String deliveryStoreId = vo.getLogisticsPayReqVO().getDeliveryStoreId();
            if (StringUtils.isNotBlank(deliveryStoreId)) {
                // The delivery store's address, phone and name become the shipment source, in
                // place of the hospital address used in the express branch.
                DrugStoreEntity drugstoreEntity = drugstoreService.queryById(deliveryStoreId);
                orderEntityOne.setSrcAddress(drugstoreEntity.getDetailAddress());
                orderEntityOne.setSrcPhone(drugstoreEntity.getStoreTelephone());
                orderEntityOne.setSrcName(drugstoreEntity.getStoreName());
                orderEntityOne.setDeliveryStoreId(deliveryStoreId);
            }
        }

        // Prescriptions of type CM are sent with product code CHINESE_HERBAL; every other type,
        // including null, becomes OTHER.
        if (DrugTypeEnum.CM.getValue().equals(vo.getLogisticsPayReqVO().getPresType())) {
            orderEntityOne.setProductCode("CHINESE_HERBAL");
        } else {
            orderEntityOne.setProductCode("OTHER");
        }
        orderEntityOne.setLogisticsName(vo.getLogisticsPayReqVO().getLogisticsType());
        orderEntityOne.setHospitalId(drugMainEntity.getOrganId());
        orderEntityOne.setHospitalName(drugMainEntity.getPresOrganName());
        orderEntityOne.setBizSysSeq(merchantEntity.getBizSysSeq());
        // Starts as TOPAY; orderNotify moves it to PAID, and its PAID check makes a repeated
        // notification skip the logistics update.
        orderEntityOne.setOrderStatus(OrderStatusEnum.TOPAY.getValue());
        orderEntityOne.setRemark("患者姓名：" + drugMainEntity.getPatientName());
        drugLogisticsOrderMapper.insert(orderEntityOne);
        // The id is read after the insert, so it is the value filled in by the insert; the link
        // row below stores it as a string.
        Long id = orderEntityOne.getId();
        log.info("============物流的订单id{}:", id);
        //将处方笺和订单号关联起来
        DrugLogisticsOrderRegEntity logisticsOrderRegEntity = new DrugLogisticsOrderRegEntity();
        logisticsOrderRegEntity.setMainId(drugMainEntity.getxId());
        logisticsOrderRegEntity.setLogisticsOrderId(String.valueOf(id));
        logisticsOrderRegEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
        logisticsOrderRegEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
        // This link row is what orderNotify reads through getByMainId1 to find the logistics
        // order, so it must be written after the logistics insert.
        drugLogisticsOrderRegMapper.insert(logisticsOrderRegEntity);
    }

    /**
     * Creates a TOPAY drug order with a new unique id and a new order sequence. orderAmount takes
     * the fee-inclusive DTO price and totalDrugAmount the drug cost. Throws BusinessException when
     * no merchant config exists for merchant type 1, the store and the organ, and in that case
     * nothing is inserted.
     */
    private DrugOrderEntity insertDrugOrderInfo(DrugPayReqVO vo, DrugOrderDTO drugOrderDTO) {
        MerchantConfigEntity merchantConfigEntity = merchantConfigMapper.queryByOrganCodeAndMerchantTypeAndStoreId(1, vo.getStoreId(), drugOrderDTO.getPresOrgan());
        if (merchantConfigEntity == null) {
            log.error("商户号信息表【mos_merchant_config】中没有药房id【drug_store_id】为【" + vo.getStoreId() + "】的配置数据，请先配置！");
            throw new BusinessException("未配置药房信息，请联系管理员处理");
        }
        String orderSeq = GenSeqUtils.genOrderSeq("");
        //初始化订单
        DrugOrderEntity orderEntity = new DrugOrderEntity();
        orderEntity.setxId(GenSeqUtils.getUniqueNo());
        orderEntity.setOrderType(vo.getOrderType());
        orderEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        orderEntity.setMainId(drugOrderDTO.getMainId());
        orderEntity.setMerchantId(merchantConfigEntity.getMerchantSeq());
        orderEntity.setOrderSeq(orderSeq);
        orderEntity.setOrderAmount(drugOrderDTO.getPrice());
        orderEntity.setTotalDrugAmount(drugOrderDTO.getDrugTotalAmount());
        orderEntity.setBizSysSeq(merchantConfigEntity.getBizSysSeq());
        orderEntity.setOrganCode(drugOrderDTO.getPresOrgan());
        orderEntity.setStatus(OrderStatusEnum.TOPAY.getValue());
        orderEntity.setPayMethod(vo.getPayMethod());
        orderEntity.setChannelCode(vo.getPayChannel());
        orderEntity.setOrderSource(vo.getOrderSource());
        orderEntity.setUserId(vo.getPatientUserId());
        // The repurchase date is optional; it is parsed only when the e-commerce sub-request
        // carries a non-blank string.
        if (Objects.nonNull(vo.getCommerceCreateMainVO())
                && StringUtils.isNotBlank(vo.getCommerceCreateMainVO().getNextBuyTimeString())) {
            Date nextBuy = null;
            try {
                //复购日期在今天之前时不予设置
                nextBuy = DateUtils.parseDate(vo.getCommerceCreateMainVO().getNextBuyTimeString(), "yyyy-MM-dd");
                if (nextBuy.before(new Date())) {
                    throw new BusinessException("复购日期格式有误");
                }
                nextBuy = DateUtils.addHours(nextBuy, 9);
            } catch (ParseException e) {
                throw new BusinessException("复购日期格式有误");
            }
            orderEntity.setNextBuyTime(nextBuy);

        }
        // The order becomes invalid 30 minutes after creation, the same window as the Redis cart
        // expiry and the no-pay message.
        orderEntity.setInvalidTime(DateUtils.addMinutes(new Date(), 30));
        drugOrderMapper.insert(orderEntity);
        // The caller uses this entity's id to build the Redis cart key and the no-pay message.
        return orderEntity;
    }

    /**
     * Refreshes an existing drug order for a new payment attempt with a newly generated order
     * sequence, the merchant for the store now requested, and the new amounts, pay method, channel
     * and user. It leaves status, invalidTime and nextBuyTime as they were. Merchant lookup uses
     * the order's stored organ code rather than the DTO's.
     */
    private void updateDrugOrderEntity(DrugPayReqVO drugPayReqVO, DrugOrderEntity drugOrderEntity, DrugMainEntity drugMainEntity, DrugOrderDTO drugOrderDTO) {
        MerchantConfigEntity merchantConfigEntity = merchantConfigMapper.queryByOrganCodeAndMerchantTypeAndStoreId(1, drugPayReqVO.getStoreId(), drugOrderEntity.getOrganCode());
        drugOrderEntity.setOrderSeq(GenSeqUtils.genOrderSeq(""));
        drugOrderEntity.setMerchantId(merchantConfigEntity.getMerchantSeq());
        drugOrderEntity.setBizSysSeq(merchantConfigEntity.getBizSysSeq());
        drugOrderEntity.setPayMethod(drugPayReqVO.getPayMethod());
        drugOrderEntity.setTotalDrugAmount(drugOrderDTO.getDrugTotalAmount());
        drugOrderEntity.setOrderAmount(drugOrderDTO.getPrice());
        // The creation time is reset to now on each resubmission, alongside the update time.
        drugOrderEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugOrderEntity.setOrderType(drugPayReqVO.getOrderType());
        drugOrderEntity.setChannelCode(drugPayReqVO.getPayChannel());
        drugOrderEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugOrderEntity.setUserId(drugPayReqVO.getPatientUserId());
        drugOrderMapper.updateByPrimaryKeySelective(drugOrderEntity);
    }

    /**
     * Mirrors insertLogisticsOrderInfo but keeps the row's order sequence, merchant, status,
     * hospital and biz-system sequence. Unlike the insert, it takes the channel code and app code
     * from the top-level request rather than the logistics sub-request.
     */
    private void updateLogisticsOrderInfo(DrugPayReqVO vo, HospitalConfigEntity configEntity) {
        // Re-read by main id here; createTradeOrder has already confirmed a row exists before
        // calling.
        DrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = drugLogisticsOrderMapper.selectByMainId(vo.getMainId());
        if (vo.getLogisticsPayReqVO().getDistributionType() == null) {
            vo.getLogisticsPayReqVO().setDistributionType(DistributionTypeEnum.CITY_EXPRESS.getValue());
        }
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
        mosDrugLogisticsOrderEntity.setPayAmount(vo.getLogisticsPayReqVO().getExtra());
        mosDrugLogisticsOrderEntity.setChannelCode(vo.getPayChannel());
        mosDrugLogisticsOrderEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
        if (StringUtils.isBlank(vo.getLogisticsPayReqVO().getDeliveryStoreId())) {
            // Same basis-amount formula as the insert, for example 15.00 minus 3.00 minus 2.00
            // gives 10.00, and it is applied only when no delivery store is given.
            mosDrugLogisticsOrderEntity.setLogisticsBasisAmount(vo.getLogisticsPayReqVO().getExtra().subtract(configEntity.getOverweightAmount()).subtract(configEntity.getPackStandardMoney()));
            mosDrugLogisticsOrderEntity.setOverweightAmount(configEntity.getOverweightAmount());
            mosDrugLogisticsOrderEntity.setPackageAmout(configEntity.getPackStandardMoney());
        }
        mosDrugLogisticsOrderEntity.setInvoiceNum(vo.getLogisticsPayReqVO().getInvoiceNum());
        mosDrugLogisticsOrderEntity.setInvoiceTitle(vo.getLogisticsPayReqVO().getInvoiceTitle());
        mosDrugLogisticsOrderEntity.setDestProvince(vo.getLogisticsPayReqVO().getDestProvince());
        mosDrugLogisticsOrderEntity.setDestCity(vo.getLogisticsPayReqVO().getDestCity());
        mosDrugLogisticsOrderEntity.setDestDistrict(vo.getLogisticsPayReqVO().getDestDistrict());
        mosDrugLogisticsOrderEntity.setDestDetailAddress(vo.getLogisticsPayReqVO().getDestAddress());
        mosDrugLogisticsOrderEntity.setDestAddress(vo.getLogisticsPayReqVO().getDestProvince() + vo.getLogisticsPayReqVO().getDestCity() + vo.getLogisticsPayReqVO().getDestDistrict() + vo.getLogisticsPayReqVO().getDestAddress());
        mosDrugLogisticsOrderEntity.setDestAddressId(vo.getLogisticsPayReqVO().getDestAddressId());
        mosDrugLogisticsOrderEntity.setDestLatitude(vo.getLogisticsPayReqVO().getLatitude());
        mosDrugLogisticsOrderEntity.setDestLongitude(vo.getLogisticsPayReqVO().getLongitude());
        mosDrugLogisticsOrderEntity.setDestName(vo.getLogisticsPayReqVO().getDestName());
        mosDrugLogisticsOrderEntity.setDestPhone(vo.getLogisticsPayReqVO().getDestPhone());
        mosDrugLogisticsOrderEntity.setAppCode(vo.getAppCode());
        mosDrugLogisticsOrderEntity.setDepositumInfo("药品");
        // 快递配送
        if (StringUtils.isBlank(vo.getLogisticsPayReqVO().getDeliveryStoreId())) {
            // 配送方式：快递
            mosDrugLogisticsOrderEntity.setExpressType(vo.getLogisticsPayReqVO().getExpressType() == null ? 1 : vo.getLogisticsPayReqVO().getExpressType());
            // 运费支付方式
            mosDrugLogisticsOrderEntity.setLogisticsPayMethod(Integer.valueOf(vo.getLogisticsPayReqVO().getLogisticsPayeMthod()));
            mosDrugLogisticsOrderEntity.setPackStandardMoney(configEntity.getPackStandardMoney().toString());
            mosDrugLogisticsOrderEntity.setMonthlyCard(configEntity.getMonthlyCard());
            mosDrugLogisticsOrderEntity.setSrcProvince(configEntity.getProvince());
            mosDrugLogisticsOrderEntity.setSrcCity(configEntity.getCity());
            mosDrugLogisticsOrderEntity.setSrcDistrict(configEntity.getDistrict());
            mosDrugLogisticsOrderEntity.setSrcDetailAddress(configEntity.getDetailAddress());
            mosDrugLogisticsOrderEntity.setSrcAddress(configEntity.getProvince() + configEntity.getCity() + configEntity.getDistrict() + configEntity.getDetailAddress());
            mosDrugLogisticsOrderEntity.setSrcName(configEntity.getName());
            mosDrugLogisticsOrderEntity.setSrcPhone(configEntity.getPhone());

            // Recomputed on every update, so a changed destination address also changes the stored
            // distance.
            Double deliveryDistance = DistanceUtil.distance(Double.parseDouble(configEntity.getLatitude()), Double.parseDouble(configEntity.getLongitude()), Double.parseDouble(vo.getLogisticsPayReqVO().getLatitude()), Double.parseDouble(vo.getLogisticsPayReqVO().getLongitude()));
            mosDrugLogisticsOrderEntity.setDestDeliveryDistance(deliveryDistance.toString());
        } else {
            // 门店自提/配送
            String deliveryStoreId = vo.getLogisticsPayReqVO().getDeliveryStoreId();
            if (StringUtils.isNotBlank(deliveryStoreId)) {
                DrugStoreEntity drugstoreEntity = drugstoreService.queryById(deliveryStoreId);
                mosDrugLogisticsOrderEntity.setSrcAddress(drugstoreEntity.getDetailAddress());
                mosDrugLogisticsOrderEntity.setSrcPhone(drugstoreEntity.getStoreTelephone());
                mosDrugLogisticsOrderEntity.setSrcName(drugstoreEntity.getStoreName());
                mosDrugLogisticsOrderEntity.setDeliveryStoreId(deliveryStoreId);
            }
        }

        if (DrugTypeEnum.CM.getValue().equals(vo.getLogisticsPayReqVO().getPresType())) {
            mosDrugLogisticsOrderEntity.setProductCode("CHINESE_HERBAL");
        } else {
            mosDrugLogisticsOrderEntity.setProductCode("OTHER");
        }
        mosDrugLogisticsOrderEntity.setLogisticsName(vo.getLogisticsPayReqVO().getLogisticsType());
        mosDrugLogisticsOrderEntity.setRemark("患者姓名：" + drugMainEntity.getPatientName());

        log.info("======>物流支付更新信息:{}", JSON.toJSONString(mosDrugLogisticsOrderEntity));

        // Written once, after every field change above, so a parse failure in the distance step
        // leaves the row untouched.
        drugLogisticsOrderMapper.updateByPrimaryKeySelective(mosDrugLogisticsOrderEntity);
    }

    /**
     * Applies a successful payment. E-commerce store orders first clear the paid cart items and
     * schedule a repurchase reminder. A DRUG_ORDER main record then becomes TO_TAKE, and every
     * other order type becomes a paid courier order in DEPLOYING whose logistics order is also
     * marked PAID. In both paths the drug order row is updated before any notification is sent.
     */
    @Override
    public BaseResponse<String> orderNotify(PayNotifyReqVO payNotifyReqVO, DrugOrderEntity drugOrderEntity, DrugMainEntity drugMainEntity) {
        if (OrderResourceTypeEnum.E_COMMERCE_STORE_ORDER.getValue().equals(drugOrderEntity.getOrderSource())) {
            // Rebuilds the exact key written by createTradeOrder; a key that has expired or was
            // never set simply skips the cart cleanup.
            Object value = redisUtil.get("CFLZ:ORDER:COMMERCE_SHOPPING_CART_" + drugMainEntity.getxId() + drugOrderEntity.getxId());
            if (Objects.nonNull(value) && StringUtils.isNotBlank(value.toString())) {
                List<CommerceCreateMainDrugListVO> drugListVOS = JSON.parseArray(value.toString(), CommerceCreateMainDrugListVO.class);
                if (CollectionUtils.isNotEmpty(drugListVOS)) {
                    // Passes the patient login phone, the store and the drug ids from the cached
                    // list to the cart service so those items can be handled after payment.
                    shoppingCartService.afterPayment(new AfterPaymentVO(
                            drugMainEntity.getPatientLoginPhone(), drugMainEntity.getStoreId(),
                            drugListVOS.parallelStream().map(CommerceCreateMainDrugListVO::getDrugId).collect(Collectors.toList())));
                    // The key is deleted only after a non-empty list was handed on; an empty or
                    // blank value leaves it to expire.
                    redisUtil.del("CFLZ:ORDER:COMMERCE_SHOPPING_CART_" + drugMainEntity.getxId() + drugOrderEntity.getxId());
                }
            }
            if (Objects.nonNull(drugOrderEntity.getNextBuyTime())) {
                try {
                    // The delay is in whole seconds from now to the repurchase time, so a time 72
                    // hours ahead gives 259200. Past times give zero or less and no reminder, and
                    // any exception is logged without stopping the notification.
                    long time = (drugOrderEntity.getNextBuyTime().getTime() - new Date().getTime()) / 1000;
                    if (time > 0) {
                        RabbitMqUtils.commerceNextPayRemind(rabbitTemplate, drugOrderEntity.getxId(), time);
                    }
                } catch (Exception exception) {
                    log.error("复购时间有异常,{}", drugOrderEntity.getxId());
                }
            }
        }
        //自取订单支付成功
        if (OrderTypeEnum.DRUG_ORDER.getValue().equals(drugMainEntity.getOrderType())) {
            // Sets PAID, the pay time and the trade numbers on the same entity object that was
            // passed in.
            drugOrderEntity = getPayNotifyDrugOrderEntity(drugOrderEntity, payNotifyReqVO);

            drugOrderService.update(drugOrderEntity);

            drugMainEntity.setOrderType(OrderTypeEnum.DRUG_ORDER.getValue());
            // TO_TAKE is saved before the async work starts, so the status pushes below report a
            // state that is already stored.
            drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
            drugMainService.update(drugMainEntity);

            threadPoolExecutor.execute(() -> {
                //定制化提醒发送取药码
                if (HospitalNamePinYinEnum.NCDXDEFSYY.getValue().equals(drugMainEntity.getHospitalNameFirstLetter())) {
                    DrugStoreEntity drugstoreEntity = mosDrugstoreMapper.queryById(drugMainEntity.getStoreId());
                    // 根据机构查询短信配置模板编号

                    UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");

                    // The SMS sign code sits at signCode.patientCode inside the JSON held in the
                    // organ's SMS client config.
                    String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");

                    Map patientMap = new HashMap<>(3);
                    patientMap.put("fetchMedicalCode", drugMainEntity.getFetchMedicalCode());
                    patientMap.put("storeName", drugstoreEntity.getStoreName());
                    patientMap.put("phone", "400-000-0000");
                    pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(), signCode, "ndefy-qym", drugMainEntity.getPatientPhone(), patientMap);
                    sendNewOrderGoEasy(drugMainEntity);

                }
                // Runs for every pickup order after the optional SMS, pushing the TO_TAKE status
                // and then the order details for this main id.
                drugMainManage.sendPresStatusByMainId(drugMainEntity.getxId(), DrugMainStatusEnum.TO_TAKE.getValue());
                drugMainManage.sendOrderInfoByMainId(drugMainEntity.getxId());
            });

            // Pickup orders return here and never touch logistics rows.
            return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
        }
        // Every order type other than DRUG_ORDER reaches this point, and its main record is forced
        // to COURIER_ORDER whatever type it had.
        drugOrderEntity = getPayNotifyDrugOrderEntity(drugOrderEntity, payNotifyReqVO);
        drugOrderService.update(drugOrderEntity);
        drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOYING.getValue());
        drugMainEntity.setOrderType(OrderTypeEnum.COURIER_ORDER.getValue());
        drugMainService.update(drugMainEntity);

        // The logistics order is found through the link row written by insertLogisticsOrderInfo,
        // not by main id.
        DrugLogisticsOrderRegEntity mosDrugLogisticsOrderRegEntity = mosDrugLogisticsOrderRegMapper.getByMainId1(drugMainEntity.getxId());
        DrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = drugLogisticsOrderMapper.selectByPrimaryKey(mosDrugLogisticsOrderRegEntity.getLogisticsOrderId());
        log.info("物流订单信息->{}", Objects.toString(mosDrugLogisticsOrderEntity, null));
        // A missing logistics order still returns success, because the drug order and main record
        // have already been saved as paid.
        if (mosDrugLogisticsOrderEntity == null) {
            return BaseResponse.success("SUCCESS");
        }

        // A repeated notification finds the logistics order already PAID and returns before the
        // WeChat push and async messages, although the drug order update above runs again.
        if (OrderStatusEnum.PAID.getValue().equals(mosDrugLogisticsOrderEntity.getOrderStatus())) {
            return BaseResponse.success("SUCCESS");
        }
        // The logistics order stores the same trade numbers and pay time as the drug order, and
        // its pay method is set from the notification's pay channel.
        mosDrugLogisticsOrderEntity.setBankTradeNo(payNotifyReqVO.getTradeNo());
        mosDrugLogisticsOrderEntity.setOrderStatus(OrderStatusEnum.PAID.getValue());
        mosDrugLogisticsOrderEntity.setDealSeq(payNotifyReqVO.getDealTradeNo());
        mosDrugLogisticsOrderEntity.setBizSysSeq(payNotifyReqVO.getServiceCode());
        mosDrugLogisticsOrderEntity.setPayTime(payNotifyReqVO.getPayTime());
        mosDrugLogisticsOrderEntity.setPayMethod(payNotifyReqVO.getPayChannel());
        drugLogisticsOrderMapper.updateByPrimaryKeySelective(mosDrugLogisticsOrderEntity);

        // Runs synchronously on the caller's thread; the organ id must parse as an integer,
        // otherwise Integer.valueOf throws.
        dynamicInvokePlatformServer.adapterConfig(DynamicServerTypeEnum.DOCKING_WE_CHAT_PUSH,
                Integer.valueOf(drugMainEntity.getOrganId()),
                new WeChatPushDoctorRemindVO(drugMainEntity.getxId(), PushWeChatMessageActionTypeEnum.MAIN_LOGISTICS_ORDER_PAY_SUCCESS.name())
        );
        // After the payment is stored, it pushes DEPLOYING, the order details and the shipment
        // info for this main id.
        threadPoolExecutor.execute(() -> {
            sendNewOrderGoEasy(drugMainEntity);
            drugMainManage.sendPresStatusByMainId(drugMainEntity.getxId(), DrugMainStatusEnum.DEPLOYING.getValue());
            drugMainManage.sendOrderInfoByMainId(drugMainEntity.getxId());
            drugMainManage.sendEmsInfo(drugMainEntity.getxId());
        });
        return BaseResponse.success("SUCCESS");
    }

    private void sendNewOrderGoEasy(DrugMainEntity drugMainEntity) {
        if (Objects.isNull(drugMainEntity)) {
            return;
        }
    }

    /**
     * Mutates and returns the same entity. payAmount takes the notification's total, and
     * selfAmount and wxAmount both copy it, so a total of 58.00 sets all three to 58.00. mchId is
     * cleared to an empty string.
     */
    private DrugOrderEntity getPayNotifyDrugOrderEntity(DrugOrderEntity drugOrderEntity, PayNotifyReqVO payNotifyReqVO) {
        drugOrderEntity.setStatus(OrderStatusEnum.PAID.getValue());
        drugOrderEntity.setPayTime(payNotifyReqVO.getPayTime());
        drugOrderEntity.setDealSeq(payNotifyReqVO.getDealTradeNo());
        drugOrderEntity.setBankTradeNo(payNotifyReqVO.getTradeNo());
        drugOrderEntity.setMchId("");
        drugOrderEntity.setPayAmount(payNotifyReqVO.getTotalAmount());
        drugOrderEntity.setSelfAmount(drugOrderEntity.getPayAmount());
        drugOrderEntity.setWxAmount(drugOrderEntity.getPayAmount());
        return drugOrderEntity;
    }


    /**
     * Starts a refund for the paid drug order of a main record: calls the refund server first, and
     * only when it reports success marks the drug order REFUNDING. It then saves a REFUNDING bill
     * copy, marks a paid logistics order REFUNDING and records a refund remark. It returns an
     * error, and writes nothing, when no paid order exists or the refund server refuses.
     */
    @Override
    public BaseResponse<String> applyRefundSecond(BaseOperationDto dto, DrugMainEntity drugMainEntity) {
        // The order is looked up with the PAID status as a query condition.
        DrugOrderEntity drugOrderEntity = drugOrderMapper.queryByMainIdAndOrderStatus(dto.getMainId(), OrderStatusEnum.PAID.getValue());
        if (drugOrderEntity != null) {
            if (OrderStatusEnum.REFUNDING.getValue().equals(drugOrderEntity.getStatus())
                    || OrderStatusEnum.REFUNDED.getValue().equals(drugOrderEntity.getStatus())) {
                return BaseResponse.success("此订单正在退款中或已退款，请勿重复操作！");
            }
            // Fetched before the refund call but changed only after it succeeds, and only if a
            // paid logistics order exists for the main id.
            DrugLogisticsOrderEntity logisticsOrderEntity = drugLogisticsOrderMapper.selectByMainIdAndStatus(dto.getMainId(), OrderStatusEnum.PAID.getValue());

            //此处申请退款
            RefundReqVO refundReqVO = new RefundReqVO();
            refundReqVO.setOrderSeq(drugOrderEntity.getOrderSeq());
            refundReqVO.setDealSeq(drugOrderEntity.getDealSeq());
            refundReqVO.setMerchantId(drugOrderEntity.getMerchantId());
            refundReqVO.setPayMethod(drugOrderEntity.getPayMethod());
            // The refund request carries the full amount recorded as paid; no partial amount is
            // sent.
            refundReqVO.setPayAmount(drugOrderEntity.getPayAmount());
            refundReqVO.setMerchantType(MerchantTypeEnum.DRUG.getValue());
            RefundResVo refundResVo = orderPayManage.applyRefundServer(refundReqVO);
            // A refused refund returns the server's message with nothing changed locally.
            if (!refundResVo.isFlag()) {
                return BaseResponse.error("药品退款" + refundResVo.getMsg());
            }
            drugOrderEntity.setStatus(OrderStatusEnum.REFUNDING.getValue());
            drugOrderMapper.updateByPrimaryKeySelective(drugOrderEntity);
            //账单进行退账
            ServicePayBillEntity servicePayBillEntity = servicePayBillService.selectByOutTradeNoAndStatus(drugOrderEntity.getOrderSeq(), PayBillOrderStatusEnum.PAID.getValue());
            servicePayBillEntity.setStatus(PayBillOrderStatusEnum.REFUNDING.getValue());
            servicePayBillEntity.setId(null);
            servicePayBillEntity.setWorkServiceCode("yyy");
            log.info("申请退款保存账单信息:{}", JSON.toJSONString(servicePayBillEntity));
            servicePayBillService.save(servicePayBillEntity);
            //物流退款
            if (Objects.nonNull(logisticsOrderEntity)) {
                logisticsOrderEntity.setOrderStatus(OrderStatusEnum.REFUNDING.getValue());
                drugLogisticsOrderMapper.updateByPrimaryKeySelective(logisticsOrderEntity);
            }

            // The refund reason and operator from the request are stored as a REFUND remark with a
            // new unique id.
            DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
            drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
            drugRemarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            drugRemarkEntity.setRemarkContent(dto.getContent());
            drugRemarkEntity.setMainId(dto.getMainId());
            drugRemarkEntity.setRemarkType(RemarkTypeEnum.REFUND.getValue());
            drugRemarkEntity.setRemarkUser(dto.getOperationUser());
            drugRemarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            drugRemarkMapper.insert(drugRemarkEntity);
        } else {
            return BaseResponse.error("未查询到已支付的药品订单，无法退款");
        }
        // Runs only after every local write has succeeded, because each failure path returns
        // earlier.
        dynamicInvokePlatformServer.adapterConfig(DynamicServerTypeEnum.DOCKING_WE_CHAT_PUSH,
                Integer.valueOf(drugMainEntity.getOrganId()),
                new WeChatPushDoctorRemindVO(drugMainEntity.getxId(), PushWeChatMessageActionTypeEnum.MAIN_LOGISTICS_ORDER_REFUND_SUCCESS.name())
        );
        // The SMS is sent on a pool thread; exceptions there are logged and rethrown on that
        // thread, so they never reach this method's caller.
        threadPoolExecutor.execute(() -> {
            try {
                Map<String, Object> param = new HashMap<>();
                param.put("doctorName", drugMainEntity.getPresDoctorName());
                // 根据机构查询短信配置模板编号
                UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
                // Same sign-code path as the pickup SMS: signCode.patientCode inside the organ's
                // SMS client config JSON.
                String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(), signCode, "yyy-hzsqtk", drugMainEntity.getPatientPhone(), param);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                throw new BusinessException(e.getMessage());
            }
        });

        return BaseResponse.success();
    }

    /**
     * Records the refund callback on the logistics order only: a row found by main id is set to
     * REFUNDED with the callback's refund time, whatever its current status, and no row means
     * nothing happens. The drug order is not changed here.
     */
    @Override
    public void refundNotify(DrugMainEntity drugMainEntity, RefundCallBackReqVo refundNotifyReqVO) {
        log.info("=======进去通用版物流回调");
        DrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = drugLogisticsOrderMapper.selectByMainId(drugMainEntity.getxId());
        log.info("======>物流退款回调---订单信息{}", JSON.toJSONString(mosDrugLogisticsOrderEntity));
        if (mosDrugLogisticsOrderEntity != null) {
            mosDrugLogisticsOrderEntity.setOrderStatus(OrderStatusEnum.REFUNDED.getValue());
            mosDrugLogisticsOrderEntity.setRefundTime(refundNotifyReqVO.getRefundTime());
            drugLogisticsOrderMapper.updateByPrimaryKeySelective(mosDrugLogisticsOrderEntity);
        }
    }
}
