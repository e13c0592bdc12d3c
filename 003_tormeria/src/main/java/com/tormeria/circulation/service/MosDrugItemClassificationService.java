/*
 * Defines storage operations by primary key for drug item classifications, plus query, paging,
 * save and delete operations driven by VOs. Queries return DrugMosDrugItemClassificationDTO,
 * either as a list, a single item, or a PageHelper PageInfo page.
 */
package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.dto.DrugMosDrugItemClassificationDTO;
import com.tormeria.circulation.pojo.entity.MosDrugItemClassificationEntity;
import com.tormeria.circulation.pojo.vo.item.DrugMosDrugItemClassificationSaveVO;
import com.tormeria.circulation.pojo.vo.item.DrugMosDrugItemClassificationVO;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * The key-based writes repeat those of MosDrugItemClassificationRegService, but for
 * MosDrugItemClassificationEntity.
 */
public interface MosDrugItemClassificationService {


    int deleteByPrimaryKey(String id);


    int insert(MosDrugItemClassificationEntity record);


    int insertSelective(MosDrugItemClassificationEntity record);


    int updateByPrimaryKeySelective(MosDrugItemClassificationEntity record);


    int updateByPrimaryKey(MosDrugItemClassificationEntity record);

    /**
     * The parameter is a whole DrugMosDrugItemClassificationVO, not an id.
     */
    List<DrugMosDrugItemClassificationDTO> queryClassification(DrugMosDrugItemClassificationVO id);
    /**
     * Takes the same VO as queryClassification but returns one DTO.
     */
    DrugMosDrugItemClassificationDTO queryClassificationDatile(DrugMosDrugItemClassificationVO id);

    /**
     * PageInfo holds the page's list together with its paging totals.
     */
    PageInfo<DrugMosDrugItemClassificationDTO> queryClassificationList(DrugMosDrugItemClassificationVO id);
    /**
     * Takes DrugMosDrugItemClassificationSaveVO and returns an int.
     */
    int saveClassification(DrugMosDrugItemClassificationSaveVO reqVO);
    /**
     * Takes the same save VO as saveClassification.
     */
    int deleteClassification(DrugMosDrugItemClassificationSaveVO reqVO);
    
}
