/*
 * Shopping cart service. addItem and delItem move one row's itemNum up or down by one, inserting a
 * new row at 1 and deleting the row instead of going from 1 to 0. getItem totals price times
 * quantity across an account's cart in one store, and afterPayment deletes the rows of paid items.
 * Class-level @Transactional wraps each public method in a transaction rolled back on any
 * Exception.
 */
package com.tormeria.circulation.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.circulation.mapper.ShoppingCartMapper;
import com.tormeria.circulation.pojo.dto.ShoppingCartDTO;
import com.tormeria.circulation.pojo.dto.ShoppingCartListDTO;
import com.tormeria.circulation.pojo.entity.ShoppingCartEntity;
import com.tormeria.circulation.pojo.vo.cart.AfterPaymentVO;
import com.tormeria.circulation.pojo.vo.cart.DelAllItemVO;
import com.tormeria.circulation.pojo.vo.cart.DelItemVO;
import com.tormeria.circulation.pojo.vo.cart.GetItemVO;
import com.tormeria.circulation.pojo.vo.cart.ShoppingCartVO;
import com.tormeria.circulation.service.ShoppingCartService;
import com.tormeria.framework.response.BaseResponse;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description 购物车服务实现层
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class ShoppingCartServiceImpl implements ShoppingCartService {

    private static final Logger log = LoggerFactory.getLogger(ShoppingCartServiceImpl.class);

    @Autowired
    private ShoppingCartMapper shoppingCartMapper;

    @Override
    public BaseResponse<String> addItem(ShoppingCartVO vo) {
        // No row from selectItemById means the item is new to this cart.
        ShoppingCartEntity shoppingCartEntity = shoppingCartMapper.selectItemById(vo);
        if (Objects.isNull(shoppingCartEntity)) {
            ShoppingCartEntity entity = new ShoppingCartEntity();
            BeanUtils.copyProperties(vo,entity);
            entity.setItemNum(1L);
            shoppingCartMapper.insert(entity);
        } else {
            shoppingCartEntity.setItemNum(shoppingCartEntity.getItemNum()+1);
            shoppingCartMapper.updateById(shoppingCartEntity);
        }
        return BaseResponse.success();
    }

    /**
     * Totals an account's cart in one store. For example, rows priced 12.50 × 3 and 2 × 1 give
     * priceSum 39.50 and allCount 4. For an empty cart the DTO comes back with list, allCount and
     * priceSum unset.
     */
    @Override
    public BaseResponse<ShoppingCartDTO> getItem(GetItemVO vo) {
        ShoppingCartDTO shoppingCartDTO = new ShoppingCartDTO();
        ShoppingCartVO shoppingCartVO = new ShoppingCartVO();
        shoppingCartVO.setAccountNo(vo.getAccountNo());
        shoppingCartVO.setStoreId(vo.getStoreId());
        List<ShoppingCartListDTO> list = shoppingCartMapper.selectAccountCart(shoppingCartVO);
        if (CollectionUtils.isNotEmpty(list)) {
            shoppingCartDTO.setList(list);
            long allCount = 0;
            BigDecimal oldPriceSum = new BigDecimal(0);
            for (ShoppingCartListDTO shoppingCartListDTO : list) {
                //累计总价与购物车全部数量
                BigDecimal price = new BigDecimal(shoppingCartListDTO.getPrice());
                BigDecimal count = new BigDecimal(shoppingCartListDTO.getItemNum());
                BigDecimal multiply = price.multiply(count);
                oldPriceSum = oldPriceSum.add(multiply);
                allCount += shoppingCartListDTO.getItemNum();
            }
            shoppingCartDTO.setAllCount(allCount);
            // priceSum goes out as BigDecimal.toString, which keeps the scale, for example 39.50.
            shoppingCartDTO.setPriceSum(oldPriceSum.toString());
        }
        return BaseResponse.success(shoppingCartDTO);
    }

    @Override
    public BaseResponse<String> delItem(ShoppingCartVO vo) {
        ShoppingCartEntity shoppingCartEntity = shoppingCartMapper.selectItemById(vo);
        // A missing row, or one already at 0, is reported as a failed removal.
        if (Objects.isNull(shoppingCartEntity) || 0L == shoppingCartEntity.getItemNum()) {
            return BaseResponse.error("购物车删除失败！");
        } else if (1L == shoppingCartEntity.getItemNum()) {
            DelItemVO delItemVO = new DelItemVO();
            delItemVO.setId(shoppingCartEntity.getId());
            shoppingCartMapper.delItem(delItemVO);
        } else {
            // Above 1 the count drops by exactly one.
            shoppingCartEntity.setItemNum(shoppingCartEntity.getItemNum()-1);
            shoppingCartMapper.updateById(shoppingCartEntity);
        }
        return BaseResponse.success();
    }

    @Override
    public BaseResponse<String> delAllItem(DelAllItemVO vo) {
        shoppingCartMapper.delAllItem(vo);
        return BaseResponse.success();
    }

    @Async
    public void afterPayment(AfterPaymentVO vo) {
        log.info("删除购物车: {}",JSON.toJSONString(vo));
        if (CollectionUtils.isNotEmpty(vo.getItemId())) {
            for (String itemId : vo.getItemId()) {
                shoppingCartMapper.afterPayment(vo.getAccountNo(),vo.getStoreId(),itemId);
            }
        }
    }
}
