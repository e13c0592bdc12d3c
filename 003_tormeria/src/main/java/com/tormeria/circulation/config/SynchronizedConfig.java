/*
 * Guards against repeated operations through Redis. The first call for a prefix and id stores
 * returnCode under a key with an expiry. A later call that finds that same value before it expires
 * throws BusinessException. The static methods use REDIS_UTIL, which init copies from the injected
 * instance after construction, so they work only once this bean is initialised.
 */
package com.tormeria.circulation.config;

import com.alibaba.fastjson.JSON;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.utils.RedisUtil;

import java.util.Objects;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 *
 *@描述：用于注入同步锁 时的 前缀
 */
@Component
public class SynchronizedConfig {
    private static final Logger log = LoggerFactory.getLogger(SynchronizedConfig.class);

    @Autowired
    private RedisUtil redisUtil;

    @Autowired
    private static RedisUtil REDIS_UTIL;

    private static final String CONFIG_PLACEHOLDER_STRING = "CFLZ:CONFIG:SYNCHRONIZED:";

    @PostConstruct
    public void init(){
        REDIS_UTIL = this.redisUtil;
    }

    private static final Integer DEFAULT_TIME = 3;

    public static final String RETURN_CODE = "SUCCESS";

    /**
     * 同步锁
     *
     * @param mainId
     */
    public static synchronized void isRepeat(String mainId, String prefix) {
        isRepeat(mainId, prefix, DEFAULT_TIME, RETURN_CODE);
    }

    /**
     * 同步锁
     *
     * @param mainId
     */
    public static synchronized boolean isRepeat(String mainId, String prefix, Integer time) {
        return isRepeat(mainId, prefix, time, RETURN_CODE);
    }

    /**
     * 同步锁
     *
     * @param mainId
     */
    public static synchronized boolean isRepeat(String mainId, String prefix, Integer time, String returnCode) {

        // For prefix order and id 42, the key is CONFIG_PLACEHOLDER_STRING followed by order_42.
        String downStorePushOrderKey = CONFIG_PLACEHOLDER_STRING+prefix+"_"+ mainId;

        Object val = REDIS_UTIL.get(downStorePushOrderKey);
        log.info("同步锁中的内容是"+ JSON.toJSONString(val));
        // A stored value other than returnCode counts as no marker and is overwritten with a fresh
        // expiry.
        if (Objects.nonNull(val) && Objects.equals(val,returnCode)) {
            throw new BusinessException("操作太频繁了，请稍后再试");
        } else {
            REDIS_UTIL.set(downStorePushOrderKey, returnCode, time);
        }

        // Always returns false when it returns at all; a repeat is signalled only by the
        // exception.
        return false;
    }
}
