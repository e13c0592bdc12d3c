package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.entity.DynamicServerConfigEntity;

/**
 * Server configuration looked up by type, unique flag and store status.
 */
public interface IDynamicServerConfigService {


    /**
     * 根据标识查询缓存的服务配置
     *
     * @param type
     * @param uniqueFlag
     * @param storeStatus
     * @return
     */
   DynamicServerConfigEntity getServerConfigCacheByFlag(Integer type, String uniqueFlag, Integer storeStatus);
}
