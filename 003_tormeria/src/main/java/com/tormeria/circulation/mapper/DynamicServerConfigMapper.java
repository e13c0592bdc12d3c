/*
 * Looks up one server config row for a hospital, flag name and flag type. MyBatis returns null
 * when no row matches and throws if several do.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.entity.DynamicServerConfigEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DynamicServerConfigMapper {

    /**
     * 根据医院id查询指定机构配置信息
     * @param hospitalId
     * @return
     */
    DynamicServerConfigEntity getConfigByHospitalAndFlag(
        @Param("hospitalId") Integer hospitalId,
        @Param("flagName") String flagName,
        @Param("flagType") Integer flagType);
}
