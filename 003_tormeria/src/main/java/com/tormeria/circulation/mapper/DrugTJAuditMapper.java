/*
 * Reads and writes audit-record child rows: insert adds one row, and getListByMainId returns every
 * row tied to a main record id.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.entity.DrugTJAuditEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 审核记录从表
 */
@Mapper
public interface DrugTJAuditMapper {
    List<DrugTJAuditEntity> getListByMainId(@Param("mainId") String mainId);
    int insert(DrugTJAuditEntity tjAuditEntity);
}
