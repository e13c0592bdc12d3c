/*
 * Declares MyBatis access to shipping addresses: a default-address lookup, insert, update, delete
 * and a list query. The writes take ShipAddressVO, and the list maps to GetShipAddressDTO rows.
 */
package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.dto.GetShipAddressDTO;
import com.tormeria.circulation.pojo.entity.ShipAddressEntity;
import com.tormeria.circulation.pojo.vo.address.GetShipAddressVO;
import com.tormeria.circulation.pojo.vo.address.ShipAddressVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * All three writes return void, so callers cannot tell from the result whether any row changed.
 */
@Mapper
public interface ShipAddressMapper {
    /**
     * 查询是否有默认地址
     *          有:更新地址为非默认
     *          无:不做处理
     * @param shipAddressVO
     * @return
     */
    ShipAddressEntity selectIsDefault(ShipAddressVO shipAddressVO);
    /**
     * 新增地址
     * @param shipAddressVO
     */
    void insert(ShipAddressVO shipAddressVO);

    /**
     * 更新地址
     * @param shipAddressVO
     */
    void updateById(ShipAddressVO shipAddressVO);

    /**
     * 逻辑删除
     * @param shipAddressVO
     */
    void delShipAddress(ShipAddressVO shipAddressVO);

    /**
     * 地址列表
     * @param getShipAddressVO
     * @return
     */
    List<GetShipAddressDTO> getShipAddress(GetShipAddressVO getShipAddressVO);

}
