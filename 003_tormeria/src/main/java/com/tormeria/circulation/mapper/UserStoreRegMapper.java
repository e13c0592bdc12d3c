/*
 * Declares MyBatis access to account-store links in UserStoreRegEntity: primary-key CRUD with a
 * String id, a list by userId, status updates for one or many users, and a batch insert.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.entity.UserStoreRegEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 账户&BPY Store(门店) 关系表(UserStoreReg)表数据库访问层
 *
 */
@Mapper
public interface UserStoreRegMapper  {

    int deleteByPrimaryKey(String id);

    int insert(UserStoreRegEntity record);

    int insertSelective(UserStoreRegEntity record);

    UserStoreRegEntity selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(UserStoreRegEntity record);

    List<UserStoreRegEntity> selectListByUserId(@Param(value = "userId") String userId);

    int updateByPrimaryKey(UserStoreRegEntity record);

    /**
     * The user ids are bound as list and the new status as status; the returned int is the number
     * of rows changed.
     */
    int updateStatusByUserIds(@Param(value = "list") List<String> list,@Param(value = "status") Integer status);

    int updateStatusByUserId(@Param(value = "userId") String userId,@Param(value = "status") Integer status);

    int insertBatch(@Param(value = "list") List<UserStoreRegEntity> list);
}
