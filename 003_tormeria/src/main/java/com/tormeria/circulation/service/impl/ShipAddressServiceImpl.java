/*
 * Shipping address service: it adds, edits, deletes and pages addresses through the mapper.
 * Class-level @Transactional runs each public method in its own transaction, rolled back on any
 * Exception. This matters for updateShipAddress, where two rows can change together. Adding and
 * editing both look up the row that selectIsDefault returns for the request and treat it as a
 * conflict when the request's isDefault is 1.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.mapper.ShipAddressMapper;
import com.tormeria.circulation.pojo.dto.GetShipAddressDTO;
import com.tormeria.circulation.pojo.entity.ShipAddressEntity;
import com.tormeria.circulation.pojo.vo.address.GetShipAddressVO;
import com.tormeria.circulation.pojo.vo.address.ShipAddressVO;
import com.tormeria.circulation.service.ShipAddressService;
import com.tormeria.framework.response.BaseResponse;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description 收货地址服务实现层
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class ShipAddressServiceImpl implements ShipAddressService {

    private static final Logger log = LoggerFactory.getLogger(ShipAddressServiceImpl.class);

    @Autowired
    private ShipAddressMapper shipAddressMapper;

    @Override
    public BaseResponse<String> addShipAddress(ShipAddressVO vo) {
        ShipAddressEntity entity = shipAddressMapper.selectIsDefault(vo);
        // Adding is refused when a row is found and the request's isDefault is 1. isDefault is
        // only read when a row is found, and a null value there throws.
        if (Objects.nonNull(entity) && 1 == vo.getIsDefault().intValue()) {
            return BaseResponse.error("只能添加一个默认地址！");
        }
        shipAddressMapper.insert(vo);
        return BaseResponse.success();
    }

    @Override
    public BaseResponse<String> updateShipAddress(ShipAddressVO vo) {
        ShipAddressEntity entity = shipAddressMapper.selectIsDefault(vo);
        if (Objects.nonNull(entity) && 1 == vo.getIsDefault().intValue()) {
            // Instead of refusing, an edit first sets the found row's flag to 0. The request's own
            // update runs afterwards, so if both are the same row, the request's values win.
            entity.setIsDefault(0);
            ShipAddressVO updateVo = new ShipAddressVO();
            BeanUtils.copyProperties(entity,updateVo);
            shipAddressMapper.updateById(updateVo);
        }
        shipAddressMapper.updateById(vo);
        return BaseResponse.success();
    }

    @Override
    public BaseResponse<String> delShipAddress(ShipAddressVO vo) {
        shipAddressMapper.delShipAddress(vo);
        return BaseResponse.success();
    }

    @Override
    public BaseResponse<PageInfo<GetShipAddressDTO>> getShipAddress(GetShipAddressVO vo) {
        // startPage applies to the next query on this thread, so it must directly precede
        // getShipAddress.
        PageHelper.startPage(vo.getPageNum(),vo.getPageSize());
        List<GetShipAddressDTO> list = shipAddressMapper.getShipAddress(vo);
        // The raw PageInfo wraps the paged list together with its total and page count.
        return BaseResponse.success(new PageInfo(list));
    }
}
