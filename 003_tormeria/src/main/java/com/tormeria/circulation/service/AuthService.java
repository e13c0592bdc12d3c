/*
 * Defines permission lookups that return lists of AuthInfoDTO: by role ids, by user, by single
 * role, or by an entity used as a query. It also defines two detail queries that return
 * AuthDetailRespVO in a BaseResponse.
 */
package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.dto.AuthInfoDTO;
import com.tormeria.circulation.pojo.entity.AuthInfoEntity;
import com.tormeria.circulation.pojo.vo.auth.AuthDetailReqVO;
import com.tormeria.circulation.pojo.vo.auth.AuthDetailRespVO;
import com.tormeria.circulation.pojo.vo.auth.GetAuthByIsDefaultsReqVO;
import com.tormeria.framework.response.BaseResponse;

import java.util.List;

public interface AuthService {

    /**
     * 获取权限列表
     * @param sysRoleIds Ids
     * @param accountId Id
     * @return
     */
    List<AuthInfoDTO> getAuthByRoleIds(List<String> sysRoleIds, Integer accountId);

    /**
     * Takes an AuthInfoEntity as the query criteria, not separate ids.
     */
    List<AuthInfoDTO> getAuthByQO(AuthInfoEntity authInfo);

    /**
     * 查询用户权限列表
     * @param userId Id
     * @return
     */
    List<AuthInfoDTO> getAuthListByUserId(String userId);

    /**
     * 根据角色id查
     * @param roleId
     * @return
     */
    List<AuthInfoDTO> getAuthListByRoleId(String roleId);

    /**
     * 权限信息详情
     * @param authDetailReqVO
     * @return
     */
    BaseResponse<AuthDetailRespVO> detail(AuthDetailReqVO authDetailReqVO);
    /**
     * Returns the same AuthDetailRespVO wrapper as detail, but takes a GetAuthByIsDefaultsReqVO.
     */
    BaseResponse<AuthDetailRespVO> getAuthByIsDefaults(GetAuthByIsDefaultsReqVO authDetailReqVO);

}
