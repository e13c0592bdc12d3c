/*
 * Forwards the create, read, update and delete calls for drug item classification records to the
 * mapper and returns each mapper result unchanged. The class adds no checks or logic of its own.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.mapper.MosDrugItemClassificationRegMapper;
import com.tormeria.circulation.pojo.entity.MosDrugItemClassificationRegEntity;
import com.tormeria.circulation.service.MosDrugItemClassificationRegService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class MosDrugItemClassificationRegServiceImpl implements MosDrugItemClassificationRegService {

    @Resource
    private MosDrugItemClassificationRegMapper mosDrugItemClassificationRegMapper;

    @Override
    public int deleteByPrimaryKey(String id) {
        return mosDrugItemClassificationRegMapper.deleteByPrimaryKey(id);
    }

    @Override
    public int insert(MosDrugItemClassificationRegEntity record) {
        return mosDrugItemClassificationRegMapper.insert(record);
    }

    /**
     * insert and insertSelective, like the two update methods, call separate mapper statements.
     * Which fields each statement writes is defined by the mapper, not by this class.
     */
    @Override
    public int insertSelective(MosDrugItemClassificationRegEntity record) {
        return mosDrugItemClassificationRegMapper.insertSelective(record);
    }

    @Override
    public MosDrugItemClassificationRegEntity selectByPrimaryKey(String id) {
        return mosDrugItemClassificationRegMapper.selectByPrimaryKey(id);
    }

    @Override
    public int updateByPrimaryKeySelective(MosDrugItemClassificationRegEntity record) {
        return mosDrugItemClassificationRegMapper.updateByPrimaryKeySelective(record);
    }

    @Override
    public int updateByPrimaryKey(MosDrugItemClassificationRegEntity record) {
        return mosDrugItemClassificationRegMapper.updateByPrimaryKey(record);
    }
}
