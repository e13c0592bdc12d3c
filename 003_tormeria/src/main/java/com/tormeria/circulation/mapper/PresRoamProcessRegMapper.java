/*
 * Declares MyBatis primary-key CRUD for PresRoamProcessRegEntity with a Long id, plus
 * single-entity lookups by appCode and by hospitalNameFirstLetter.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.entity.PresRoamProcessRegEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PresRoamProcessRegMapper {
    int deleteByPrimaryKey(Long id);

    int insert(PresRoamProcessRegEntity record);

    int insertSelective(PresRoamProcessRegEntity record);

    PresRoamProcessRegEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(PresRoamProcessRegEntity record);

    int updateByPrimaryKey(PresRoamProcessRegEntity record);


    /**
     * Returns one entity, so MyBatis throws TooManyResultsException if more than one row matches
     * the appCode.
     */
    PresRoamProcessRegEntity selectByAppCode(@Param("appCode") String appCode);

    PresRoamProcessRegEntity selectByHospitalNameFirstLetter(@Param("hospitalNameFirstLetter") String hospitalNameFirstLetter);
}
