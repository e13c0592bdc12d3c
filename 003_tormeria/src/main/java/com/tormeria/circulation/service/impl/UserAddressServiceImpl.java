/*
 * Address service over the user address mapper: insert, update and lookup by main id go straight
 * to the mapper with no checks of their own.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.mapper.UserAddressMapper;
import com.tormeria.circulation.pojo.entity.UserAddressEntity;
import com.tormeria.circulation.service.MosDrugMainService;
import com.tormeria.circulation.service.UserAddressService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 地址表 服务实现类
 * </p>
 */
@Service
public class UserAddressServiceImpl implements UserAddressService {
    private static final Logger log = LoggerFactory.getLogger(UserAddressServiceImpl.class);

    @Autowired
    private UserAddressMapper userAddressMapper;
    @Autowired
    private MosDrugMainService drugMainService;

    @Override
    public UserAddressEntity queryById(String xId) {
        return null;
    }

    /**
     * 新增数据
     *
     * @param userAddressEntity 实例对象
     * @return 实例对象
     */
    @Override
    public UserAddressEntity insert(UserAddressEntity userAddressEntity) {
        // After inserting, returns what queryById gives for the entity's xId, so xId has to be set
        // on the entity before or by the insert.
        userAddressMapper.insert(userAddressEntity);
        return queryById(userAddressEntity.getxId());
    }

    /**
     * 修改数据
     *
     * @param userAddressEntity 实例对象
     * @return 影响行数
     */
    @Override
    public int update(UserAddressEntity userAddressEntity) {
        // Returns the mapper's affected row count.
        return userAddressMapper.update(userAddressEntity);
    }

    @Override
    public UserAddressEntity queryByMainId(String mainId) {
        // mainId is passed to the mapper without a null or blank check.
        return userAddressMapper.queryByMainId(mainId);
    }


}
