package com.tormeria.circulation.abstracts;

import com.tormeria.circulation.pojo.entity.DynamicServerConfigEntity;
import com.tormeria.circulation.service.IDynamicServerService;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

/**
 * @Description：动态服务抽象类 所有公共类参数从这里初始化
 */
@Slf4j
@Component
public abstract class AbstractDynamicServer {
    /**
     * 动态服务实现接口，通过methodFlag找到
     */
    protected IDynamicServerService iDynamicServerService;

    /**
     * @Description：执行动态事件
     */
    protected abstract <T> void execute(DynamicServerConfigEntity dynamicServerConfigEntity, T t);

}
