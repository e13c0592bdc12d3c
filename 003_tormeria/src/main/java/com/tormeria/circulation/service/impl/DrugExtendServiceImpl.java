/*
 * Spring service that passes drug extension reads and writes straight to MosDrugExtendMapper
 * without validation. getByMainId returns a single entity per main ID, while getListByMainIds
 * returns a list for several.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.mapper.MosDrugExtendMapper;
import com.tormeria.circulation.pojo.entity.DrugExtendEntity;
import com.tormeria.circulation.service.DrugExtendService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DrugExtendServiceImpl implements DrugExtendService {

    @Autowired
    private MosDrugExtendMapper drugExtendMapper;

    @Override
    public DrugExtendEntity getById(String id) {
        return drugExtendMapper.selectByPrimaryKey(id);
    }

    @Override
    public int insert(DrugExtendEntity drugExtendEntity) {
        return drugExtendMapper.insert(drugExtendEntity);
    }

    @Override
    public int updateById(DrugExtendEntity drugExtendEntity) {
        return drugExtendMapper.updateByPrimaryKey(drugExtendEntity);
    }

    @Override
    public DrugExtendEntity getByMainId(String mainId) {
        // Returns one entity for the main ID, unlike the detail service, which returns a list per
        // main ID.
        return drugExtendMapper.getByMainId(mainId);
    }

    /**
     * 通过mainId列表查找
     */
    @Override
    public List<DrugExtendEntity> getListByMainIds(String mainIds) {
        // Takes the main IDs as one string, not parsed here, and returns the mapper's list.
        return drugExtendMapper.getListByMainIds(mainIds);
    }

}
