/*
 * Declares the contract for pharmaceutical-company records and their hospital links: paged and
 * plain listing, add, update, delete and lookup by id, hospital lists per appCode, and lookup of
 * the hospitals a company's staff belong to. Every method wraps its result in BaseResponse.
 */
package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.dto.PharmaceuticalCompanyDTO;
import com.tormeria.circulation.pojo.entity.HospitalConfigEntity;
import com.tormeria.circulation.pojo.entity.PharmaceuticalCompanyHospitalRegEntity;
import com.tormeria.circulation.pojo.vo.company.DeletePharmaceuticalCompanyReqVO;
import com.tormeria.circulation.pojo.vo.company.HosptialDataVO;
import com.tormeria.circulation.pojo.vo.company.PharmaceuticalCompanyListReqVO;
import com.tormeria.circulation.pojo.vo.company.PharmaceuticalCompanyListResVO;
import com.tormeria.circulation.pojo.vo.company.PharmaceuticalCompanyReqVO;
import com.tormeria.circulation.pojo.vo.company.PharmaceuticalCompanyResVO;
import com.tormeria.circulation.pojo.vo.company.PharmaceuticalCompanyVO;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.PharmaceuticalCompanyBO;
import com.tormeria.medicalcloud.pojo.vo.SearchHospitals;

import java.util.List;

/**
 * 药企服务接口
 *
 */
public interface PharmaceuticalCompanyService {


    /**
     * Takes a PageRequest of PharmaceuticalCompanyReqVO and returns a PageResult of the matching
     * response VO.
     */
    BaseResponse<PageResult<PharmaceuticalCompanyResVO>> pharmacistList(PageRequest<PharmaceuticalCompanyReqVO> refundReqVOPageRequest);

    /**
     * Add and update both take PharmaceuticalCompanyVO, the same type selectPharmacistById
     * returns, so a fetched record can be edited and passed straight back to update.
     */
    BaseResponse<String> addPharmacist(PharmaceuticalCompanyVO pharmaceuticalCompanyVO);

    /**
     * Delete and selectPharmacistById share DeletePharmaceuticalCompanyReqVO as the carrier of the
     * record to act on.
     */
    BaseResponse<String> deletePharmacist(DeletePharmaceuticalCompanyReqVO delRefundReqVO);

    BaseResponse<String> updatePharmacist(PharmaceuticalCompanyVO pharmaceuticalCompanyVO);

    BaseResponse<PharmaceuticalCompanyVO> selectPharmacistById(DeletePharmaceuticalCompanyReqVO deleteReq);

    /**
     * appCode is a String here but an Integer in selectPhCompanyByAppCode, so a caller holding one
     * form must convert it for the other.
     */
    BaseResponse<List<HospitalConfigEntity>> selectHospitalList(String appCode);

    BaseResponse<List<PharmaceuticalCompanyListResVO>> paginglist(PharmaceuticalCompanyListReqVO reqVO);

    /**
     * Takes no filter and returns every entry the implementation yields; listByCode is the
     * filtered form.
     */
    BaseResponse<List<PharmaceuticalCompanyBO>> list();
    
    BaseResponse<List<PharmaceuticalCompanyBO>> listByCode(PharmaceuticalCompanyDTO pharmaceuticalCompanyDTO);
    /**
     * 获取已配置医院的appCode
     * @param appCode
     * @return
     */
    BaseResponse<List<PharmaceuticalCompanyBO>> getPharmaList(String appCode);

    /**
     * 查询药企人员所属医院
     * @param searchHospitals
     * @return
     */
    BaseResponse<List<HosptialDataVO>> selectPharmacistAffiliatedHospitals(SearchHospitals searchHospitals);

    /**
     * 根据appCode查询医院信息
     * @param name
     * @param appCode
     * @return
     */
    BaseResponse<List<PharmaceuticalCompanyHospitalRegEntity>> selectPhCompanyByAppCode(String name, Integer appCode);
}
