/*
 * Spring service that forwards drug detail reads and writes to MosDrugDetailMapper, adding no
 * checks or logic of its own; each method returns the mapper's result as is.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.mapper.MosDrugDetailMapper;
import com.tormeria.circulation.pojo.entity.DrugDetailEntity;
import com.tormeria.circulation.service.DrugDetailService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DrugDetailServiceImpl implements DrugDetailService {

    @Autowired
    private MosDrugDetailMapper drugDetailMapper;

    @Override
    public DrugDetailEntity getById(String id) {
        return drugDetailMapper.selectByPrimaryKey(id);
    }

    @Override
    public int insert(DrugDetailEntity drugDetailEntity) {
        return drugDetailMapper.insert(drugDetailEntity);
    }

    @Override
    public int updateById(DrugDetailEntity drugDetailEntity) {
        return drugDetailMapper.updateByPrimaryKey(drugDetailEntity);
    }

    @Override
    public List<DrugDetailEntity> listByMainId(String mainId) {
        // Builds a probe entity with only mainId set and hands it to the mapper's query, so that
        // single field drives the lookup.
        DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
        drugDetailEntity.setMainId(mainId);
        return drugDetailMapper.query(drugDetailEntity);
    }

    /**
     * 通过mainId列表查找
     */
    @Override
    public List<DrugDetailEntity> getByMainIds(String drugMainIds) {
        // The IDs arrive as one string and are passed through unchanged, in whatever format the
        // mapper's query expects.
        return this.drugDetailMapper.getByMainIds(drugMainIds);
    }

}
