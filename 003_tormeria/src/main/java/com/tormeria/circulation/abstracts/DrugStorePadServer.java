/*
 * Handles the offline drug-store pad step for a prescription. The parameter becomes a status
 * object, and the prescription and its store are loaded from it. The call goes on to the injected
 * IDynamicServerService only when that store has the pad end switched on. A missing prescription
 * id ends the call quietly, while a missing prescription or store record throws BusinessException.
 * The iDynamicServerService field it calls is assigned by DynamicInvokePlatformServer just before
 * execute, inside a lock on this bean.
 */
package com.tormeria.circulation.abstracts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.annotation.PresRoamProcessCode;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugOrderMapper;
import com.tormeria.circulation.mapper.MosDrugStoreMapper;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.circulation.pojo.entity.DynamicServerConfigEntity;
import com.tormeria.circulation.pojo.vo.dynamic.DynamicServerVO;
import com.tormeria.ml.pojo.vo.MLUpdateSynchronizationMainStatusVO;

import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 类名称: DrugStorePadServer
 * 类描述: 对接线下药店pad端
 *
 */
@Slf4j
@Component
@PresRoamProcessCode(value = "DOCKING_DRUG_STORE_PAD")
public class DrugStorePadServer extends AbstractDynamicServer {

    @Autowired
    private MosDrugStoreMapper mosDrugStoreMapper;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    @Override
    protected <T> void execute(DynamicServerConfigEntity dynamicServerConfigEntity, T t) {
        log.info("开始执行线下药店端总方法，参数为: {}", JSON.toJSONString(t));
        // The JSON round trip maps any parameter object with a matching mainId field onto the
        // status VO.
        MLUpdateSynchronizationMainStatusVO mainStatusVO = JSONObject.parseObject(JSONObject.toJSONString(t), MLUpdateSynchronizationMainStatusVO.class);
        if (Objects.isNull(mainStatusVO) || StringUtils.isEmpty(mainStatusVO.getMainId())) {
            log.error("处方id为空");
            return;
        }
        DrugMainEntity drugMainEntity = mosDrugMainMapper.selectByPrimaryKey(mainStatusVO.getMainId());
        if (Objects.isNull(drugMainEntity)) {
            throw new BusinessException("当前处方找不到了");
        }
        log.info("查看药房是否开启pad端");
        DrugStoreEntity storeEntity = mosDrugStoreMapper.queryById(drugMainEntity.getStoreId());
        if (Objects.isNull(storeEntity)) {
            throw new BusinessException("当前药房找不到了");
        }
        // Only a downStoreStatus of exactly 1 enables pushing; null or any other value returns
        // without calling the service.
        if (!Integer.valueOf(1).equals(storeEntity.getDownStoreStatus())) {
            log.info("当前药房没开启pad端，不执行推送方法!");
            return;
        }

        // The VO bundles the config, the prescription and the store, and the service receives the
        // mapped status VO rather than the raw parameter.
        this.iDynamicServerService.invoke(new DynamicServerVO(dynamicServerConfigEntity, drugMainEntity, storeEntity), mainStatusVO);
        log.info("请求药店端总接口结束！");
    }
}
