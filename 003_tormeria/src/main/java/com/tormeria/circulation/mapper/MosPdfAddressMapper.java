/*
 * Declares MyBatis primary-key CRUD for PdfAddressEntity with an Integer id, plus queryByAppCode,
 * which returns a single entity for an appCode.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.entity.PdfAddressEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MosPdfAddressMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(PdfAddressEntity record);

    int insertSelective(PdfAddressEntity record);

    PdfAddressEntity selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(PdfAddressEntity record);

    int updateByPrimaryKey(PdfAddressEntity record);

    PdfAddressEntity queryByAppCode(String appCode);
}
