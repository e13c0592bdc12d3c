/*
 * Declares MyBatis CRUD for RoleInfoEntity with a String id, several role list queries driven by
 * RolePagingListReqVO, a lookup of roles by account ids, and an account-count update over a list
 * of roles.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.bo.RoleInfoEntityBO;
import com.tormeria.circulation.pojo.entity.RoleInfoEntity;
import com.tormeria.circulation.pojo.vo.role.RolePagingListReqVO;
import com.tormeria.circulation.pojo.vo.role.RolePagingListRespVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (RoleInfo)表数据库访问层
 *
 */
@Mapper
public interface RoleInfoMapper  {

    int deleteByPrimaryKey(String id);

    int insert(RoleInfoEntity record);

    int insertSelective(RoleInfoEntity record);

    /**
     * 根据查询条件查询对应的角色列表
     *
     * @param rolePagingListReqVO
     * @return
     */
    List<RoleInfoEntityBO> getRoleListByQO(RolePagingListReqVO rolePagingListReqVO);

    List<RoleInfoEntity> getRoleListBySelfRole(RolePagingListReqVO rolePagingListReqVO);

    RoleInfoEntity selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(RoleInfoEntity record);

    int updateByPrimaryKey(RoleInfoEntity record);

    List<RolePagingListRespVO> pagingList(@Param("param") RolePagingListReqVO rolePagingListReqVO);

    List<RoleInfoEntity> selectRoleByAccountIds(@Param(value = "list") List<String> accountIds);

    /**
     * The role list is bound as list and the number as count; the method returns void, so no row
     * count comes back.
     */
    void updateAccountNumByRoleList(@Param(value = "list") List<RoleInfoEntity> list, @Param(value = "count") Integer num);
}
