package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.entity.MerchantConfigEntity;

/**
 * Merchant number configuration, looked up by id or by site, hospital and pay mode.
 */
public interface MerchantConfigService {

    /**
     * 根据id 获取商户号配置
     * @param id
     * @return
     */
    MerchantConfigEntity queryById(String id);

    /**
     * 新增商户号配置
     * @param merchantConfigEntity
     * @return
     */
    int insert(MerchantConfigEntity merchantConfigEntity);

    /**
     * 商户号跟新
     * @param merchantConfigEntity
     * @return
     */
    int update(MerchantConfigEntity merchantConfigEntity);

    /**
     * 根据医院和配置类型获取商户号
     * @param hoscode 医院标识
     * @param payMode 配置类型
     *                钱海：websetting
     *                易联众
     * @return
     */
    MerchantConfigEntity queryByOrganCodeAndMerchantType(Integer siteCode,String hoscode, String payMode);


}
