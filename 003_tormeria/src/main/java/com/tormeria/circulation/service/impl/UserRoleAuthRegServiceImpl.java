/*
 * Maintains the links between an account and its roles through UserRoleRegMapper.
 * updateRegStatusByAccountId changes the status of every link row of one account.
 * insertUserRoleAuthReg first makes that same mapper call to retire the old links, then
 * batch-inserts one new row per role id, so a save replaces the account's role set rather than
 * adding to it.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.mapper.UserRoleRegMapper;
import com.tormeria.circulation.pojo.entity.UserRoleRegEntity;
import com.tormeria.circulation.pojo.vo.account.AccountSaveReqVO;
import com.tormeria.circulation.service.UserRoleAuthRegService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 用户角色关联表
 * </p>
 *
 * @description:账号角色关联服务
 */
@Service
public class UserRoleAuthRegServiceImpl implements UserRoleAuthRegService {
    private static final Logger log = LoggerFactory.getLogger(UserRoleAuthRegServiceImpl.class);
    @Autowired
    private UserRoleRegMapper userRoleRegMapper;

    @Override
    public int updateRegStatusByAccountId(String accountId) {
        // Only the account id is checked; a null or empty id is rejected before the mapper runs,
        // and the mapper's row count is returned unchanged.
        if(StringUtils.isEmpty(accountId)){
            throw new BusinessException("请传入账号、状态");
        }
        return userRoleRegMapper.updateRegStatusByAccountId(accountId);
    }

    @Override
    public int insertUserRoleAuthReg(AccountSaveReqVO accountSaveReqVO,String accountId) {
        // All four inputs must be present and the role list non-empty; otherwise the method throws
        // before any old link is touched.
        if(Objects.isNull(accountSaveReqVO) || StringUtils.isEmpty(accountSaveReqVO.getAccountId())
                || CollectionUtils.isEmpty(accountSaveReqVO.getRoleIds()) || StringUtils.isEmpty(accountId))
            throw new BusinessException("未传入角色权限关联相关信息");

        // Old links are cleared for the account id inside the request object, while the new rows
        // below take the separate accountId argument.
        int count =  userRoleRegMapper.updateRegStatusByAccountId(accountSaveReqVO.getAccountId());
        log.info("删除旧角色权限关系{}",count);
        List<UserRoleRegEntity> userRoleRegEntityList = new ArrayList<>();
        // Builds one entity per role id, in list order; nothing filters the list, so duplicate
        // role ids give duplicate rows.
        accountSaveReqVO.getRoleIds().forEach(item ->{
            UserRoleRegEntity userRoleRegEntity = new UserRoleRegEntity();
            userRoleRegEntity.setAccountId(accountId);
            userRoleRegEntity.setRoleId(item);
            userRoleRegEntityList.add(userRoleRegEntity);
        });
        // Returns the count from one batch insert, e.g. three role ids give a single call with
        // three entities.
        return userRoleRegMapper.insertUserRoleAuthReg(userRoleRegEntityList);
    }
}
