package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.vo.store.DrugstoreSaveReqVO;

/**
 * 医院和药房关联关系接口
 */
public interface IHospitalStoreRegService {


    /*
     *@Description 处方中心，同步药品至SaaS 添加处方时新增关联关系
     *@Param [drugstoreSaveReqVO]
     *@Return void
     */
    void insterHospitalStoreReg(DrugstoreSaveReqVO drugstoreSaveReqVO);
}
