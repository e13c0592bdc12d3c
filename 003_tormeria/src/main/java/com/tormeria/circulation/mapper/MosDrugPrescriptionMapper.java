/*
 * Declares the MyBatis statements for prescription records linked to a drug main record: id-based
 * insert, update, delete and reads, lookups by mainId and HIS recipe number, and a batch read of
 * prescription URLs for many main ids.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.annotation.UpdateDataSqlResultValid;
import com.tormeria.circulation.pojo.entity.DrugPrescriptionEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MosDrugPrescriptionMapper {

    DrugPrescriptionEntity queryById(String id);

    int deleteByPrimaryKey(String id);

    @UpdateDataSqlResultValid
    int insert(DrugPrescriptionEntity record);

    DrugPrescriptionEntity selectByPrimaryKey(String id);

    @UpdateDataSqlResultValid
    int updateByPrimaryKeySelective(DrugPrescriptionEntity record);

    /**
     * Expects at most one prescription per mainId, since more matches make MyBatis throw
     * TooManyResultsException.
     */
    DrugPrescriptionEntity queryByMainId(@Param("mainId") String mainId);

    /**
     * The mainIds list is bound as "list" for the batch URL read.
     */
    List<DrugPrescriptionEntity> queryPrescriptionUrlByMainIds(@Param("list")List<String> mainIds);

    DrugPrescriptionEntity getByHisRecipeNo(@Param("hisRecipeNo") String hisRecipeNo);
}
