/*
 * Exposes drug remark records, and each method forwards to a single MosDrugRemarkMapper call. The
 * mapper alone decides what counts as the newest remark for a main id, in both the single and the
 * batch lookup.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.mapper.MosDrugRemarkMapper;
import com.tormeria.circulation.pojo.entity.DrugRemarkEntity;
import com.tormeria.circulation.service.MosDrugRemarkService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MosDrugRemarkServiceImpl implements MosDrugRemarkService {

    @Autowired
    private MosDrugRemarkMapper mosDrugRemarkMapper;

    @Override
    public DrugRemarkEntity queryById(String xId) {
        return this.mosDrugRemarkMapper.queryById(xId);
    }

    @Override
    public DrugRemarkEntity insert(DrugRemarkEntity mosDrugRemark) {
        this.mosDrugRemarkMapper.insert(mosDrugRemark);
        return mosDrugRemark;
    }

    /**
     * Uses updateByPrimaryKey rather than a selective update, then re-reads by xId so the returned
     * entity reflects the stored row.
     */
    @Override
    public DrugRemarkEntity update(DrugRemarkEntity mosDrugRemark) {
        this.mosDrugRemarkMapper.updateByPrimaryKey(mosDrugRemark);
        return this.queryById(mosDrugRemark.getxId());
    }

    @Override
    public DrugRemarkEntity queryByMainIdAndRamarkType(String mainId, Integer type) {
        return mosDrugRemarkMapper.queryByMainIdAndRamarkType(mainId, type);
    }

    @Override
    public DrugRemarkEntity getNewestRemarkEntityByMainId(String mainId) {
        return this.mosDrugRemarkMapper.getNewestRemarkEntityByMainId(mainId);
    }

    /**
     * The main ids arrive as one String rather than a list, so the caller must format them the way
     * the mapper query expects.
     */
    @Override
    public List<DrugRemarkEntity> getBatchNewestRemarkEntityByMainIds(String mainIds) {
        return this.mosDrugRemarkMapper.getBatchNewestRemarkEntityByMainIds(mainIds);
    }
}
