/*
 * Looks up, inserts and updates merchant payment configuration through the mapper. Three of the
 * four methods return the mapper's result unchanged, while the store lookup turns a missing
 * configuration into an exception.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.mapper.MerchantConfigMapper;
import com.tormeria.circulation.pojo.entity.MerchantConfigEntity;
import com.tormeria.circulation.service.MerchantConfigService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

@Service
public class MerchantConfigServiceImpl implements MerchantConfigService {

    @Autowired
    private MerchantConfigMapper merchantConfigMapper;
    @Override
    public MerchantConfigEntity queryById(String xId){
        return merchantConfigMapper.getById(xId);
    }

    @Override
    public int insert(MerchantConfigEntity merchantConfigEntity){
        return merchantConfigMapper.insert(merchantConfigEntity);
    }

    @Override
    public int update(MerchantConfigEntity merchantConfigEntity){
        return merchantConfigMapper.update(merchantConfigEntity);
    }

    /**
     * Arguments are passed on in the order merchant type, drug store id, app code. When the lookup
     * finds nothing, a BusinessException asks the caller to check the merchant payment
     * configuration. Callers therefore get either a non-null entity or an exception.
     */
    @Override
    public MerchantConfigEntity queryByOrganCodeAndMerchantType(Integer merchantType,String drugStoreId,String appCode){
        MerchantConfigEntity merchantConfigEntity = merchantConfigMapper.queryByOrganCodeAndMerchantTypeAndStoreId(merchantType,drugStoreId,appCode);
        if(ObjectUtils.isEmpty(merchantConfigEntity)){
            throw new BusinessException("请检查商户支付配置");
        }

        return merchantConfigEntity;
    }
}
