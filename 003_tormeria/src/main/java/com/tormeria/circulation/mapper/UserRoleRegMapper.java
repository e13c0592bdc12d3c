/*
 * Declares MyBatis access to account-role links in UserRoleRegEntity: primary-key CRUD with an
 * Integer id, a lookup of accounts by roleId, status updates by role or account, and a batch
 * insert.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.entity.UserRoleRegEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 账号-角色 关系表(UserRoleReg)表数据库访问层
 *
 */
@Mapper
public interface UserRoleRegMapper  {

    int deleteByPrimaryKey(Integer id);

    int insert(UserRoleRegEntity record);

    int insertSelective(UserRoleRegEntity record);

    /**
     * 根据角色id查询未失效的账户标识
     *
     * @param roleId
     * @return 账户标识集合
     */
    List<UserRoleRegEntity> getAccountListByRoleId(String roleId);

    UserRoleRegEntity selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(UserRoleRegEntity record);


    int updateByPrimaryKey(UserRoleRegEntity record);

    /**
     * This update and updateStatusByAccountId return void, while updateRegStatusByAccountId
     * returns the affected-row count.
     */
    void updateStatusByRoleId(@Param(value = "roleId") String roleId, @Param(value = "status") Integer status);

    void updateStatusByAccountId(@Param(value = "accountId") String accountId, @Param(value = "status") Integer status);

    /**
     * 更新账号作为角色成员状态为停用
     * @param accountId
     * @return
     */
    int updateRegStatusByAccountId(@Param(value = "accountId") String accountId);

    /**
     * The list is bound as list for the statement to iterate, and the returned int is the
     * affected-row count.
     */
    int insertUserRoleAuthReg(@Param(value = "list") List<UserRoleRegEntity> list);
}
