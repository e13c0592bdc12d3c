/*
 * Declares MyBatis reads of drug unit records: every unit of a given type, or one unit by id.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.entity.DrugUnitEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MosDrugUnitMapper {

    List<DrugUnitEntity> findDrugUnitByType(Integer type);

    DrugUnitEntity queryById(String id);
}
