/*
 * Returns a per-hospital configuration entry for a flag name, reading Redis first and the database
 * only on a cache miss or unreadable cache value. Active entries (status 1) are cached as JSON for
 * 3600 seconds. A missing or inactive entry is cached as a marker string for 300 seconds, so
 * repeated lookups for it skip the database until that marker expires.
 */
package com.tormeria.circulation.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.circulation.mapper.DynamicServerConfigMapper;
import com.tormeria.circulation.pojo.entity.DynamicServerConfigEntity;
import com.tormeria.circulation.service.IDynamicServerConfigService;
import com.tormeria.circulation.utils.RedisUtil;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DynamicServerConfigServiceImpl implements IDynamicServerConfigService {

    private static final Logger log = LoggerFactory.getLogger(DynamicServerConfigServiceImpl.class);


    @Autowired
    private RedisUtil redisUtil;

    @Autowired
    private DynamicServerConfigMapper dynamicServerConfigMapper;

    /**
     * Prefix of every cache key; the hospital and flag name are appended, e.g. hospital 12 and
     * flag "X" give the prefix followed by "12_X".
     */
    private static final String DYNAMIC_SERVER_CACHE_KEY = "CFLZ:CONFIG:DYNAMIC_SERVER_";
    /**
     * 无效的结果
     * */
    private static final String INVALID_RESULT_VALUE = "NO_RESULT";

    /**
     * 缓存的时间 1小时
     */
    private static final Integer DYNAMIC_SERVER_CACHE_TIME = 3600;


    @Override
    public DynamicServerConfigEntity getServerConfigCacheByFlag(Integer hospital, String FlagName, Integer flagType) {
        DynamicServerConfigEntity dynamicServerConfigEntity = null;
        // 拼接缓存key
        String key = DYNAMIC_SERVER_CACHE_KEY + hospital + "_" + FlagName;
        // The key holds only hospital and flag name, so lookups that differ only in flagType read
        // the same cached entry.
        String result = (String) redisUtil.get(key);
        // The marker must be checked before parsing, since it is not JSON; a null result simply
        // fails this comparison.
        if(INVALID_RESULT_VALUE.equalsIgnoreCase(result)){
            return null;
        }

        if(StringUtils.isNotBlank(result)){
            try {
                // 从缓存中获取对象
                dynamicServerConfigEntity = JSON.parseObject(result,DynamicServerConfigEntity.class);
                return dynamicServerConfigEntity;
            }catch (Exception e){
                log.warn("parse dynamic server config cache failed, key={}", key, e);
            }
        }

        // 如果缓存中获取数据为空 则从数据库查询
        dynamicServerConfigEntity = dynamicServerConfigMapper.getConfigByHospitalAndFlag(hospital,FlagName,flagType);
        // Only status 1 counts as usable; a null row or any other status yields null and the
        // short-lived marker instead of the hour-long entry.
        if(Objects.nonNull(dynamicServerConfigEntity)
                && Integer.valueOf(1).equals(dynamicServerConfigEntity.getStatus())) {
            redisUtil.set(key,JSON.toJSONString(dynamicServerConfigEntity), DYNAMIC_SERVER_CACHE_TIME);
            return dynamicServerConfigEntity;
        } else {
            // 无效结果也写入缓存 方便下次直接判定
            redisUtil.set(key,INVALID_RESULT_VALUE,300);
            return null;
        }
    }
}
