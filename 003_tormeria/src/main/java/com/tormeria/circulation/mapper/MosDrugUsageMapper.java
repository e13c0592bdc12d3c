/*
 * Declares a single MyBatis read that returns the drug usage records matching the
 * hospitalNameFirstLetter value passed to the mapped SQL.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.entity.DrugUsageEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MosDrugUsageMapper {

    List<DrugUsageEntity> findDrugUsageByHospitalNameFirstLetter(@Param("hospitalNameFirstLetter") String hospitalNameFirstLetter);
}
