/*
 * Declares MyBatis primary-key CRUD for PdfAddressEntity with a Long id, plus selectByAppcode,
 * which binds its argument under the name appCode.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.entity.PdfAddressEntity;

import org.apache.ibatis.annotations.Param;

public interface PdfAddressMapper {
    int deleteByPrimaryKey(Long id);

    int insert(PdfAddressEntity record);

    int insertSelective(PdfAddressEntity record);

    PdfAddressEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(PdfAddressEntity record);

    int updateByPrimaryKey(PdfAddressEntity record);

    PdfAddressEntity selectByAppcode(@Param("appCode") String appCode);
}
