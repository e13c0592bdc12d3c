/*
 * Sends a prescription status update to the drugstore platform. The incoming param is converted
 * through JSON into an MLUpdateSynchronizationMainStatusVO, and common fields from the config's
 * paramDesc are copied over it. If the order id is absent, it is resolved from the main id. The
 * prescription and its store must both exist before MLPushManage.updateMainStatus is called with
 * the config's request URL and the signKey from paramDesc. The class is registered under
 * DRUG_STORE_UPDATE_MAIN_STATUS, and each call runs in a transaction rolled back on any exception.
 */
package com.tormeria.circulation.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.annotation.PresRoamProcessCode;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.manage.MLPushManage;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugOrderMapper;
import com.tormeria.circulation.mapper.MosDrugStoreMapper;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugOrderEntity;
import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.circulation.pojo.vo.dynamic.DynamicServerVO;
import com.tormeria.circulation.service.IDynamicServerService;
import com.tormeria.ml.pojo.vo.MLCommonRequestVO;
import com.tormeria.ml.pojo.vo.MLUpdateSynchronizationMainStatusVO;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@PresRoamProcessCode(value = "DRUG_STORE_UPDATE_MAIN_STATUS")
@Service("mLDrugStoreUpdateMainStatusServiceImpl")
public class MLDrugStoreUpdateMainStatusServiceImpl implements IDynamicServerService {
  private static final Logger log = LoggerFactory.getLogger(MLDrugStoreUpdateMainStatusServiceImpl.class);

  @Autowired
  private MosDrugStoreMapper mosDrugStoreMapper;

  @Autowired
  private MosDrugOrderMapper mosDrugOrderMapper;

  @Autowired
  private MosDrugMainMapper mosDrugMainMapper;

  @Autowired
  private MLPushManage mlPushManage;

  @Transactional(rollbackFor = Exception.class)
  @Override
  public <T> void invoke(DynamicServerVO dynamicServerVO, T param) {
    log.info("调用了示例平台同步示例药店处方状态接口，参数为：{}", JSON.toJSONString(param));
    // Round-tripping param through a JSON string lets any object with matching field names become
    // the status VO. Fields it lacks stay null.
    MLUpdateSynchronizationMainStatusVO mlUpdateOrderMainStatusVO =  JSONObject.parseObject(JSONObject.toJSONString(param), MLUpdateSynchronizationMainStatusVO.class);
    MLCommonRequestVO mlPushMainRequestVO = JSONObject.parseObject(dynamicServerVO.getConfigEntity().getParamDesc(), MLCommonRequestVO.class);
    // Spring's copyProperties copies every readable property of the config VO onto the status VO,
    // nulls included. Any same-named field taken from param is therefore overridden by the config
    // value.
    BeanUtils.copyProperties(mlPushMainRequestVO, mlUpdateOrderMainStatusVO);

    // A missing order id is looked up by main id. If the prescription has no order, a
    // BusinessException is thrown.
    if (StringUtils.isEmpty(mlUpdateOrderMainStatusVO.getOrderId())){
      DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(mlUpdateOrderMainStatusVO.getMainId());
      if (Objects.isNull(drugOrderEntity)){
        throw new BusinessException("当前处方订单找不到了");
      }
      mlUpdateOrderMainStatusVO.setOrderId(drugOrderEntity.getxId());
    }

    // The main id must name an existing prescription. Otherwise a BusinessException aborts the
    // update.
    DrugMainEntity drugMainEntity = mosDrugMainMapper.selectByPrimaryKey(mlUpdateOrderMainStatusVO.getMainId());
    if (Objects.isNull(drugMainEntity)){
      throw new BusinessException("当前处方找不到了");
    }
    // The store is only checked for presence. Nothing from it is added to the request, but a
    // missing store still aborts the update.
    DrugStoreEntity storeEntity = mosDrugStoreMapper.queryById(drugMainEntity.getStoreId());
    if (Objects.isNull(storeEntity)){
      throw new BusinessException("当前药房找不到了");
    }
    JSONObject jsonObject = JSONObject.parseObject(dynamicServerVO.getConfigEntity().getParamDesc());
    // The signKey is read from the raw paramDesc JSON and passed along with the URL and the filled
    // status VO.
    mlPushManage.updateMainStatus(dynamicServerVO.getConfigEntity().getRequestUrl(), mlUpdateOrderMainStatusVO, jsonObject.getString("signKey"));
  }
}
