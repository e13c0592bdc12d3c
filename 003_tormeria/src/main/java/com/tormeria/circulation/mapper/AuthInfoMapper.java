/*
 * Maps auth records to MyBatis statements keyed by an Integer id. Auth lists can be fetched per
 * user, per role, by a filled example record, or by several roles plus default and location flags.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.entity.AuthInfoEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AuthInfoMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(AuthInfoEntity record);

    int insertSelective(AuthInfoEntity record);

    AuthInfoEntity selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(AuthInfoEntity record);

    int updateByPrimaryKey(AuthInfoEntity record);

    List<AuthInfoEntity> getAuthListByUserId(@Param("userId")String userId);

    List<AuthInfoEntity> getAuthListByRoleId(@Param("roleId")String roleId);

    List<AuthInfoEntity> getAuthListBySystemType(AuthInfoEntity record);

    /**
     * The role ids go in as list and the two flags as isDefaults and authLocation; these are the
     * names the mapped SQL must use.
     */
    List<AuthInfoEntity> selectAuthByRoleIdAndIsDefaultsAndLocation(@Param("list")List<String> roleIds, @Param("isDefaults") Integer isDefaults, @Param("authLocation") Integer authLocation);
}
