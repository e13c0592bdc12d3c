/*
 * Exposes the management endpoints for in-store payment, refund requests, order cancellation and
 * mini-program order queries under /api/manage/pay. Each handler that takes a BindingResult first
 * returns the first field error, and otherwise hands the request body to OrderPayService or
 * MosDrugOrderService. Boolean results from the service are turned into success(1) or error("0"),
 * so callers must read the response payload to tell the outcome. The refund path checks that the
 * prescription exists and has a paid order before the service is called.
 */
package com.tormeria.circulation.controller;

import com.tormeria.circulation.annotation.OptionAuthProcess;
import com.tormeria.circulation.common.enums.OrderStatusEnum;
import com.tormeria.circulation.mapper.MosDrugRemarkMapper;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugOrderEntity;
import com.tormeria.circulation.pojo.vo.order.CancelOrderRequestVO;
import com.tormeria.circulation.pojo.vo.order.CommerceAppletNextBuyRequestVO;
import com.tormeria.circulation.pojo.vo.order.CommerceAppletOrderRequestVO;
import com.tormeria.circulation.service.MosDrugMainService;
import com.tormeria.circulation.service.MosDrugOrderService;
import com.tormeria.circulation.service.OrderPayService;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.BaseOperationDto;
import com.tormeria.medicalcloud.pojo.vo.pay.DownStorePayVO;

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
@Api(tags = "管理端支付 API")
@RequestMapping("/api/manage/pay")
public class OrderPayController {

    private static final Logger log = LoggerFactory.getLogger(OrderPayController.class);

    /**
     * Handles the state-changing work: creating the in-store payment, refunding and cancelling
     * orders.
     */
    @Autowired
    private OrderPayService orderPayService;

    @Autowired
    private MosDrugRemarkMapper mosDrugRemarkMapper;

    @Autowired
    private MosDrugMainService mosDrugMainService;

    /**
     * Looks up orders by prescription and status, and builds the order list, detail and calendar
     * data for the mini-program.
     */
    @Autowired
    private MosDrugOrderService mosDrugOrderService;

    /**
     * Passes the validated payment request to createDownStoreDrug. A false result becomes
     * error("0") rather than an exception, so a failed creation still returns a normal response.
     */
    @OptionAuthProcess(value = "main-store-push")
    @ApiOperation(value = "管理端手动到店支付接口", notes = "管理端手动到店支付接口")
    @PostMapping("/v1/down/store/drug")
    public BaseResponse downStoreDrug(@RequestBody @Validated DownStorePayVO downStorePayVO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            // Only the first field error's default message is returned, so a body with several
            // invalid fields reports them one at a time.
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        boolean result = orderPayService.createDownStoreDrug(downStorePayVO);
        if (result) {
            return BaseResponse.success(1);
        }

        return BaseResponse.error("0");

    }

    /**
     * The refund is forwarded only after two lookups by dto.getMainId() succeed, and the service's
     * own response is returned unchanged.
     */
    @OptionAuthProcess(value = "order-quit-edit")
    @ApiOperation(value = "申请退款", notes = "药品费物流费申请退款")
    @PostMapping("/v2/applyRefund")
    public BaseResponse<String> applyRefundSecond(@RequestBody BaseOperationDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        //判断该处方是否存在
        DrugMainEntity drugMainEntity = mosDrugMainService.queryById(dto.getMainId());
        if (drugMainEntity == null) {
            return BaseResponse.error("电子处方信息不存在");
        }
        // Only an order whose status equals OrderStatusEnum.PAID's value matches. An order in any
        // other status yields null here and stops the refund.
        DrugOrderEntity drugOrderEntity = mosDrugOrderService.queryByMainIdAndOrderStatus(dto.getMainId(), OrderStatusEnum.PAID.getValue());
        if (drugOrderEntity == null) {
            // The missing paid order is reported with a generic message, not a refund-specific
            // one.
            return BaseResponse.error("系统异常");
        }
        return orderPayService.applyRefundSecond(dto);
    }

    @ApiOperation(value = "患者端小程序取消订单", notes = "患者端小程序取消订单")
    @PostMapping("/v1/commerce/order/cancel")
    public BaseResponse commerceCancelOrder(@RequestBody @Validated CancelOrderRequestVO cancelOrderRequestVO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Overwrites any isMq value the client sent with 0, so every cancellation through this
        // endpoint reaches cancelOrder with that flag set to 0.
        cancelOrderRequestVO.setIsMq(0);
        boolean result = orderPayService.cancelOrder(cancelOrderRequestVO);

        if (result) {
            return BaseResponse.success(1);
        }

        return BaseResponse.error("0");

    }

    @ApiOperation(value = "小程序电商订单列表", notes = "小程序电商订单列表")
    @PostMapping("/v1/commerce/order/list")
    public BaseResponse getCommerceAppletOrderList(@RequestBody @Validated CommerceAppletOrderRequestVO commerceAppletOrderRequestVO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The service result is wrapped in success without being checked, so an empty or null list
        // still returns a success response.
        return BaseResponse.success(mosDrugOrderService.getCommerceAppletOrderList(commerceAppletOrderRequestVO));
    }

    @ApiOperation(value = "小程序电商订单详情", notes = "小程序电商订单详情")
    @PostMapping("/v1/commerce/order/detail")
    public BaseResponse getCommerceAppletOrderDetail(@RequestBody @Validated CommerceAppletOrderRequestVO commerceAppletOrderRequestVO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Uses the same request type as the list endpoint, and the result is likewise wrapped in
        // success unchecked.
        return BaseResponse.success(mosDrugOrderService.getCommerceAppletOrderDetail(commerceAppletOrderRequestVO));
    }

    @ApiOperation(value = "小程序获取购药日历", notes = "小程序获取购药日历")
    @PostMapping("/v1/commerce/order/nextBuyCalendar")
    public BaseResponse getCommerceNextBuyCalendar(@RequestBody CommerceAppletNextBuyRequestVO commerceAppletNextBuyRequestVO) {
        // No validation or BindingResult here, so the body goes to the service exactly as
        // received.
        return BaseResponse.success(mosDrugOrderService.getCommerceNextBuyCalendar(commerceAppletNextBuyRequestVO));
    }
}
