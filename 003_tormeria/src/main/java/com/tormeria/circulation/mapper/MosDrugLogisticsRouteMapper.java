/*
 * Maps logistics route rows keyed by Long id; the routes of one logistics order are listed or
 * deleted together by its logisticsOrderId.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.entity.MosDrugLogisticsRouteEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (MosDrugLogisticsRoute)表数据库访问层
 *
 *
 */
@Mapper
public interface MosDrugLogisticsRouteMapper {

    int deleteByPrimaryKey(Long id);

    int insert(MosDrugLogisticsRouteEntity mosDrugLogisticsRouteEntity);

    int insertSelective(MosDrugLogisticsRouteEntity mosDrugLogisticsRouteEntity);

    MosDrugLogisticsRouteEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MosDrugLogisticsRouteEntity mosDrugLogisticsRouteEntity);

    int updateByPrimaryKey(MosDrugLogisticsRouteEntity mosDrugLogisticsRouteEntity);

    List<MosDrugLogisticsRouteEntity> selectListByLogisticsOrderId(@Param("logisticsOrderId") Long logisticsOrderId);

    /**
     * Returns void, so a caller cannot tell how many routes were removed, including when none
     * were.
     */
    void deleteByLogisticsOrderId(@Param("logisticsOrderId")Long logisticsOrderId);
}
