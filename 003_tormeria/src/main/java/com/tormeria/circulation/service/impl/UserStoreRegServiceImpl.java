/*
 * Validates arguments for the account-to-store link rows and passes each call to
 * UserStoreRegMapper. Each method throws a BusinessException when an argument is missing;
 * otherwise it returns the mapper's affected-row count unchanged.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.mapper.UserStoreRegMapper;
import com.tormeria.circulation.pojo.entity.UserStoreRegEntity;
import com.tormeria.circulation.service.UserStoreRegService;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 用户药店关联表
 * </p>
 *
 * @description:药店关联服务
 */
@Service
public class UserStoreRegServiceImpl implements UserStoreRegService {
    private static final Logger log = LoggerFactory.getLogger(UserStoreRegServiceImpl.class);
    @Autowired
    private UserStoreRegMapper userStoreRegMapper;

    @Override
    public int updateStatusByUserId(String accountId, Integer status) {
        // Both the account id and the status must be given; the status value itself is not
        // range-checked here.
        if(StringUtils.isEmpty(accountId) || Objects.isNull(status)){
            throw new BusinessException("未传入账号、状态标识");
        }
        return userStoreRegMapper.updateStatusByUserId(accountId,status);
    }

    @Override
    public int insertBatch(List<UserStoreRegEntity> list) {
        // Only null is rejected; an empty list reaches the mapper unchanged.
        if(list == null){
            throw new BusinessException("未传入角色权限关联信息");
        }
        return userStoreRegMapper.insertBatch(list);
    }

    @Override
    public int updateStatusByUserIds(List<String> accountIds, Integer status) {
        // As with insertBatch, only null is rejected, so an empty id list still reaches the
        // mapper.
        if(Objects.isNull(accountIds) || Objects.isNull(status)){
            throw new BusinessException("未传入用户集合状态");
        }
        return userStoreRegMapper.updateStatusByUserIds(accountIds,status);
    }
}
