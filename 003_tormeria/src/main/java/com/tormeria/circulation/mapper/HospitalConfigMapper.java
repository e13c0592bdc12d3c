/*
 * Maps hospital config rows: insert, read and update by Long primary key, and lookup by app code.
 * It also offers list queries for hospitals, for the hospitals filtered by a user's auth, and for
 * a hospital's partner pharmacies. No delete statement is declared.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.dto.HospitalConfigDto;
import com.tormeria.circulation.pojo.dto.HospitalListDTO;
import com.tormeria.circulation.pojo.entity.HospitalConfigEntity;
import com.tormeria.circulation.pojo.vo.auth.UserAuthVo;
import com.tormeria.circulation.pojo.vo.circulation.HospitalReqVO;
import com.tormeria.circulation.pojo.vo.store.DrugStoreResVO;
import com.github.pagehelper.Page;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface HospitalConfigMapper {

    int insert(HospitalConfigEntity record);

    int insertSelective(HospitalConfigEntity record);

    HospitalConfigEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(HospitalConfigEntity record);

    int updateByPrimaryKey(HospitalConfigEntity record);

    /**
     * Expects at most one row per app code: MyBatis throws when more than one row comes back and
     * returns null when none does.
     */
    HospitalConfigEntity selectByAppcode(@Param("appCode") String appCode);

    /**
     * Returns PageHelper's Page, so a caller pages this query by calling PageHelper.startPage on
     * the same thread just before the call.
     */
    Page<HospitalConfigDto> sendHospitalList(HospitalReqVO hospitalReqVO);

    HospitalConfigEntity selectHospitalDetails(HospitalReqVO hospitalReqVO);

    /**
     * 获取医院列表
     * @param userAuthVo
     * @return
     */
    List<HospitalListDTO> hospitalListFilters(UserAuthVo userAuthVo);

    /**
     * 获取该加盟商下的 医院列表
     * @param hospitalReqVO
     * @return
     */
    Page<HospitalConfigDto> sendHospitalListAll(HospitalReqVO hospitalReqVO);

    /**
     * 查询医院已经授权的药店列表
     * @param pharmacyReqVO
     * @return
     */
    Page<DrugStoreResVO> viewHospitalPartnerPharmacies(HospitalReqVO pharmacyReqVO);
}
