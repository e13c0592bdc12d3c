package com.tormeria.circulation.mapper;

import com.tormeria.circulation.pojo.dto.ShoppingCartListDTO;
import com.tormeria.circulation.pojo.entity.ShoppingCartEntity;
import com.tormeria.circulation.pojo.vo.cart.DelAllItemVO;
import com.tormeria.circulation.pojo.vo.cart.DelItemVO;
import com.tormeria.circulation.pojo.vo.cart.ShoppingCartVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ShoppingCartMapper {
    /**
     * 查询同一商品数量
     *
     * @param shoppingCartVO 操作对象
     * @return 商品
     */
    ShoppingCartEntity selectItemById(ShoppingCartVO shoppingCartVO);

    /**
     * 根据accountId 获取购物车内容
     * @param accountVO accountId
     * @return 购物车
     */
    List<ShoppingCartListDTO> selectAccountCart(ShoppingCartVO accountVO);

    /**
     * 增加商品至购物车
     * @param shoppingCartEntity 内容
     */
    void insert(ShoppingCartEntity shoppingCartEntity);

    /**
     * 删除指定商品
     * @param delItemVO 操作对象
     */
    void delItem(DelItemVO delItemVO);

    /**
     * 刪除全部數據
     * @param delAllItemVO
     */
    void delAllItem(DelAllItemVO delAllItemVO);

    /**
     *  更新商品状态
     * @param accountId 账号
     * @param itemIds  商品
     * @param maintainId 订单
     */
    void afterPayment(String accountId,String itemIds,String maintainId);

    /**
     * 数量更新
     * @param shoppingCartEntity
     */
    void updateById(ShoppingCartEntity shoppingCartEntity);
}
