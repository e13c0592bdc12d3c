/*
 * Builds permission trees for roles, users and default flags by loading flat auth_info rows and
 * nesting them under their parents. Every public query ends in getAuthInfoDTOS, which takes rows
 * with parentId 0 as roots and lets covert attach children recursively from the same flat list.
 * Role-based and default-based queries go through getAuthInfoList to a single mapper call. User
 * lookups first check the account and pick a query by its auth type. The two detail methods wrap
 * only the left-location tree in a success response.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.common.enums.AuthLocationEnum;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.mapper.AuthInfoMapper;
import com.tormeria.circulation.pojo.dto.AuthInfoDTO;
import com.tormeria.circulation.pojo.entity.AccountInfoEntity;
import com.tormeria.circulation.pojo.entity.AuthInfoEntity;
import com.tormeria.circulation.pojo.vo.auth.AuthDetailReqVO;
import com.tormeria.circulation.pojo.vo.auth.AuthDetailRespVO;
import com.tormeria.circulation.pojo.vo.auth.GetAuthByIsDefaultsReqVO;
import com.tormeria.circulation.service.AuthService;
import com.tormeria.circulation.utils.database.JdbcTemplateDao;
import com.tormeria.framework.response.BaseResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 功能描述：
 * 权限操作
 */
@Service
public class AuthServiceImpl implements AuthService {

    private static final Logger log = LoggerFactory.getLogger(AuthServiceImpl.class);


    @Autowired
    private AuthInfoMapper authInfoMapper;

    @Autowired
    private JdbcTemplateDao jdbcTemplateDao;

    /**
     * Parent id that marks a top-level entry; rows with any other parent id only appear nested
     * under their parent.
     */
    private static final Integer ZERO = 0;


    @Override
    public List<AuthInfoDTO> getAuthByRoleIds(List<String> roleIds, Integer authLocation) {
        // Null is returned only when both filters are absent; an empty role list with a location
        // still queries, with isDefaults left null.
        if (CollectionUtils.isEmpty(roleIds) && authLocation == null) {
            return null;
        }
        List<AuthInfoDTO> list = getAuthInfoList(roleIds, null, authLocation);
        return list;
    }

    @Override
    public List<AuthInfoDTO>  getAuthByQO(AuthInfoEntity authInfoEntity) {
        // Forces the active status onto the caller's own entity before querying, so the passed
        // object is changed.
        authInfoEntity.setStatus(1);
        List<AuthInfoEntity> authInfoList = authInfoMapper.getAuthListBySystemType(authInfoEntity);

        return getAuthInfoDTOS(authInfoList);
    }

    @Override
    public List<AuthInfoDTO> getAuthListByUserId(String userId) {
        // Only an account with status 1 is found; an inactive or unknown id ends in
        // BusinessException.
        AccountInfoEntity accountInfoEntity = jdbcTemplateDao.get("select * from account_info where id = ? and `status` = 1", new Object[]{userId}, AccountInfoEntity.class);
        if(Objects.isNull(accountInfoEntity)){
            throw new BusinessException("用户为空");
        }
        List<AuthInfoEntity> authInfoList = new ArrayList<>();
        // Auth type 0 gets every active entry with app code YPT regardless of roles; any other
        // type gets only the entries the mapper links to the user.
        if(0 == accountInfoEntity.getAuthType().intValue()){
            // 管理员 0
            authInfoList = jdbcTemplateDao.queryList(" SELECT * FROM auth_info ai WHERE ai.app_code = 'YPT' and `status` = 1",AuthInfoEntity.class);
        }else{
            authInfoList = authInfoMapper.getAuthListByUserId(userId);
        }
        return getAuthInfoDTOS(authInfoList);
    }

    @Override
    public List<AuthInfoDTO> getAuthListByRoleId(String roleId) {
        List<AuthInfoEntity> authInfoList = authInfoMapper.getAuthListByRoleId(roleId);
        return getAuthInfoDTOS(authInfoList);
    }


    @Override
    public BaseResponse<AuthDetailRespVO> detail(AuthDetailReqVO authDetailReqVO) {
        AuthDetailRespVO authDetailRespVO = new AuthDetailRespVO();
        List<AuthInfoDTO> leftList = getAuthInfoList(authDetailReqVO.getRoleIds(), null, AuthLocationEnum.LEFT.getValue());
        // Left is set only when the tree has entries, so an empty result leaves it as the new
        // response object had it.
        if (CollectionUtils.isNotEmpty(leftList)) {
            authDetailRespVO.setLeft(leftList);
        }
        return BaseResponse.success(authDetailRespVO);
    }

    @Override
    public BaseResponse<AuthDetailRespVO> getAuthByIsDefaults(GetAuthByIsDefaultsReqVO getAuthByIsDefaultsReqVO) {
        AuthDetailRespVO authDetailRespVO = new AuthDetailRespVO();
        List<AuthInfoDTO> leftList = getAuthInfoList(null, getAuthByIsDefaultsReqVO.getIsDefaults(), AuthLocationEnum.LEFT.getValue());
        if (CollectionUtils.isNotEmpty(leftList)) {
            authDetailRespVO.setLeft(leftList);
        }
        return BaseResponse.success(authDetailRespVO);
    }

    public List<AuthInfoDTO> getAuthInfoList(List<String> roleIds, Integer isDefaults, Integer authLocation) {
        List<AuthInfoEntity> authInfoList = authInfoMapper.selectAuthByRoleIdAndIsDefaultsAndLocation(roleIds, isDefaults, authLocation);
        List<AuthInfoDTO> leftList = getAuthInfoDTOS(authInfoList);
        return leftList;
    }

    /**
     * Example: rows id 1 parent 0, id 2 parent 1 and id 3 parent 2 give one root whose authList
     * holds 2, which in turn holds 3. Rows whose parent is neither 0 nor present in the list are
     * never reached and drop out.
     */
    public List<AuthInfoDTO> getAuthInfoDTOS(List<AuthInfoEntity> authInfoList) {
        List<AuthInfoDTO> authInfoDTOS = authInfoList.stream().filter(item -> ZERO.equals(item.getParentId()))
                .map(v -> {
                    return covert(v,authInfoList);
                }).collect(Collectors.toList());
        return authInfoDTOS;
    }

    /**
     * 递归实现
     */
    private AuthInfoDTO covert(AuthInfoEntity authInfoEntity, List<AuthInfoEntity> authInfoList) {
        AuthInfoDTO dto = new AuthInfoDTO();
        BeanUtils.copyProperties(authInfoEntity, dto);
        // A comma-separated path such as "a,b" becomes a mutable list [a, b]; a null or empty path
        // gives an empty list.
        dto.setPaths(StringUtils.isNotEmpty(authInfoEntity.getPath()) ? new ArrayList<>(Arrays.asList(authInfoEntity.getPath().split(","))) : new ArrayList<>());
        // Each call scans the whole list for children, so building the tree costs about the row
        // count squared; children keep the order of the input list.
        List<AuthInfoDTO> children = authInfoList.stream().filter(
                item -> item.getParentId().equals(authInfoEntity.getId())
        ).map(v->{
            return covert(v,authInfoList);
        }).collect(Collectors.toList());
        dto.setAuthList(children);
        return dto;
    }

}
