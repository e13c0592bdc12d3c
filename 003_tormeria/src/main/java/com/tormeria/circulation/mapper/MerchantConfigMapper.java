/*
 * Maps merchant config rows: insert, update and lookup by store id. Further lookups go by organ
 * code with merchant type (optionally narrowed to one drug store) or by pharmaceutical company id,
 * and one query returns a single apply key string for an apply id.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.entity.MerchantConfigEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantConfigMapper {

    int insert(MerchantConfigEntity merchantConfigEntity);

    MerchantConfigEntity getById(String storeId);

    int update(MerchantConfigEntity merchantConfigEntity);

    MerchantConfigEntity queryByOrganCodeAndMerchantType(@Param("organCode") String organCode, @Param("merchantType") Integer merchantType);

    /**
     * 根据类型和药店id获取 商家配置信息
     * @param businessType
     * @param drugStoreId
     * @return
     */
    MerchantConfigEntity queryByOrganCodeAndMerchantTypeAndStoreId(@Param("merchantType") Integer businessType,
                                                                   @Param("drugStoreId") String drugStoreId,
                                                                   @Param("organCode") String drugStoreCode);
    /**
     * Returns only the key column as a String, or null when no row matches the apply id.
     */
    String queryApplyKeyByApplyId(@Param("applyId") String applyId);

    MerchantConfigEntity queryByPharmId(@Param("pharmaceuticalCompanyId") String pharmaceuticalCompanyId);
}
