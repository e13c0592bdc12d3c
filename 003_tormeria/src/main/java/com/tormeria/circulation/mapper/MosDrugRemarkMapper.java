/*
 * Declares the MyBatis statements for remark records tied to drug main records by mainId. They
 * cover single and batch inserts, id-based updates, and reads that return all remarks of a main
 * id, the remark of one type, or the newest remark.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.annotation.UpdateDataSqlResultValid;
import com.tormeria.circulation.pojo.entity.DrugRemarkEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MosDrugRemarkMapper {

    DrugRemarkEntity queryById(String id);

    int deleteByPrimaryKey(String id);

    @UpdateDataSqlResultValid
    int insert(DrugRemarkEntity record);

    /**
     * Of insert, insertSelective, updateByPrimaryKeySelective and updateByPrimaryKey, only insert
     * carries UpdateDataSqlResultValid.
     */
    int insertSelective(DrugRemarkEntity record);

    DrugRemarkEntity selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(DrugRemarkEntity record);

    int updateByPrimaryKey(DrugRemarkEntity record);

    /**
     * Returns every remark of the mainId as a list, which MyBatis leaves empty when none match.
     */
    List<DrugRemarkEntity> queryByMainId(@Param("mainId") String mainId);

    List<DrugRemarkEntity> query(DrugRemarkEntity query);

    /**
     * The single-entity return means the mainId and type pair must match at most one row, or
     * MyBatis throws TooManyResultsException.
     */
    DrugRemarkEntity queryByMainIdAndRamarkType(@Param("mainId") String mainId,@Param("type") Integer type);

    /**
     * 根据电子处方Id获取电子处方的备注信息最新的一条
     *
     * @param mainId 电子处方Id
     * @return com.tormeria.circulation.pojo.entity.DrugRemarkEntity
     */
    DrugRemarkEntity getNewestRemarkEntityByMainId(@Param("mainId") String mainId);

    /**
     * 批量获取最新的备注信息
     *
     * @param mainIds
     */
    List<DrugRemarkEntity> getBatchNewestRemarkEntityByMainIds(@Param("mainIds") String mainIds);

    /**
     * 批量插入备注信息
     *
     * @param drugRemarkEntityList 电子处方备注信息集合
     */
    Integer batchInsertDrugPrescriptionRemark(List<DrugRemarkEntity> drugRemarkEntityList);
}
