/*
 * Maps diagnostic rows by String id for insert, read, update and delete; only insert and
 * updateByPrimaryKey carry the UpdateDataSqlResultValid annotation.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.annotation.UpdateDataSqlResultValid;
import com.tormeria.circulation.pojo.entity.DiagnosticEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 诊断表(Diagnostic)表数据库访问层
 *
 *
 */
@Mapper
public interface MosDiagnosticMapper {

    int deleteByPrimaryKey(String id);

    @UpdateDataSqlResultValid
    int insert(DiagnosticEntity diagnosticEntity);

    DiagnosticEntity selectByPrimaryKey(String diagnoseId);

    @UpdateDataSqlResultValid
    int updateByPrimaryKey(DiagnosticEntity diagnosticEntity);

}
