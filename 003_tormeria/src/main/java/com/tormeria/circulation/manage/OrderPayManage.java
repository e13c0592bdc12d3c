/*
 * Runs the payment life cycle of prescription drug orders against an external pay service: it
 * creates prepay orders, checks and records pay notifications, requests refunds and handles refund
 * callbacks. Each outgoing request is a DTO signed with the apply key of a merchant config, found
 * by merchant type, store id and organ code, then posted as JSON; success means the response's
 * code field equals ReturnCodeEnum.SUCCEED. Pay notifications and refunds started through
 * applyRefund leave ServicePayBillEntity rows keyed by the order sequence, whose status moves from
 * PAID to REFUNDING and then to REFUNDED or REFUNDED_FAIL. After a confirmed payment or refund,
 * the order and prescription are updated, a per-hospital PresRoamProcessService strategy runs, and
 * invoice, logistics and store calls go out through DynamicInvokePlatformServer.
 */
package com.tormeria.circulation.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.abstracts.DynamicInvokePlatformServer;
import com.tormeria.circulation.common.enums.AuditStatusEnum;
import com.tormeria.circulation.common.enums.DrugMainStatusEnum;
import com.tormeria.circulation.common.enums.DynamicMethodTypeEnum;
import com.tormeria.circulation.common.enums.MLDrugMainOptionEnum;
import com.tormeria.circulation.common.enums.MerchantTypeEnum;
import com.tormeria.circulation.common.enums.OrderStatusEnum;
import com.tormeria.circulation.common.enums.OrderTypeEnum;
import com.tormeria.circulation.common.enums.PayBillOrderStatusEnum;
import com.tormeria.circulation.common.enums.PayChannelEnum;
import com.tormeria.circulation.common.enums.PayStatusEnum;
import com.tormeria.circulation.common.enums.RemarkTypeEnum;
import com.tormeria.circulation.common.enums.ReturnCodeEnum;
import com.tormeria.circulation.config.NodeConfig;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.factory.PresRoamProcessStrategyFactory;
import com.tormeria.circulation.mapper.MerchantConfigMapper;
import com.tormeria.circulation.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.circulation.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.pojo.entity.DrugDetailEntity;
import com.tormeria.circulation.pojo.entity.DrugLogisticsOrderEntity;
import com.tormeria.circulation.pojo.entity.DrugLogisticsOrderRegEntity;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugOrderEntity;
import com.tormeria.circulation.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.circulation.pojo.entity.DrugRemarkEntity;
import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.circulation.pojo.entity.MerchantConfigEntity;
import com.tormeria.circulation.pojo.entity.ServicePayBillEntity;
import com.tormeria.circulation.pojo.entity.UserAddressEntity;
import com.tormeria.circulation.service.DrugDetailService;
import com.tormeria.circulation.service.IMLPushMainService;
import com.tormeria.circulation.service.MerchantConfigService;
import com.tormeria.circulation.service.MosDrugMainService;
import com.tormeria.circulation.service.MosDrugOrderService;
import com.tormeria.circulation.service.MosDrugRemarkService;
import com.tormeria.circulation.service.PresRoamProcessRegService;
import com.tormeria.circulation.service.PresRoamProcessService;
import com.tormeria.circulation.service.ServicePayBillService;
import com.tormeria.circulation.service.UserAddressService;
import com.tormeria.circulation.utils.BigDecimalUtil;
import com.tormeria.circulation.utils.DateUtils;
import com.tormeria.circulation.utils.GenSeqUtils;
import com.tormeria.circulation.utils.HanyuPinyinUtil;
import com.tormeria.circulation.utils.HttpUtils;
import com.tormeria.circulation.utils.medicalcloud.AppCodeUtil;
import com.tormeria.circulation.utils.medicalcloud.SignUtil;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.BaseOperationDto;
import com.tormeria.medicalcloud.pojo.dto.pay.ApplyRefundReq;
import com.tormeria.medicalcloud.pojo.dto.pay.CreateOrderDto;
import com.tormeria.medicalcloud.pojo.dto.pay.PayOrderDtoReq;
import com.tormeria.medicalcloud.pojo.vo.ReconciliationVO;
import com.tormeria.medicalcloud.pojo.vo.pay.PayNotifyReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.PayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundCallBackReqVo;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundResVo;
import com.tormeria.ml.pojo.vo.MLUpdateOrderMainStatusVO;
import com.tormeria.ml.pojo.vo.MLUpdateSynchronizationMainStatusVO;
import com.tormeria.three.zkhouse.pojo.vo.DockingLogisticsRequestVO;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description 支付接口
 **/
@Service
public class OrderPayManage {

    private static final Logger log = LoggerFactory.getLogger(OrderPayManage.class);

    @Autowired
    private MosDrugOrderService drugOrderService;

    @Autowired
    private MosDrugMainService drugMainService;

    /**
     * Reads the prescription main row directly in applyRefundServer, where the store id of the
     * paying merchant is needed.
     */
    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private MerchantConfigService merchantConfigService;

    @Autowired
    private UserAddressService userAddressService;

    @Autowired
    private DrugDetailService drugDetailService;

    /**
     * Supplies this node's public address and app code, used to build the notify URLs given to the
     * pay service, and the pay service's base URL.
     */
    @Autowired
    private NodeConfig nodeConfig;

    @Autowired
    private MosDrugRemarkService mosDrugRemarkService;

    @Autowired
    private PresRoamProcessRegService presRoamProcessRegService;

    @Autowired
    private ServicePayBillService servicePayBillService;

    /**
     * Used only to find the apply key for refund callbacks, by the apply id that the callback
     * itself carries.
     */
    @Autowired
    private MerchantConfigMapper merchantConfigMapper;

    @Autowired
    private IMLPushMainService imlPushMainService;

    @Autowired
    private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;

    @Autowired
    private MosDrugLogisticsOrderRegMapper mosDrugLogisticsOrderRegMapper;

    /**
     * Dispatches follow-up work by a DynamicMethodTypeEnum name and the organ id parsed as an
     * Integer, so organId must hold a numeric string.
     */
    @Autowired
    private DynamicInvokePlatformServer dynamicInvokePlatformServer;

    /**
     * Runs the status pushes after a refund callback on a pool thread, so the callback response
     * does not wait for them.
     */
    @Autowired
    private ThreadPoolTaskExecutor threadPoolExecutor;
    @Autowired
    private DrugMainManage drugMainManage;

    /**
     * 完善订单支付信息
     *
     * @param drugPrescriptionEntity
     * @param drugOrderEntity
     * @param payOrderDtoReq
     * @param drugstoreEntity
     */
    private void improveOrder(DrugPrescriptionEntity drugPrescriptionEntity, DrugOrderEntity drugOrderEntity,
                              PayOrderDtoReq payOrderDtoReq, DrugStoreEntity drugstoreEntity) {
        // The amount is built up from zero: prescription price, plus the store's service fee, plus
        // the courier price for delivery orders. For example, price 50.00, fee 5 and courier 8.00
        // give 63.00; with no store, only the 50.00 price is charged. The shipping type must be
        // non-null because equals is called on it.
        BigDecimal totalPrice = BigDecimal.ZERO;
        drugOrderEntity.setPayMethod(payOrderDtoReq.getPayMethod());
        drugOrderEntity.setChannelCode(payOrderDtoReq.getPayChannel());
        //处方订单
        if (drugstoreEntity != null) {
            totalPrice = totalPrice.add(drugPrescriptionEntity.getPrice())
                    .add(BigDecimalUtil.getPriceByString(drugstoreEntity.getServiceFee()));
            //判断是配送还是自提
            boolean expressMedicine = payOrderDtoReq.getShippingType().equals(OrderTypeEnum.COURIER_ORDER.getValue());
            if (expressMedicine) {
                // The address row is looked up by the request's main id, and its courier price is
                // added only when the shipping type is COURIER_ORDER.
                UserAddressEntity userAddressEntity = userAddressService.queryById(payOrderDtoReq.getMainId());
                totalPrice = totalPrice.add(userAddressEntity.getCourierPrice());
            }
            List<DrugDetailEntity> list = drugDetailService.listByMainId(payOrderDtoReq.getMainId());
            //把药品详情的门店id同步过来
            for (DrugDetailEntity drugDetailEntity : list) {
                // Every drug detail of the prescription is given the chosen store id, with one
                // update call for each row.
                drugDetailEntity.setStoreId(payOrderDtoReq.getDrugStoreId());
                drugDetailService.updateById(drugDetailEntity);
            }
        } else {
            totalPrice = totalPrice.add(drugPrescriptionEntity.getPrice());
        }
        drugOrderEntity.setPayAmount(totalPrice);
    }


    /**
     * 订单回调处理
     *
     * @param payNotifyReqVO
     * @param drugOrderEntity
     * @param drugMainEntity
     */
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> orderNotify(PayNotifyReqVO payNotifyReqVO, DrugOrderEntity drugOrderEntity,
                                            DrugMainEntity drugMainEntity) {
        // The signature is checked before anything is stored, so a notification with a bad
        // signature leaves no bill. Because the method rolls back on any Exception, a failure in a
        // later step also undoes the saved bill and the strategy's changes.
        if (!checkPayNotifySign(payNotifyReqVO, drugMainEntity)) {
            return BaseResponse.error("验签未通过");
        }
        //保存订单支付回调账单信息
        savePayBill(payNotifyReqVO, drugOrderEntity, drugMainEntity);
        // The bill is saved first, so a failed payment still gets a PAID_FAIL bill. Only the exact
        // success code continues to the strategy and the follow-up calls.
        if (!PayStatusEnum.SUCCESS.getValue().equals(payNotifyReqVO.getResultCode())) {
            return BaseResponse.error(PayStatusEnum.FAIL.getValue());
        }
        // The process code comes from the prescribing organ code or from the hospital-name first
        // letters, and it picks the hospital-specific strategy that applies the payment to the
        // order.
        final String processCode =
                presRoamProcessRegService.getProcessCodeByAppCodeOrHospitalNameFirstLetter(drugMainEntity.getPresOrgan()
                        , drugMainEntity.getHospitalNameFirstLetter());
        // Invoice creation, the logistics push and the store status sync are dispatched after the
        // strategy has run, whatever its result holds. The strategy's own response is what the
        // caller gets back.
        PresRoamProcessService presRoamProcessService =
                PresRoamProcessStrategyFactory.getPresRoamProcessStrategy(processCode);

        //走支付回调流程
        BaseResponse<String> result = presRoamProcessService.orderNotify(payNotifyReqVO, drugOrderEntity,
                drugMainEntity);
        /*处方单生成电子发票*/
        dynamicInvokePlatformServer.adapterConfig(DynamicMethodTypeEnum.INVOICE_BY_YC_CREATE.name(),
                Integer.valueOf(drugMainEntity.getOrganId()), drugMainEntity.getxId());

        /*处方单支付完成向物流推送处方订单*/
        dynamicInvokePlatformServer.adapterConfig(DynamicMethodTypeEnum.LOGISTICS_ZK_PUSH_MAIN.name(),
                Integer.valueOf(drugMainEntity.getOrganId()), new DockingLogisticsRequestVO(drugOrderEntity.getxId(), drugMainEntity.getStoreId()));
        //主订单状态同步到门店
        dynamicInvokePlatformServer.adapterConfig(DynamicMethodTypeEnum.DRUG_STORE_PUSH_MAIN.name(),
                Integer.valueOf(drugMainEntity.getOrganId()), new MLUpdateSynchronizationMainStatusVO(drugMainEntity.getxId()));
        // 请求数据		同步信息给门店
        drugOrderService.syncPatientStore(drugMainEntity.getxId());
        return result;
    }

    /**
     * 支付回调验签
     *
     * @param payNotifyReqVO
     * @param drugMainEntity
     * @return
     */
    private boolean checkPayNotifySign(PayNotifyReqVO payNotifyReqVO, DrugMainEntity drugMainEntity) {
        // The key is looked up as a DRUG-type merchant for the prescription's store and organ. If
        // no config exists, the notification is rejected.
        MerchantConfigEntity merchantConfigEntity =
                merchantConfigService.queryByOrganCodeAndMerchantType(MerchantTypeEnum.DRUG.getValue(),
                        drugMainEntity.getStoreId(), drugMainEntity.getPresOrgan());
        if (Objects.isNull(merchantConfigEntity)) {
            return false;
        }
        // The notification's fields are flattened into a key/value map and checked against the
        // merchant's apply key.
        Map<String, String> keyAndValue = SignUtil.getKeyAndValue(payNotifyReqVO);
        return SignUtil.checkSign(keyAndValue, merchantConfigEntity.getApplyKey());
    }

    /**
     * 保存回调支付账单信息
     *
     * @param payNotifyReqVO
     * @param drugOrderEntity
     * @param drugMainEntity
     */
    private void savePayBill(PayNotifyReqVO payNotifyReqVO, DrugOrderEntity drugOrderEntity, DrugMainEntity drugMainEntity) {
        log.info("========payNotifyReqVO:{},drugOrderEntity:{},drugMainEntity:{}",
                JSON.toJSONString(payNotifyReqVO),
                JSON.toJSONString(drugOrderEntity),
                JSON.toJSONString(drugMainEntity));
        // The bill records the callback as the pay service reported it. Both the deal amount and
        // the order amount take the notified total amount.
        ServicePayBillEntity servicePayBillEntity = new ServicePayBillEntity();
        servicePayBillEntity.setAppCode(drugMainEntity.getPresOrgan());
        // The apply code starts empty and is replaced by the merchant sequence only when a DRUG
        // merchant config is found below.
        servicePayBillEntity.setApplyCode("");
        servicePayBillEntity.setDealAmount(payNotifyReqVO.getTotalAmount());
        servicePayBillEntity.setDealTradeNo(payNotifyReqVO.getDealTradeNo());
        servicePayBillEntity.setGoodsInfo("互联网诊疗-门诊费");
        servicePayBillEntity.setOrderAmount(payNotifyReqVO.getTotalAmount());
        servicePayBillEntity.setOrganId(drugMainEntity.getOrganId());
        // The order sequence becomes the out trade number, which is the key the refund paths use
        // later to find this bill by status.
        servicePayBillEntity.setOutTradeNo(drugOrderEntity.getOrderSeq());
        servicePayBillEntity.setPayChannel(payNotifyReqVO.getPayChannel());
        // The service code is the organ code, the upper-case pinyin initials of the organ name and
        // a fixed suffix, joined by underscores. For example, organ H01 with initials ABC gives
        // H01_ABC_yyy. createTradeServer uses the same format.
        String firstLettersUp = HanyuPinyinUtil.getFirstLettersUp(drugMainEntity.getPresOrganName());
        log.info("医院首字母大写:{}", firstLettersUp);
        servicePayBillEntity.setServiceCode(drugMainEntity.getPresOrgan() + "_" + firstLettersUp + "_" + "yyy");
        servicePayBillEntity.setOrganName(drugMainEntity.getPresOrganName());
        //获取支付商户号信息
        MerchantConfigEntity merchantConfigEntity =
                merchantConfigService.queryByOrganCodeAndMerchantType(MerchantTypeEnum.DRUG.getValue(),
                        drugMainEntity.getStoreId(), drugMainEntity.getPresOrgan());
        log.info("=====merchantConfigEntity:{}", JSON.toJSONString(merchantConfigEntity));
        if (Objects.nonNull(merchantConfigEntity)) {
            servicePayBillEntity.setApplyCode(merchantConfigEntity.getMerchantSeq());
        }
        // The result code is compared here ignoring case. Success marks the bill PAID and any
        // other code marks it PAID_FAIL, so each notification saves exactly one bill.
        if (payNotifyReqVO.getResultCode().equalsIgnoreCase(PayStatusEnum.SUCCESS.getValue())) {
            servicePayBillEntity.setTradeStatus(PayStatusEnum.SUCCESS.getValue());
            servicePayBillEntity.setStatus(PayBillOrderStatusEnum.PAID.getValue());
        } else {
            servicePayBillEntity.setStatus(PayBillOrderStatusEnum.PAID_FAIL.getValue());
            servicePayBillEntity.setTradeStatus(PayStatusEnum.FAIL.getValue());
        }
        servicePayBillEntity.setTradeNo(payNotifyReqVO.getTradeNo());
        servicePayBillEntity.setTradeTime(payNotifyReqVO.getPayTime());
        servicePayBillEntity.setWorkServiceCode("yyy");
        log.info("药品支付回调保存账单信息:{}", JSON.toJSONString(servicePayBillEntity));
        servicePayBillService.save(servicePayBillEntity);
    }


    /**
     * 申请退款
     *
     * @param baseOperationDto
     * @return
     */
    public BaseResponse<String> applyRefund(BaseOperationDto baseOperationDto) {
        // Only an order in PAID status is considered, and the prescription and order must both
        // exist before a refund is attempted.
        DrugMainEntity drugMainEntity = drugMainService.queryById(baseOperationDto.getMainId());
        DrugOrderEntity drugOrderEntity =
                drugOrderService.queryByMainIdAndOrderStatus(baseOperationDto.getMainId(), OrderStatusEnum.PAID.getValue());
        if (drugMainEntity == null || drugOrderEntity == null) {
            return BaseResponse.error("此处方不存在或未支付该处方！");
        }
        // Item statuses are compared as numbers, so any prescription at or beyond SENT is refused.
        if (drugMainEntity.getItemStatus() >= DrugMainStatusEnum.SENT.getValue()) {
            return BaseResponse.error("当前处方状态下不支持退款，请联系管理员！");
        }
        // A refund that is already running or finished returns a success response rather than an
        // error, so a repeated request does nothing.
        if (OrderStatusEnum.REFUNDING.getValue().equals(drugOrderEntity.getStatus())
                || OrderStatusEnum.REFUNDED.getValue().equals(drugOrderEntity.getStatus())) {
            return BaseResponse.success("此订单正在退款中或已退款，请勿重复操作！");
        }
        return applyPayServerFund(drugMainEntity, drugOrderEntity, baseOperationDto);
    }

    /**
     * 向支付平台申请退款
     *
     * @param drugMainEntity
     * @param drugOrderEntity
     * @param baseOperationDto
     * @return
     */
    private BaseResponse<String> applyPayServerFund(DrugMainEntity drugMainEntity,
                                                    DrugOrderEntity drugOrderEntity,
                                                    BaseOperationDto baseOperationDto) {
        // The refund request is filled from the stored paid order: order and deal sequences,
        // merchant id, pay method as the channel, and the paid total.
        ApplyRefundReq applyRefundReq = new ApplyRefundReq();
        applyRefundReq.setOutTradeNo(drugOrderEntity.getOrderSeq());
        applyRefundReq.setDealTradeNo(drugOrderEntity.getDealSeq());
        applyRefundReq.setMchCode(drugOrderEntity.getMerchantId());
        applyRefundReq.setPayChannel(drugOrderEntity.getPayMethod());
        applyRefundReq.setTotalAmount(drugOrderEntity.getPayAmount());
        // The drug details are only checked for presence; the refund amount does not depend on
        // them.
        List<DrugDetailEntity> drugDetailEntityList = this.drugDetailService.listByMainId(drugOrderEntity.getMainId());
        if (CollectionUtils.isEmpty(drugDetailEntityList)) {
            return BaseResponse.error("找不到药品详细信息!");
        }
        BigDecimal refundFee = BigDecimal.ZERO;
        // The whole paid amount is refunded, rounded half-up to two decimals. For example, 12.345
        // becomes 12.35.
        refundFee = drugOrderEntity.getPayAmount().setScale(2, RoundingMode.HALF_UP);
        applyRefundReq.setRefundAmount(refundFee);
        MerchantConfigEntity merchantConfigEntity =
                merchantConfigService.queryByOrganCodeAndMerchantType(MerchantTypeEnum.DRUG.getValue(),
                        drugMainEntity.getStoreId(), drugMainEntity.getPresOrgan());
        log.info("====merchantConfigEntity:{}", JSON.toJSONString(merchantConfigEntity));
        // The request is signed with the same DRUG-type merchant config that checkPayNotifySign
        // uses for this store and organ.
        applyRefundReq.setApplyCode(merchantConfigEntity.getMerchantSeq());
        applyRefundReq.setNonceStr(SignUtil.getNonceStr());
        // The notify URL is the node address plus a path with APP_CODE replaced by this node's app
        // code. For example, app code abc gives address +
        // /prescription/abc/api/order/pay/v1/refund.
        applyRefundReq.setRefundNotifyUrl(nodeConfig.getAddress() +
                "/prescription/APP_CODE/api/order/pay/v1/refund".replace("APP_CODE", nodeConfig.getAppCode()));
        // The signature covers every field set so far, so it must be computed last; any field
        // changed after this point would not match the sign.
        Map<String, String> paramMap = SignUtil.getKeyAndValue(applyRefundReq);
        String sign = SignUtil.createSign(paramMap, merchantConfigEntity.getApplyKey());
        applyRefundReq.setSign(sign);
        String url = new StringBuffer(nodeConfig.getPaySite()).append("/trade/refund").toString();
        log.info("请求退款的url是:{}======请求参数是:{}", url, JSON.toJSONString(applyRefundReq));
        try {
            String respStr =
                    HttpUtils.doPost(url, JSON.toJSONString(applyRefundReq), Consts.UTF_8.name(),
                            ContentType.APPLICATION_JSON.getMimeType());
            log.info("退款返回的信息是:{}",respStr);
            // Only a SUCCEED code changes local state. Any other code returns the pay service's
            // msg field as the error, and the order stays PAID.
            if (ReturnCodeEnum.SUCCEED.getValue().equals(JSON.parseObject(respStr).getString("code"))) {

                //将订单状态改为退款中
                drugOrderEntity.setStatus(OrderStatusEnum.REFUNDING.getValue());
                drugOrderService.update(drugOrderEntity);
                //往处方中添加备注为退款中，标识为退款类型备注
                DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
                // The operator's content is stored as a REFUND-type remark on the prescription,
                // with creation and update times set to now.
                drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
                drugRemarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                drugRemarkEntity.setRemarkContent(baseOperationDto.getContent());
                drugRemarkEntity.setMainId(baseOperationDto.getMainId());
                drugRemarkEntity.setRemarkType(RemarkTypeEnum.REFUND.getValue());
                drugRemarkEntity.setRemarkUser(baseOperationDto.getOprationUser());
                drugRemarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                mosDrugRemarkService.insert(drugRemarkEntity);

                // The PAID bill for this order is loaded and reused as the template of a REFUNDING
                // bill. Its id and trade time are cleared before saving, and refundNotify looks
                // this bill up by REFUNDING status.
                ServicePayBillEntity servicePayBillEntity =
                        servicePayBillService.selectByOutTradeNoAndStatus(drugOrderEntity.getOrderSeq(),
                                PayBillOrderStatusEnum.PAID.getValue());
                servicePayBillEntity.setTradeTime(null);
                servicePayBillEntity.setId(null);
                servicePayBillEntity.setWorkServiceCode("yyy");
                servicePayBillEntity.setStatus(PayBillOrderStatusEnum.REFUNDING.getValue());
                log.info("对账平台平账接口退款保存账单:{}",JSON.toJSONString(servicePayBillEntity));
                servicePayBillService.save(servicePayBillEntity);
                return BaseResponse.success("提交退款成功，正在进行微信退款..");
            }
            return BaseResponse.error(JSON.parseObject(respStr).getString("msg"));
        } catch (IOException e) {
            // A transport failure is logged and rethrown as a BusinessException, so the caller
            // gets no response object.
            log.error(e.getMessage(), e);
            throw new BusinessException("申请退款异常");
        }
    }

    /**
     * 退款回调
     *
     * @param refundNotifyReqVO
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> refundNotify(RefundCallBackReqVo refundNotifyReqVO) {
        // The signature is checked with the key of the apply id named in the callback, before any
        // lookup or logging of the payload.
        if (!checkApplyKey(refundNotifyReqVO)) {
            return BaseResponse.error("验签未通过");
        }
        log.info("进入了退款回调===>信息是:{}", JSONObject.toJSONString(refundNotifyReqVO));
        // The callback's out trade number is the local order sequence. An unknown order gets a
        // FAIL response and changes nothing.
        DrugOrderEntity drugOrderEntity = drugOrderService.queryByOrderSeq(refundNotifyReqVO.getOutTradeNo());
        if (Objects.isNull(drugOrderEntity)) {
            return BaseResponse.error(PayStatusEnum.FAIL.getValue());
        }
        //更新退款中账单的状态
        ServicePayBillEntity servicePayBillEntity =
                servicePayBillService.selectByOutTradeNoAndStatus(drugOrderEntity.getOrderSeq(),
                        PayBillOrderStatusEnum.REFUNDING.getValue());

        // Success is decided by the return code, compared ignoring case.
        boolean refundSuccess = PayStatusEnum.SUCCESS.getValue().equalsIgnoreCase(refundNotifyReqVO.getReturnCode());
        // The REFUNDING bill is settled on both outcomes: REFUNDED with a success trade status, or
        // REFUNDED_FAIL with a failure status, along with the refund number, time and amount. If
        // no such bill exists, this step is skipped and processing goes on.
        if (Objects.nonNull(servicePayBillEntity)) {
            if (refundSuccess) {
                servicePayBillEntity.setStatus(PayBillOrderStatusEnum.REFUNDED.getValue());
                servicePayBillEntity.setTradeStatus(PayStatusEnum.SUCCESS.getValue());
            } else {
                servicePayBillEntity.setStatus(PayBillOrderStatusEnum.REFUNDED_FAIL.getValue());
                servicePayBillEntity.setTradeStatus(PayStatusEnum.FAIL.getValue());
            }
            servicePayBillEntity.setRefundNo(refundNotifyReqVO.getRefundNo());
            servicePayBillEntity.setRefundTime(refundNotifyReqVO.getRefundTime());
            servicePayBillEntity.setRefundAmount(refundNotifyReqVO.getRefundMoney());
            // The out refund number is filled with the order's out trade number.
            servicePayBillEntity.setOutRefundNo(refundNotifyReqVO.getOutTradeNo());
            log.info("药品退款回调接口更新账单信息订单状态:{}", JSON.toJSONString(servicePayBillEntity));
            servicePayBillService.update(servicePayBillEntity);
        }
        // A failed refund returns after the bill update. The order is left as it was, which is
        // REFUNDING when the refund came through applyPayServerFund.
        if (!refundSuccess) {
            return BaseResponse.error(PayStatusEnum.FAIL.getValue());
        }
        // The order is marked REFUNDED with the pay service's refund time before the prescription
        // is changed, all within one transaction.
        drugOrderEntity.setStatus(OrderStatusEnum.REFUNDED.getValue());
        drugOrderEntity.setRefundTime(refundNotifyReqVO.getRefundTime());
        drugOrderService.update(drugOrderEntity);
        // The prescription must exist here, because its organ and hospital letters pick the
        // strategy.
        DrugMainEntity drugMainEntity = drugMainService.queryById(drugOrderEntity.getMainId());

        final String processCode =
                presRoamProcessRegService.getProcessCodeByAppCodeOrHospitalNameFirstLetter(drugMainEntity.getPresOrgan()
                        , drugMainEntity.getHospitalNameFirstLetter());
        PresRoamProcessService presRoamProcessService =
                PresRoamProcessStrategyFactory.getPresRoamProcessStrategy(processCode);
        // Setting the refund status before the strategy call lets the strategy see the
        // prescription as refunded.
        drugMainEntity.setRefundStatus(OrderStatusEnum.REFUNDED.getValue());
        presRoamProcessService.refundNotify(drugMainEntity, refundNotifyReqVO);
        // 如果当前为待审核状态审核未通过并描述“处方待审核状态时退款了”
        if (DrugMainStatusEnum.APPROVING.getValue().equals(drugMainEntity.getItemStatus())) {
            // This check reads the item status before it is overwritten with DEPLOY_BACK just
            // below; reversing the order would make the APPROVING test always fail. A prescription
            // refunded while awaiting audit is recorded as a failed audit with a fixed reason.
            drugMainService.saveDrugExtend(drugMainEntity.getxId(), "", "", "", "处方待审核状态时退款了", AuditStatusEnum.FAIL_STATUS.getValue());
        }

        //将处方状态变更为已退回
        drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
        // The prescription is saved as DEPLOY_BACK whatever its earlier status was.
        drugMainService.update(drugMainEntity);
        log.info("======订单:{}退款成功，订单状态修改成功", refundNotifyReqVO.getOutTradeNo());
        // Both pushes run later on the pool thread and use the main id captured here. Their
        // failures do not reach this method's response or transaction.
        threadPoolExecutor.execute(() -> {
            /*推送处方状态给互联网*/
            drugMainManage.sendPresStatusByMainId(drugMainEntity.getxId(), DrugMainStatusEnum.DEPLOY_BACK.getValue());
            /*推送处方订单状态给互联网*/
            drugMainManage.sendOrderInfoByMainId(drugMainEntity.getxId());
        });

        /*处方单冲红电子发票*/
        dynamicInvokePlatformServer.adapterConfig(DynamicMethodTypeEnum.INVOICE_BY_YC_REWRITE.name(),
                Integer.valueOf(drugMainEntity.getOrganId()), drugMainEntity.getxId());
        /*处方单已退款物流平台取消已推送的待配送订单*/
        dynamicInvokePlatformServer.adapterConfig(DynamicMethodTypeEnum.LOGISTICS_ZK_CANCEL_MAIN.name(),
                Integer.valueOf(drugMainEntity.getOrganId()), new DockingLogisticsRequestVO(drugOrderEntity.getxId(), drugMainEntity.getStoreId()));
        // 同步退款状态给门店
        MLUpdateSynchronizationMainStatusVO mlUpdateSynchronizationMainStatusVO = new MLUpdateSynchronizationMainStatusVO();
        // The store receives the refund time as a timestamp of now, the order and main ids, and
        // the ML_REFUND_SUCCESS option rendered as a string.
        MLUpdateOrderMainStatusVO mlUpdateOrderMainStatusVO = new MLUpdateOrderMainStatusVO();
        mlUpdateOrderMainStatusVO.setRefundTime(DateUtils.getDateTimeStamp(new Date()));
        mlUpdateSynchronizationMainStatusVO.setUpdateVO(mlUpdateOrderMainStatusVO);
        mlUpdateSynchronizationMainStatusVO.setOrderId(drugOrderEntity.getxId());
        mlUpdateSynchronizationMainStatusVO.setMainId(drugMainEntity.getxId());
        mlUpdateSynchronizationMainStatusVO.setStatus(
                MLDrugMainOptionEnum.ML_REFUND_SUCCESS.getValue().toString());
        dynamicInvokePlatformServer.adapterConfig(DynamicMethodTypeEnum.DRUG_STORE_UPDATE_MAIN_STATUS.name(),
                Integer.valueOf(drugMainEntity.getOrganId()), mlUpdateSynchronizationMainStatusVO);
        // Success is returned only after the invoice reversal, the logistics cancel and the store
        // sync have been dispatched.
        return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
    }

    /**
     * 验签
     *
     * @param refundNotifyReqVO
     * @return
     */
    private boolean checkApplyKey(RefundCallBackReqVo refundNotifyReqVO) {
        // The key belongs to the apply id inside the callback, so the callback chooses which
        // merchant's key verifies it.
        String applyKey = merchantConfigMapper.queryApplyKeyByApplyId(refundNotifyReqVO.getApplyId());
        Map<String, String> keyAndValue = SignUtil.getKeyAndValue(refundNotifyReqVO);
        if (SignUtil.checkSign(keyAndValue, applyKey)) {
            return true;
        }
        return false;
    }


    /**
     * 日对账
     *
     * @return
     */
    public BaseResponse<List<ReconciliationVO>> queryReconciliationData(String date,
                                                                        String organCode) {
        // The organ code is translated by AppCodeUtil.tranCode before the query. The date string
        // is passed through unchanged.
        organCode = AppCodeUtil.tranCode(organCode);
        List<ReconciliationVO> list = drugOrderService.queryReconciliationData(date, organCode);
        return BaseResponse.success(list);
    }

    /**
     * 去支付服务创建预支付
     *
     * @param payReqVO
     * @return
     */
    public BaseResponse<JSONObject> createTradeServer(PayReqVO payReqVO) {
        log.info("=====payReqVO========:{}", JSON.toJSONString(payReqVO));
        // The prepay endpoint is the pay site base URL with /trade/create-order appended.
        String url = new StringBuffer(nodeConfig.getPaySite()).append("/trade/create-order").toString();
        // The prescription supplies the organ code, organ name and store used for the service code
        // and the merchant lookup.
        DrugMainEntity drugMainEntity = drugMainService.queryById(payReqVO.getMainId());
        log.info("=====drugMainEntity======:{}", JSON.toJSONString(drugMainEntity));
        CreateOrderDto createOrderDto = new CreateOrderDto();
        createOrderDto.setPayChannel(payReqVO.getPayChannel());
        // The mini-program channel, matched ignoring case, creates a JSAPI order with the caller's
        // openId as the user sign. Every other channel creates an APP order with no user sign.
        if (PayChannelEnum.WX_XCX.getValue().equalsIgnoreCase(payReqVO.getPayChannel())) {
            //微信小程序小程序支付走公众号支付
            createOrderDto.setUserSign(payReqVO.getOpenId());
            createOrderDto.setPayType("JSAPI");
        } else {
            createOrderDto.setPayType("APP");
        }
        // The request's merchant id is sent as both the merchant code and the apply code.
        createOrderDto.setMchCode(payReqVO.getMerchantId());
        createOrderDto.setPayChannel(payReqVO.getPayMethod());
        createOrderDto.setApplyCode(payReqVO.getMerchantId());
        createOrderDto.setOutTradeNo(payReqVO.getOrderSeq());
        // The total and the actually paid amounts both take the requested pay amount unchanged.
        createOrderDto.setTotalAmount(payReqVO.getPayAmount());
        createOrderDto.setActuallyAmount(payReqVO.getPayAmount());
        createOrderDto.setProductInfo(payReqVO.getProductInfo());
        String firstLettersUp = HanyuPinyinUtil.getFirstLettersUp(drugMainEntity.getPresOrganName());
        log.info("=======医院首字母======:{}", firstLettersUp);
        createOrderDto.setServiceCode(drugMainEntity.getPresOrgan() + "_" + firstLettersUp + "_" + "yyy");
        createOrderDto.setNonceStr(SignUtil.getNonceStr());
        // DRUG merchants are given the prescription pay notify path. Every other merchant type
        // gets the logistics pay-callback path and a delivery-fee product text, and both branches
        // replace the product info taken from the request.
        if (MerchantTypeEnum.DRUG.getValue().equals(payReqVO.getMerchantType())){
            createOrderDto.setPayNotifyUrl(nodeConfig.getAddress() +
                    "/prescription/APP_CODE/api/order/pay/v1/notifyurl".replace("APP_CODE", nodeConfig.getAppCode()));
            createOrderDto.setProductInfo("互联网医疗-门诊缴费");
        } else {
            createOrderDto.setPayNotifyUrl(nodeConfig.getAddress() +
                    "/prescription/APP_CODE/api/order/pay/v1/logistics/payCall".replace("APP_CODE", nodeConfig.getAppCode()));
            createOrderDto.setProductInfo("药品配送费");
        }

        // Unlike the refund paths, the config is looked up with the merchant type from the
        // request. A missing config ends the call with an error before anything is sent.
        MerchantConfigEntity merchantConfigEntity =
                merchantConfigService.queryByOrganCodeAndMerchantType(payReqVO.getMerchantType(),
                        drugMainEntity.getStoreId(), drugMainEntity.getPresOrgan());
        log.info("====merchantConfigEntity======:{}", JSON.toJSONString(merchantConfigEntity));
        if (Objects.isNull(merchantConfigEntity)) {
            return BaseResponse.error("请检查支付配置");
        }
        // The sign is computed after all fields are set, so it covers the whole request.
        Map<String, String> paramMap = SignUtil.getKeyAndValue(createOrderDto);
        String sign = SignUtil.createSign(paramMap, merchantConfigEntity.getApplyKey());
        createOrderDto.setSign(sign);
        try {
            log.info("=======>请求预支付--->url:{},参数:{}",url,JSON.toJSONString(createOrderDto));
            String respStr =
                    HttpUtils.doPost(url, JSON.toJSONString(createOrderDto), Consts.UTF_8.name(),
                            ContentType.APPLICATION_JSON.getMimeType());
            log.info("======>请求预支付响应结果是:{}",respStr);
            // Success needs both a SUCCEED code and a non-null data object, and only that data
            // object goes back to the caller. Otherwise the service's msg is returned as the
            // error.
            String code = JSON.parseObject(respStr).getString("code");
            if (ReturnCodeEnum.SUCCEED.getValue().equals(code) && JSON.parseObject(respStr).getJSONObject("data") != null) {
                return BaseResponse.success(JSON.parseObject(respStr).getJSONObject("data"));
            }
            return BaseResponse.error(JSON.parseObject(respStr).getString("msg"));
        } catch (IOException e) {
            // On a transport failure this method logs and returns null instead of a response, so
            // callers must handle null.
            log.error("调用支付服务失败:{}",e.getMessage(),e);
            return null;
        }
    }

    /**
     * 请求支付服务申请退款
     *
     * @param vo
     * @return
     */
    public RefundResVo applyRefundServer(RefundReqVO vo) {
        log.info("=======vo:{}", JSON.toJSONString(vo));
        ApplyRefundReq applyRefundReq = new ApplyRefundReq();
        applyRefundReq.setOutTradeNo(vo.getOrderSeq());
        applyRefundReq.setDealTradeNo(vo.getDealSeq());
        applyRefundReq.setMchCode(vo.getMerchantId());
        applyRefundReq.setPayChannel(vo.getPayMethod());
        applyRefundReq.setTotalAmount(vo.getPayAmount());
        // The refund is the full pay amount rounded half-up to two decimals. For example, 9.995
        // becomes 10.00.
        applyRefundReq.setRefundAmount(vo.getPayAmount().setScale(2, RoundingMode.HALF_UP));
        String organCode;
        String storeId;
        // The organ and store used to find the merchant key depend on the merchant type. A DRUG
        // refund reads them from the order with this deal sequence and its prescription. Any other
        // type reads them from the logistics order with this deal sequence and the prescription of
        // its first registered link.
        if (MerchantTypeEnum.DRUG.getValue().equals(vo.getMerchantType())){
            DrugOrderEntity drugOrderEntity = drugOrderService.queryByDealSeq(vo.getDealSeq());
            organCode = drugOrderEntity.getOrganCode();
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(drugOrderEntity.getMainId());
            storeId = drugMainEntity.getStoreId();
        } else {
            DrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.queryDrugLogisticsOrderByDealSeq(vo.getDealSeq());
            organCode = mosDrugLogisticsOrderEntity.getAppCode();
            List<DrugLogisticsOrderRegEntity> logisticsOrderRegEntities = mosDrugLogisticsOrderRegMapper.getByLogisticsOrderId(mosDrugLogisticsOrderEntity.getId());
            // A logistics order with no linked prescription cannot yield a store, so the refund is
            // stopped with a BusinessException.
            if (CollectionUtils.isEmpty(logisticsOrderRegEntities)) {
                throw new BusinessException("当前物流订单找不到了");
            }
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(logisticsOrderRegEntities.get(0).getMainId());
            storeId = drugMainEntity.getStoreId();
        }
        log.info("=========organCode:{}",organCode);
        // The config found here provides the signing key for the request below.
        MerchantConfigEntity merchantConfigEntity =
                merchantConfigService.queryByOrganCodeAndMerchantType(vo.getMerchantType(), storeId, organCode);
        log.info("=====merchantConfigEntity:{}", JSON.toJSONString(merchantConfigEntity));
        applyRefundReq.setApplyCode(merchantConfigEntity.getMerchantSeq());
        applyRefundReq.setNonceStr(SignUtil.getNonceStr());
        applyRefundReq.setRefundNotifyUrl("/prescription/APP_CODE/api/order/pay/v1/refund".replace("APP_CODE", nodeConfig.getAppCode()));
        applyRefundReq.setApplyCode(vo.getMerchantId());
        // The refund callback path follows the merchant type: DRUG refunds notify /refund, and
        // other types notify /refund/logistics, both under this node's address and app code.
        if (MerchantTypeEnum.DRUG.getValue().equals(vo.getMerchantType())){
            applyRefundReq.setRefundNotifyUrl(nodeConfig.getAddress() +
                    "/prescription/APP_CODE/api/order/pay/v1/refund".replace("APP_CODE", nodeConfig.getAppCode()));
        }else {
            applyRefundReq.setRefundNotifyUrl(nodeConfig.getAddress() +
                    "/prescription/APP_CODE/api/order/pay/v1/refund/logistics".replace("APP_CODE", nodeConfig.getAppCode()));
        }
        // Signing comes after the final notify URL and apply code are set, so the sign covers the
        // values actually sent.
        Map<String, String> paramMap = SignUtil.getKeyAndValue(applyRefundReq);
        String sign = SignUtil.createSign(paramMap, merchantConfigEntity.getApplyKey());
        applyRefundReq.setSign(sign);
        String url = new StringBuffer(nodeConfig.getPaySite()).append("/trade/refund").toString();
        try {
            log.info("=======>请求退款的url:{},参数:{}",url, JSON.toJSONString(applyRefundReq));
            String result = HttpUtils.doPost(url, JSON.toJSONString(applyRefundReq), Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>请求退款返回结果:{}",result);
            // An empty response body skips both branches and ends in the generic failure result at
            // the end of the method.
            if (StringUtils.isNotEmpty(result)) {
                // A SUCCEED code gives a successful result with no message; any other code carries
                // the service's msg back to the caller.
                if (ReturnCodeEnum.SUCCEED.getValue().equals(JSON.parseObject(result).getString("code"))) {
                    return new RefundResVo(true, null);
                } else {
                    return new RefundResVo(false, JSON.parseObject(result).getString("msg"));
                }
            }
        } catch (IOException e) {
            // A transport failure is logged and rethrown as a BusinessException, while an empty
            // body returns a failure result instead.
            log.error(e.getMessage(), e);
            throw new BusinessException("申请退款异常");
        }
        return new RefundResVo(false, "系统异常");
    }


}
