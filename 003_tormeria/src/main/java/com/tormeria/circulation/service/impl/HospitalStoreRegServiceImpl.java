/*
 * Links one drug store to several hospitals. It builds one relationship row per hospital id in the
 * request, all sharing the store id, company id, creator and flag from that request and all marked
 * with status 1. The rows are written in a single batch insert, and the requested and inserted
 * counts are logged side by side.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.mapper.MosHospitalStoreRegMapper;
import com.tormeria.circulation.pojo.entity.HospitalStoreRegEntity;
import com.tormeria.circulation.pojo.vo.store.DrugstoreSaveReqVO;
import com.tormeria.circulation.service.IHospitalStoreRegService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("iHospitalStoreRegService")
public class HospitalStoreRegServiceImpl implements IHospitalStoreRegService {


    private static final Logger log = LoggerFactory.getLogger(HospitalStoreRegServiceImpl.class);

    @Autowired
    private MosHospitalStoreRegMapper mosHospitalStoreRegMapper;


    /**
     * Status written on every new relationship row; the comment in the loop marks it as
     * "available".
     */
    public static final Integer STATUS = 1;

    @Override
    public void insterHospitalStoreReg(DrugstoreSaveReqVO drugstoreSaveReqVO) {

        List<HospitalStoreRegEntity> hospitalStoreRegEntities = new ArrayList<>();
        // A null hospital-id list throws NullPointerException here; each id, duplicates included,
        // produces its own row.
        for (String hospitalId : drugstoreSaveReqVO.getHospitalIds()) {
            HospitalStoreRegEntity hospitalStoreReg = new HospitalStoreRegEntity();
            // 可用
            hospitalStoreReg.setStatus(STATUS);
            hospitalStoreReg.setHospitalId(hospitalId);
            hospitalStoreReg.setStoreId(drugstoreSaveReqVO.getId());
            // 设置药企公司id
            hospitalStoreReg.setPharmaceuticalId(drugstoreSaveReqVO.getPharmaceuticalCompanyId());
            // 设置添加人
            hospitalStoreReg.setCreateBy(drugstoreSaveReqVO.getCreateBy());
            // 设置创建时间
            hospitalStoreReg.setCreateTime(new Date());
            hospitalStoreReg.setIsBm(drugstoreSaveReqVO.getIsBm());

            hospitalStoreRegEntities.add(hospitalStoreReg);
        }
        // All rows go to the mapper in one call; the returned count is only logged, and a count
        // lower than the list size raises no error.
        int count = mosHospitalStoreRegMapper.insertList(hospitalStoreRegEntities);
        log.info("======>添加药房医院关系 - 添加数量:{},成功数量:{}",
                drugstoreSaveReqVO.getHospitalIds().size(),count);
    }

}
