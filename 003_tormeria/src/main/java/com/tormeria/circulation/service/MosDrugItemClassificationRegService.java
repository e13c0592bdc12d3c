/*
 * Defines create, read, update and delete operations by primary key for
 * MosDrugItemClassificationRegEntity records.
 */
package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.entity.MosDrugItemClassificationRegEntity;

/**
 * Methods come in pairs: insert with insertSelective, and updateByPrimaryKey with
 * updateByPrimaryKeySelective.
 */
public interface MosDrugItemClassificationRegService {


    /**
     * Each write returns an int.
     */
    int deleteByPrimaryKey(String id);


    int insert(MosDrugItemClassificationRegEntity record);


    int insertSelective(MosDrugItemClassificationRegEntity record);


    /**
     * Returns the entity for a String primary key.
     */
    MosDrugItemClassificationRegEntity selectByPrimaryKey(String id);


    int updateByPrimaryKeySelective(MosDrugItemClassificationRegEntity record);


    int updateByPrimaryKey(MosDrugItemClassificationRegEntity record);
}
