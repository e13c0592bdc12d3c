/*
 * Maps rows linking drugs to classification codes: primary-key access, updates keyed by drug id or
 * by code, and a batch insert from a list.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.entity.MosDrugItemClassificationRegEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 药品分类码关系表(ClassificationReg)表数据库访问层
 *
 */
@Mapper
public interface MosDrugItemClassificationRegMapper {

    int deleteByPrimaryKey(String id);

    int insert(MosDrugItemClassificationRegEntity mosDrugItemClassificationRegEntity);

    int insertSelective(MosDrugItemClassificationRegEntity mosDrugItemClassificationRegEntity);

    MosDrugItemClassificationRegEntity selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(MosDrugItemClassificationRegEntity mosDrugItemClassificationRegEntity);

    int updateByPrimaryKey(MosDrugItemClassificationRegEntity mosDrugItemClassificationRegEntity);

    int updateByDrugId(MosDrugItemClassificationRegEntity mosDrugItemClassificationRegEntity);

    int batchInsert(List<MosDrugItemClassificationRegEntity> mosDrugItemClassificationRegEntity);

    int updateByCode(MosDrugItemClassificationRegEntity mosDrugItemClassificationRegEntity);
}
