/*
 * Declares MyBatis reads and writes for pharmaceutical company records. It has two paged listings
 * that return PageHelper Page objects, a filtered list with a count query over the same request
 * object, lookups by id, and a list lookup by threeMlCode. insert and updateById return
 * affected-row counts.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.bo.PharmaceuticalCompanyEntityBO;
import com.tormeria.circulation.pojo.dto.PharmaceuticalCompanyDTO;
import com.tormeria.circulation.pojo.entity.PharmaceuticalCompanyEntity;
import com.tormeria.circulation.pojo.vo.company.PharmaceuticalCompanyListReqVO;
import com.tormeria.circulation.pojo.vo.company.PharmaceuticalCompanyListResVO;
import com.github.pagehelper.Page;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * PageHelper's Page is an ArrayList subclass that also carries page number, size and total.
 * pharmacistList and pharmacistListByOrganId are paged only when PageHelper.startPage is called on
 * the same thread right before them. selectnameOfThePharmacist binds its id as xId.
 */
@Mapper
public interface PharmaceuticalCompanyMapper {
    /**
     * @Description: 查询当前内容
     */
    Page<PharmaceuticalCompanyEntityBO> pharmacistList(PharmaceuticalCompanyDTO pharmaceuticalCompanyDTO);
    /**
     * @Description: 查询当前账号所有权限（机构）
     */
    Page<PharmaceuticalCompanyEntityBO> pharmacistListByOrganId(PharmaceuticalCompanyDTO pharmaceuticalCompanyDTO);

    /**
     * 写入药企信息
     *
     * @param pharmaceuticalCompanyEntity 药企信息
     * @return 编号
     */
    int insert(PharmaceuticalCompanyEntity pharmaceuticalCompanyEntity);

    /**
     * 更新药企管理--药企管理
     * @Description: 更新
     */
    int updateById(PharmaceuticalCompanyEntity pharmaceuticalCompanyEntity);

    /**
     * @Description: 通过id查询药企
     */
    PharmaceuticalCompanyEntity selectPharmacistById(@Param("id") String id);

    /**
     * @Description: 通过ID返回药企名称
     */
    String selectnameOfThePharmacist(@Param("xId") String xId);

    /**
     * @Description: 通过查询条件 分页筛选药企
     */
    List<PharmaceuticalCompanyListResVO> selectList(PharmaceuticalCompanyListReqVO pharmaceuticalCompanyListReqVO);

    /**
     * @Description: 通过查询条件计算符合条件的数量
     */
    Integer selectCountByQO( PharmaceuticalCompanyListReqVO pharmaceuticalCompanyListReqVO );

    /**
     * 通过3ML平台码返回药企信息
     *
     * @param threeMlCode 平台码
     * @return [{ }]
     */
    List<PharmaceuticalCompanyListResVO> selectListByThreeMlCode(@Param("threeMlCode") String threeMlCode);
}
