/*
 * Maps rows linking logistics orders to main records: primary-key access, delete by main id, and
 * lookups by main id, logistics order id or receive number.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.entity.DrugLogisticsOrderRegEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (DrugLogisticsOrderReg)表数据库访问层
 *
 *
 */
@Mapper
public interface MosDrugLogisticsOrderRegMapper {

    int deleteByPrimaryKey(String id);

    int insert(DrugLogisticsOrderRegEntity drugLogisticsOrderRegEntity);

    int insertSelective(DrugLogisticsOrderRegEntity drugLogisticsOrderRegEntity);

    DrugLogisticsOrderRegEntity selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(DrugLogisticsOrderRegEntity drugLogisticsOrderRegEntity);

    int updateByPrimaryKey(DrugLogisticsOrderRegEntity drugLogisticsOrderRegEntity);

    DrugLogisticsOrderRegEntity getByMainId1(String mainId);

    int deleteByMainId(@Param("mainId") String mainId);

    List<DrugLogisticsOrderRegEntity> getByLogisticsOrderId(Long id);

    List<DrugLogisticsOrderRegEntity> getByMainId(String mainId);

    List<DrugLogisticsOrderRegEntity> selectByLogisticsOrderSeq(String logisticReceiveNo);
}
