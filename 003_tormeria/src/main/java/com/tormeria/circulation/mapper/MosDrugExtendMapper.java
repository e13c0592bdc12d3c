/*
 * Maps prescription extend rows, one expected per main record. It offers primary-key access, two
 * single-row lookups by main id, a list over many main ids passed as one String, and an
 * example-based query.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.entity.DrugExtendEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (DrugExtend)表数据库访问层
 *
 *
 */
@Mapper
public interface MosDrugExtendMapper {

    int deleteByPrimaryKey(String id);

    int insert(DrugExtendEntity drugExtendEntity);

    DrugExtendEntity selectByPrimaryKey(String id);

    int updateByPrimaryKey(DrugExtendEntity drugExtendEntity);

    /**
     * Returns one entity, so MyBatis throws if a main id has more than one row.
     */
    DrugExtendEntity queryByMainId(@Param("mainId") String mainId);

    DrugExtendEntity getByMainId(@Param("mainId") String mainId);

    /**
     * 多个处方id获取处方扩展信息
     * @param mainIds
     * @return
     */
    List<DrugExtendEntity> getListByMainIds(@Param("mainIds") String mainIds);

    List<DrugExtendEntity> query(DrugExtendEntity extendEntity);
}
