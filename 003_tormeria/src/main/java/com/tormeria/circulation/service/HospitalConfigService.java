/*
 * Defines hospital configuration operations: paged hospital lists, a single hospital's details, a
 * filtered list for a user's permissions, paged partner pharmacies, and adding or updating a
 * hospital. Paged methods take PageRequest<HospitalReqVO> and return PageResult directly, with no
 * BaseResponse wrapper.
 */
package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.dto.HospitalConfigDto;
import com.tormeria.circulation.pojo.dto.HospitalListDTO;
import com.tormeria.circulation.pojo.entity.HospitalConfigEntity;
import com.tormeria.circulation.pojo.vo.auth.UserAuthVo;
import com.tormeria.circulation.pojo.vo.circulation.DrugMainHospatlVO;
import com.tormeria.circulation.pojo.vo.circulation.HospitalReqVO;
import com.tormeria.circulation.pojo.vo.store.DrugStoreResVO;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;

import java.util.List;

/**
 * Unlike the response-wrapped services, results here are returned without BaseResponse.
 */
public interface HospitalConfigService {

    /**
     * Shares its request and result types with sendHospitalListAll; both return HospitalConfigDto
     * pages.
     */
    PageResult<HospitalConfigDto> sendHospitalList(PageRequest<HospitalReqVO> requestParam);

    /**
     * The parameter is a full HospitalReqVO, not a bare id.
     */
    HospitalConfigEntity hospitalDetails(HospitalReqVO hospitalId);

    /**
     * Same signature as sendHospitalList.
     */
    PageResult<HospitalConfigDto> sendHospitalListAll(PageRequest<HospitalReqVO> requestParam);

    /*
     *@Description 所有医院列表
     *@Param [userAuthVo]
     *@Return java.util.List<com.tormeria.circulation.pojo.dto.HospitalListDTO>
     */
    List<HospitalListDTO> hospitalListFilters(UserAuthVo userAuthVo);

    /*
     *@Description 已添加的合作药房
     *@Param [requestParam]
     *@Return com.tormeria.framework.page.PageResult<com.tormeria.circulation.pojo.vo.store.DrugStoreResVO>
     */
    PageResult<DrugStoreResVO> viewHospitalPartnerPharmacies(PageRequest<HospitalReqVO> requestParam);

    /**
     * Returns a String, not the saved entity.
     */
    String addHospital(DrugMainHospatlVO hospatlVO);

    /**
     * Takes the same DrugMainHospatlVO as addHospital and also returns a String.
     */
    String updateHospital(DrugMainHospatlVO hospatlVO);
}
