package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.dto.ShoppingCartDTO;
import com.tormeria.circulation.pojo.vo.cart.DelAllItemVO;
import com.tormeria.circulation.pojo.vo.cart.GetItemVO;
import com.tormeria.circulation.pojo.vo.cart.ShoppingCartVO;
import com.tormeria.framework.response.BaseResponse;

/**
 * 购物车相关业务
 */
public interface ShoppingCartService {

    /**
     * 添加购物车项目
     * @param shoppingCartVO
     * @return
     */
    BaseResponse<String> addItem(ShoppingCartVO shoppingCartVO);

    /**
     * 获取购物车项目
     * @param getItemVO
     * @return
     */
    BaseResponse<ShoppingCartDTO> getItem(GetItemVO getItemVO);

    /**
     * 删除购物车项目
     * @param shoppingCartVO
     * @return
     */
    BaseResponse<String> delItem(ShoppingCartVO shoppingCartVO);

    /**
     * 删除所有购物车项目
     * @param delAllItemVO
     * @return
     */
    BaseResponse<String> delAllItem(DelAllItemVO delAllItemVO);
}
