/*
 * Declares writes to user-store records: status updates for one user or many, and a batch insert,
 * each returning an int.
 */
package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.entity.UserStoreRegEntity;

import java.util.List;

/**
 * (UserStoreReg)表服务接口
 */
public interface UserStoreRegService  {

    int updateStatusByUserId(String accountId, Integer status);

    /**
     * 批量新增数据
     *
     * @param userStoreRegEntities 实例对象
     * @return 影响行数
     */
    int insertBatch(List<UserStoreRegEntity> userStoreRegEntities);

    /**
     * Applies one status value to every user ID in the list in a single call.
     */
    int updateStatusByUserIds(List<String> userIds, Integer status);

}
