package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.entity.MosDrugItemBarCodeEntity;

import java.util.List;

/**
 * 药品条形码服务类
 */
public interface MosDrugItemBarCodeService {
    /**
     * @param pharmaceuticalCompanyId
     * @param drugBarCodeList
     * @return
     */
    List<MosDrugItemBarCodeEntity> getByBarCodes(String pharmaceuticalCompanyId, List<String> drugBarCodeList);

    /**
     * 批量新增
     * @param insertList
     */
    void batchInsert(List<MosDrugItemBarCodeEntity> insertList);

    /**
     * 批量删除
     * @param updateIds
     */
    void batchDelete(List<Integer> updateIds);

    /**
     * @param id
     * @return
     */
    List<MosDrugItemBarCodeEntity> getByDrugId(String id);


    /**
     * 根据药企药品信息获取条码信息
     * @param id
     * @param pharmaceuticalCompanyId
     * @return
     */
    List<MosDrugItemBarCodeEntity> getByDrugIdAndPharmaceutical(String id, String pharmaceuticalCompanyId);

    /**
     * 删除药品条形码信息
     * @param drugIds 药品id
     */
    void delteByDrugIds(List<String> drugIds);
}
