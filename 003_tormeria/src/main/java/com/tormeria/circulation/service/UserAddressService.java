package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.entity.UserAddressEntity;

/**
 * insert returns the entity while update returns the affected row count. queryByMainId looks up by
 * MainId rather than by primary key.
 */
public interface UserAddressService {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    UserAddressEntity queryById(String id);

    /**
     * 通过MainId查询单条数据
     *
     * @param id MainId
     * @return 实例对象
     */
    UserAddressEntity queryByMainId(String id);
    /**
     * 新增数据
     *
     * @param userAddressEntity 实例对象
     * @return 实例对象
     */
    UserAddressEntity insert(UserAddressEntity userAddressEntity);

    /**
     * 修改数据
     *
     * @param userAddressEntity 实例对象
     * @return 影响行数
     */
    int update(UserAddressEntity userAddressEntity);

}
