/*
 * Exposes the shopping-cart, pharmacy-list and shipping-address endpoints under /api/special as
 * JSON POST handlers. Each handler binds the request body and lets Spring record any constraint
 * failures in the BindingResult. If there are failures, it returns an error response with the
 * first field error's message; otherwise it passes the body unchanged to one of three injected
 * services and returns that service's BaseResponse as is. The controller keeps no state beyond
 * those service references, so handlers can be called in any order and all business rules sit in
 * the services.
 */
package com.tormeria.circulation.controller;

import com.tormeria.circulation.pojo.dto.GetShipAddressDTO;
import com.tormeria.circulation.pojo.dto.GetStoreVODTO;
import com.tormeria.circulation.pojo.dto.ShoppingCartDTO;
import com.tormeria.circulation.pojo.vo.address.GetShipAddressVO;
import com.tormeria.circulation.pojo.vo.address.ShipAddressVO;
import com.tormeria.circulation.pojo.vo.cart.DelAllItemVO;
import com.tormeria.circulation.pojo.vo.cart.GetItemVO;
import com.tormeria.circulation.pojo.vo.cart.ShoppingCartVO;
import com.tormeria.circulation.pojo.vo.store.GetStoreVO;
import com.tormeria.circulation.service.MosDrugStoreService;
import com.tormeria.circulation.service.ShipAddressService;
import com.tormeria.circulation.service.ShoppingCartService;
import com.tormeria.framework.response.BaseResponse;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "新特药购买")
@RequestMapping(value = "/api/special")
public class SpecialMedicineController {

    private static final Logger log = LoggerFactory.getLogger(SpecialMedicineController.class);

    /**
     * Used by the four cart handlers: add, list, remove one and clear.
     */
    @Autowired
    private ShoppingCartService shoppingCartService;

    /**
     * Used only by the store-list handler.
     */
    @Autowired
    private MosDrugStoreService mosDrugStoreService;
    /**
     * Used by the four shipping-address handlers: add, update, delete and list.
     */
    @Autowired
    private ShipAddressService shipAddressService;

    @PostMapping("/v1/addItem")
    @ApiOperation(value = "添加购物车",notes = "添加购物车")
    public BaseResponse<String> addItem(@RequestBody @Validated ShoppingCartVO vo, BindingResult bindingResult){
        if (bindingResult.hasErrors()){
            // Only the first field error is returned, so a body with several invalid fields
            // reports one message per request.
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return shoppingCartService.addItem(vo);
    }

    @PostMapping("/v1/getItem")
    @ApiOperation(value = "获取购物车列表",notes = "获取购物车列表")
    public BaseResponse<ShoppingCartDTO> getItem(@RequestBody @Validated GetItemVO vo, BindingResult bindingResult){
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The service builds the whole response, including the ShoppingCartDTO payload and any
        // failure status.
        return shoppingCartService.getItem(vo);
    }

    @PostMapping("/v1/delItem")
    @ApiOperation(value = "删除购物车药品",notes = "删除购物车药品")
    public BaseResponse<String> delItem(@RequestBody @Validated ShoppingCartVO vo, BindingResult bindingResult){
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return shoppingCartService.delItem(vo);
    }

    @PostMapping("/v1/delAllItem")
    @ApiOperation(value = "清空购物车",notes = "清空购物车")
    public BaseResponse<String> delAllItem(@RequestBody @Validated DelAllItemVO vo, BindingResult bindingResult){
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // DelAllItemVO is its own type, so clearing the cart is validated by different constraints
        // than removing a single item.
        return shoppingCartService.delAllItem(vo);
    }

    @PostMapping("/v1/getStore")
    @ApiOperation(value = "获取药店列表",notes = "获取药店列表")
    public BaseResponse<PageInfo<GetStoreVODTO>> getStore(@RequestBody @Validated GetStoreVO vo, BindingResult bindingResult){
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return mosDrugStoreService.getStore(vo);
    }

    @PostMapping("/v1/addShipAddress")
    @ApiOperation(value = "添加收货地址",notes = "添加收货地址")
    public BaseResponse<String> addShipAddress(@RequestBody @Validated ShipAddressVO vo, BindingResult bindingResult){
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return shipAddressService.addShipAddress(vo);
    }

    @PostMapping("/v1/updateShipAddress")
    @ApiOperation(value = "修改收货地址",notes = "修改收货地址")
    public BaseResponse<String> updateShipAddress(@RequestBody @Validated ShipAddressVO vo, BindingResult bindingResult){
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return shipAddressService.updateShipAddress(vo);
    }

    @PostMapping("/v1/delShipAddress")
    @ApiOperation(value = "删除收货地址",notes = "删除收货地址")
    public BaseResponse<String> delShipAddress(@RequestBody @Validated ShipAddressVO vo, BindingResult bindingResult){
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return shipAddressService.delShipAddress(vo);
    }

    @PostMapping("/v1/getShipAddress")
    @ApiOperation(value = "获取收货地址",notes = "获取收货地址")
    public BaseResponse<PageInfo<GetShipAddressDTO>> getShipAddress(@RequestBody GetShipAddressVO vo, BindingResult bindingResult){
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return shipAddressService.getShipAddress(vo);
    }
}
