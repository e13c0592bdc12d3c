package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.entity.MosHospitalDrugReg;
import com.tormeria.circulation.pojo.vo.item.HospitalDrugRefReqVO;
import com.tormeria.circulation.pojo.vo.item.HospitalDrugRefResVO;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;

import java.util.List;
import java.util.Set;

/**
 * 
 *  医院药品关联服务
 *
 */
public interface MosHospitalDrugRegService {


    /**
     * 批量新增
     * @param insertList
     */
    void batchInsert(List<MosHospitalDrugReg> insertList);

    /**
     * @param hospitalDrugIdSet
     * @param pharmaceuticalCompanyId
     * @return
     */
    List<MosHospitalDrugReg> getByHospitalDrugsAndPharmaceutical(Set<String> hospitalDrugIdSet, String pharmaceuticalCompanyId);

    /**
     * 医院药品列表（分页）
     * @param hospitalDrugRefReqVOPageRequest
     * @return
     */
    BaseResponse<PageResult<HospitalDrugRefResVO>> pageList(PageRequest<HospitalDrugRefReqVO> hospitalDrugRefReqVOPageRequest);

    /**
     * 自动关联
     * @param appCode
     * @param pharmaceuticalCompanyId
     * @param hospitalId
     * @param analysis
     */
    BaseResponse<String> ZDRelevancy(String appCode, String pharmaceuticalCompanyId, String hospitalId, String analysis);

    /**
     * 手动关联
     * @param pharmaceuticalCompanyId
     * @param hospitalId
     * @param analysis
     * @param drugId
     */
    BaseResponse<String> SDRelevancy(String pharmaceuticalCompanyId, String hospitalId, String analysis, String drugId);

    /**
     * 手动关联校验
     * @param analysis
     * @param drugId
     */
    BaseResponse<String> SDRelevancyCheck(String analysis, String drugId);

    /**
     * 获取关联数据
     * @param hospitalId
     * @param allDrugItemId
     * @return
     */
    BaseResponse<List<MosHospitalDrugReg>> getHospitalDrugReg(String hospitalId, Set<String> allDrugItemId);

    /**
     * 根据id批量删除
     * @param deleteIds
     */
    void deleteByDrugIds(List<String> deleteIds);



    /**
     * 获取药品id
     * @param pharmaceuticalCompanyId 药企id
     * @param drugCode 药商编码
     * @return
     */
    BaseResponse<String> getHospitalIdByDrugCode(String pharmaceuticalCompanyId, String drugCode);
}
