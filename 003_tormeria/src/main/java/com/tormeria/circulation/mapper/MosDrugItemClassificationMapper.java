/*
 * Maps drug classification code rows: primary-key insert, update and delete, and example-based
 * selects. It also runs DTO queries driven by a request VO and looks up the codes linked to a drug
 * id.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.dto.DrugMosDrugItemClassificationDTO;
import com.tormeria.circulation.pojo.entity.MosDrugItemClassificationEntity;
import com.tormeria.circulation.pojo.vo.item.DrugMosDrugItemClassificationVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 药品分类码(Classification)表数据库访问层
 *
 */
@Mapper
public interface MosDrugItemClassificationMapper {

    int deleteByPrimaryKey(String id);

    int insert(MosDrugItemClassificationEntity mosDrugItemClassificationEntity);

    int insertSelective(MosDrugItemClassificationEntity mosDrugItemClassificationEntity);

    /**
     * Takes a filled entity rather than a key and returns a list; selectByPrimary takes the same
     * argument but expects at most one row.
     */
    List<MosDrugItemClassificationEntity> selectByPrimaryKey(MosDrugItemClassificationEntity mosDrugItemClassificationEntity);

    MosDrugItemClassificationEntity selectByPrimary(MosDrugItemClassificationEntity mosDrugItemClassificationEntity);

    int updateByPrimaryKeySelective(MosDrugItemClassificationEntity mosDrugItemClassificationEntity);

    int updateByPrimaryKey(MosDrugItemClassificationEntity mosDrugItemClassificationEntity);

    /**
     * 查询药品分类码
     * @param drugMosDrugItemClassificationVO
     * @return
     */
    List<DrugMosDrugItemClassificationDTO> queryClassification (DrugMosDrugItemClassificationVO drugMosDrugItemClassificationVO);


    /**
     * Single-result counterpart to queryClassification; MyBatis throws if the VO matches more than
     * one row.
     */
    DrugMosDrugItemClassificationDTO queryClassificationDatile (DrugMosDrugItemClassificationVO drugMosDrugItemClassificationVO);

    List<MosDrugItemClassificationEntity> selectByDrugId(@Param("drugId") String drugId);
}
