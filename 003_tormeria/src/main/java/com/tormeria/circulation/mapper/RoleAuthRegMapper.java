/*
 * Declares MyBatis primary-key CRUD for RoleAuthRegEntity with a String id, plus a status change
 * by roleId and a batch insert.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.entity.RoleAuthRegEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 角色&权限关系表(RoleAuthReg)表数据库访问层
 *
 */
@Mapper
public interface RoleAuthRegMapper  {

    int deleteByPrimaryKey(String id);

    int insert(RoleAuthRegEntity record);

    int insertSelective(RoleAuthRegEntity record);

    RoleAuthRegEntity selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(RoleAuthRegEntity record);

    int updateByPrimaryKey(RoleAuthRegEntity record);

    /**
     * Both this method and insertBatch return void, so callers get no affected-row count. The
     * batch is bound as list for the statement to iterate.
     */
    void updateStatusByRoleId(@Param(value = "roleId") String roleId, @Param(value = "status") Integer status);

    void insertBatch(@Param(value = "list") List<RoleAuthRegEntity> list);
}
