/*
 * Pushes a prescription and its order to a drugstore platform as a single request. It loads the
 * order for the prescription carried in the DynamicServerVO and starts from a request template
 * parsed from the config's paramDesc JSON. It then fills in order, patient, delivery, drug-detail
 * and payment fields. The finished request, the config's request URL and the signKey read from
 * that same paramDesc go to MLPushManage.pushMain. The class is registered under process code
 * DRUG_STORE_PUSH_MAIN, and the call runs in one transaction that rolls back on any exception.
 */
package com.tormeria.circulation.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.annotation.PresRoamProcessCode;
import com.tormeria.circulation.common.enums.DrugMainStatusEnum;
import com.tormeria.circulation.common.enums.OrderTypeEnum;
import com.tormeria.circulation.common.enums.PayTypeEnum;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.manage.MLPushManage;
import com.tormeria.circulation.mapper.MosDrugDetailMapper;
import com.tormeria.circulation.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.circulation.mapper.MosDrugOrderMapper;
import com.tormeria.circulation.pojo.entity.DrugDetailEntity;
import com.tormeria.circulation.pojo.entity.DrugLogisticsOrderEntity;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugOrderEntity;
import com.tormeria.circulation.pojo.vo.dynamic.DynamicServerVO;
import com.tormeria.circulation.service.IDynamicServerService;
import com.tormeria.ml.pojo.vo.MLPushMainDrugInfoVO;
import com.tormeria.ml.pojo.vo.MLPushMainPayInfoVO;
import com.tormeria.ml.pojo.vo.MLPushMainRequestVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@PresRoamProcessCode(value = "DRUG_STORE_PUSH_MAIN")
@Service("mLDrugStorePushMainServiceImpl")
public class MLDrugStorePushMainServiceImpl implements IDynamicServerService {
  private static final Logger log = LoggerFactory.getLogger(MLDrugStorePushMainServiceImpl.class);

  @Autowired
  private MosDrugOrderMapper mosDrugOrderMapper;
  @Autowired
  private MosDrugDetailMapper mosDrugDetailMapper;
  @Autowired
  private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;
  @Autowired
  private MLPushManage mlPushManage;

  @Transactional(rollbackFor = Exception.class)
  @Override
  public <T> void invoke(DynamicServerVO dynamicServerVO, T param) {
    log.info("调用了示例平台推送示例药店处方接口，参数为：{}", param);
    DrugMainEntity drugMainEntity = dynamicServerVO.getDrugMainEntity();
    // The order is found by the prescription's xId. Without an order there is nothing to push, so
    // a BusinessException aborts the call and the transaction.
    DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(drugMainEntity.getxId());
    if (Objects.isNull(drugOrderEntity)) {
      throw new BusinessException("当前订单找不到了");
    }
    // paramDesc is used twice: here as a template whose JSON fields prefill the request, and at
    // the end as the source of signKey.
    MLPushMainRequestVO mlPushMainRequestVO = JSONObject.parseObject(dynamicServerVO.getConfigEntity().getParamDesc(), MLPushMainRequestVO.class);
    // 组装订单信息
    mlPushMainRequestVO.setOrderId(drugOrderEntity.getxId());
    mlPushMainRequestVO.setMainId(drugMainEntity.getxId());
    mlPushMainRequestVO.setOrderType(drugOrderEntity.getOrderType());
    mlPushMainRequestVO.setCodeImage(drugMainEntity.getFetchMedicalCode());
    // Status starts as OFFLINE_CONFIRM and is overwritten further down only for WeChat-paid
    // orders.
    mlPushMainRequestVO.setStatus(DrugMainStatusEnum.OFFLINE_CONFIRM.getValue());
    mlPushMainRequestVO.setShopId(drugMainEntity.getStoreId());
    // Total price, pay price and actual income all carry the same order amount as a string.
    // getOrderAmount must be non-null, or toString throws.
    mlPushMainRequestVO.setTotalPrice(drugOrderEntity.getOrderAmount().toString());
    mlPushMainRequestVO.setPayPrice(mlPushMainRequestVO.getTotalPrice());
    mlPushMainRequestVO.setActualIncome(mlPushMainRequestVO.getTotalPrice());
    mlPushMainRequestVO.setRemark(drugMainEntity.getRemark());
    mlPushMainRequestVO.setCreateTime(new Date());
    // The pay method is compared case-insensitively with the WeChat value. For WeChat pay, the pay
    // status is 2 and the prepayment type is 0. Any other method, including null, gives pay status
    // 0 and a null prepayment type.
    mlPushMainRequestVO.setPayStatus(PayTypeEnum.WECHAT_PAY.getValue().equalsIgnoreCase(drugOrderEntity.getPayMethod()) ? 2 : 0);
    mlPushMainRequestVO.setPrePaymentType(PayTypeEnum.WECHAT_PAY.getValue().equalsIgnoreCase(drugOrderEntity.getPayMethod()) ? Integer.valueOf(0) : null);
    mlPushMainRequestVO.setOrdererName(drugMainEntity.getPatientName());
    mlPushMainRequestVO.setOrdererPhone(drugMainEntity.getPatientPhone());
    mlPushMainRequestVO.setPatientLoginPhone(drugMainEntity.getPatientLoginPhone());
    // 配送订单
    if (OrderTypeEnum.COURIER_ORDER.getValue().equals(drugOrderEntity.getOrderType())) {
      // Recipient fields are set only for courier orders that have a logistics record. In every
      // other case they keep whatever value the template held.
      DrugLogisticsOrderEntity logisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByMainId(drugMainEntity.getxId());
      if (Objects.nonNull(logisticsOrderEntity)) {
        mlPushMainRequestVO.setRecipientAddress(logisticsOrderEntity.getDestAddress());
        mlPushMainRequestVO.setRecipientPhone(logisticsOrderEntity.getDestPhone());
        mlPushMainRequestVO.setRecipientName(logisticsOrderEntity.getDestName());
      }
    }
    // 处方详情
    List<DrugDetailEntity> drugDetailEntityList = mosDrugDetailMapper.getByMainId(drugMainEntity.getxId());
    // Each detail row of the prescription is converted into an entry of the goods list by
    // MLPushMainDrugInfoVO.
    mlPushMainRequestVO.setGoodsDetail(MLPushMainDrugInfoVO.getListToDetailList(drugDetailEntityList));
    // 微信支付时补充支付时间、状态和支付信息
    if (PayTypeEnum.WECHAT_PAY.getValue().equalsIgnoreCase(drugOrderEntity.getPayMethod())) {
      try {
        mlPushMainRequestVO.setCreateTime(drugOrderEntity.getPayTime());
      } catch (Exception e) {
        mlPushMainRequestVO.setCreateTime(new Date());
      }
      // A paid courier order is reported as DEPLOYING. A paid order of any other type is reported
      // as TO_TAKE.
      mlPushMainRequestVO.setStatus(OrderTypeEnum.COURIER_ORDER.getValue().equals(drugOrderEntity.getOrderType()) ? DrugMainStatusEnum.DEPLOYING.getValue() : DrugMainStatusEnum.TO_TAKE.getValue());
      // A single pay entry with code 1 records the paid amount and the bank trade number. Its pay
      // time is the moment of the push in epoch milliseconds, not the order's stored pay time.
      MLPushMainPayInfoVO mlPushMainPayInfoVO = new MLPushMainPayInfoVO();
      mlPushMainPayInfoVO.setPayCode(1);
      mlPushMainPayInfoVO.setPayPrice(drugOrderEntity.getPayAmount());
      mlPushMainPayInfoVO.setPayName("微信支付");
      mlPushMainPayInfoVO.setTradeNo(drugOrderEntity.getBankTradeNo());
      mlPushMainPayInfoVO.setPayTime(System.currentTimeMillis());
      List<MLPushMainPayInfoVO> mainPayInfoVOS = new ArrayList<>();
      mainPayInfoVOS.add(mlPushMainPayInfoVO);
      mlPushMainRequestVO.setPayList(mainPayInfoVOS);
    }
    // paramDesc is parsed again as a plain JSON object only to read signKey, which pushMain
    // receives with the URL and the request.
    JSONObject jsonObject = JSONObject.parseObject(dynamicServerVO.getConfigEntity().getParamDesc());
    mlPushManage.pushMain(dynamicServerVO.getConfigEntity().getRequestUrl(), mlPushMainRequestVO, jsonObject.getString("signKey"));
  }
}
