/*
 * Thin wrapper over the barcode mapper. The lookup by barcodes, the batch insert and the batch
 * delete treat a null or empty list as nothing to do, so the mapper never receives an empty list
 * from them. The other three methods pass their arguments to the mapper without any guard.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.mapper.MosDrugItemBarCodeMapper;
import com.tormeria.circulation.pojo.entity.MosDrugItemBarCodeEntity;
import com.tormeria.circulation.service.MosDrugItemBarCodeService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * 药品条形码服务类
 */
@Service
public class MosDrugItemBarCodeServiceImpl implements MosDrugItemBarCodeService {

    @Resource
    private MosDrugItemBarCodeMapper mosDrugItemBarCodeMapper;

    @Override
    public List<MosDrugItemBarCodeEntity> getByBarCodes(String pharmaceuticalCompanyId, List<String> drugBarCodeList) {
        // CollectionUtils.isEmpty is true for null too, so both cases return a new empty mutable
        // list without a database call.
        if (CollectionUtils.isEmpty(drugBarCodeList)) {
            return new ArrayList<>();
        }
        return mosDrugItemBarCodeMapper.getByBarCodes(pharmaceuticalCompanyId,drugBarCodeList);
    }

    @Override
    public void batchInsert(List<MosDrugItemBarCodeEntity> list) {
        // Null or empty input makes this a no-op, so no insert with an empty list is issued.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        mosDrugItemBarCodeMapper.batchInsert(list);
    }

    @Override
    public void batchDelete(List<Integer> list) {
        // Same guard as the insert: a null or empty id list deletes nothing.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        mosDrugItemBarCodeMapper.batchDelete(list);
    }

    @Override
    public List<MosDrugItemBarCodeEntity> getByDrugId(String drugId) {

        // No guard here; drugId goes straight to the mapper.
        return mosDrugItemBarCodeMapper.getByDrugId(drugId);
    }

    @Override
    public List<MosDrugItemBarCodeEntity> getByDrugIdAndPharmaceutical(String id, String pharmaceuticalCompanyId) {
        return mosDrugItemBarCodeMapper.getByDrugIdAndPharmaceutical(id,pharmaceuticalCompanyId);
    }

    @Override
    public void delteByDrugIds(List<String> drugIds) {
        // Unlike batchDelete, an empty or null id list is passed to the mapper unchecked.
        mosDrugItemBarCodeMapper.delteByDrugIds(drugIds);
    }
}
