/*
 * Defines storage operations for the extended drug information: lookup, insert and update by id,
 * plus single and list lookups by main id.
 */
package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.entity.DrugExtendEntity;

import java.util.List;

/**
 * 处方药品监管码扩展信息表服务
 */
public interface DrugExtendService {

    /**
     * getById and getByMainId each return one entity.
     */
    DrugExtendEntity getById(String id);

    /**
     * insert and updateById return an int, not the entity.
     */
    int insert(DrugExtendEntity entity);

    int updateById(DrugExtendEntity entity);

    /**
     * Returns one entity for a main id; getListByMainIds returns a list.
     */
    DrugExtendEntity getByMainId(String mainId);

    /**
     * @Description 处方ids查询多个条目的扩展信息
     * @Param [processId]
     * @Return java.util.List<com.tormeria.circulation.pojo.entity.DrugExtendEntity>
     */
    List<DrugExtendEntity> getListByMainIds(String processId);
}
