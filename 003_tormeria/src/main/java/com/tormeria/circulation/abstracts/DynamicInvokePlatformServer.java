/*
 * Entry point for dynamic integration calls. A caller names a server type or a method flag plus a
 * hospital, and the matching cached hospital config is looked up. Only a config with status 1 is
 * dispatched. Dispatch picks the AbstractDynamicServer bean for the config's serverFlag and gives
 * it the IDynamicServerService found for the config's methodFlag. It then runs execute while
 * holding that bean's monitor.
 */
package com.tormeria.circulation.abstracts;

import com.alibaba.fastjson.JSON;
import com.tormeria.circulation.common.enums.DynamicServerTypeEnum;
import com.tormeria.circulation.factory.PresRoamProcessStrategyFactory;
import com.tormeria.circulation.pojo.entity.DynamicServerConfigEntity;
import com.tormeria.circulation.service.IDynamicServerConfigService;

import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

/**
 * @Description：动态调用平台事件
 */
@Slf4j
@Component
public class DynamicInvokePlatformServer {

    @Autowired
    private IDynamicServerConfigService iDynamicServerConfigService;
    /**
     * @Description：线程外部调用，根据驱动类型查找服务方式，
     */
    @Async
    public <T> void adapterConfig(DynamicServerTypeEnum serverTypeEnum, Integer hospitalId, T param) {
        log.info("执行适配器方法，参数为：serverFlag = " + serverTypeEnum.name() + "hospitalId = " + hospitalId);
        // The enum's name() is the flag string, and the third argument is 2 here, against 1 in the
        // method-flag overload below.
        DynamicServerConfigEntity dynamicServerConfigEntity = iDynamicServerConfigService.getServerConfigCacheByFlag(hospitalId, serverTypeEnum.name(), 2);
        // A null config, or any status other than 1 (null included), ends the call with only a log
        // line.
        if (Objects.isNull(dynamicServerConfigEntity) || !Integer.valueOf(1).equals(dynamicServerConfigEntity.getStatus())) {
            log.info("没有找到当前医院配置，不执行方法");
            return;
        }
        adapterConfig(serverTypeEnum.name(), hospitalId, param, dynamicServerConfigEntity);
        return;
    }

    /**
     * @Description：线程外部调用，根据方法标识查找服务方式，
     */
    @Async
    public <T> void adapterConfig(String methodFlag, Integer hospitalId, T param) {
        log.info("执行适配器方法，参数为：methodFlag = " + methodFlag + "hospitalId = " + hospitalId);
        DynamicServerConfigEntity dynamicServerConfigEntity = iDynamicServerConfigService.getServerConfigCacheByFlag(hospitalId, methodFlag, 1);
        if (Objects.isNull(dynamicServerConfigEntity) || !Integer.valueOf(1).equals(dynamicServerConfigEntity.getStatus())) {
            log.info("没有找到当前医院配置，不执行方法");
            return;
        }
        adapterConfig(methodFlag, hospitalId, param, dynamicServerConfigEntity);
    }

    /**
     * @Description：通用方法
     */
    public <T> void adapterConfig(String methodFlag, Integer hospitalId, T param, DynamicServerConfigEntity dynamicServerConfigEntity) {
        log.info("找到医院服务配置信息：{}", JSON.toJSONString(dynamicServerConfigEntity));
        AbstractDynamicServer dynamicServer = PresRoamProcessStrategyFactory.getAbstractDynamicServer(dynamicServerConfigEntity.getServerFlag());
        // The strategy beans are shared and iDynamicServerService is an instance field, so
        // assigning it and calling execute must happen under one lock. Without the lock, two async
        // calls on the same bean could run execute with each other's service.
        synchronized (dynamicServer) {
            dynamicServer.iDynamicServerService = PresRoamProcessStrategyFactory.getDynamicServer(dynamicServerConfigEntity.getMethodFlag());
            dynamicServer.execute(dynamicServerConfigEntity, param);
        }
    }
}
