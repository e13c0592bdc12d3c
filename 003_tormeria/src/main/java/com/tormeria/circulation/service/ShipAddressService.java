package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.dto.GetShipAddressDTO;
import com.tormeria.circulation.pojo.vo.address.GetShipAddressVO;
import com.tormeria.circulation.pojo.vo.address.ShipAddressVO;
import com.tormeria.framework.response.BaseResponse;
import com.github.pagehelper.PageInfo;

/**
 * 收货地址相关业务
 */
public interface ShipAddressService {

    /**
     * 新增收货地址
     * @param shipAddressVO
     */
    BaseResponse<String> addShipAddress(ShipAddressVO shipAddressVO);

    /**
     * 修改收货地址
     * @param shipAddressVO
     */
    BaseResponse<String> updateShipAddress(ShipAddressVO shipAddressVO);

    /**
     * 删除收货地址
     * @param shipAddressVO
     */
    BaseResponse<String> delShipAddress(ShipAddressVO shipAddressVO);

    /**
     * 获取收货地址
     * @param vo
     */
    BaseResponse<PageInfo<GetShipAddressDTO>> getShipAddress(GetShipAddressVO vo);
}
