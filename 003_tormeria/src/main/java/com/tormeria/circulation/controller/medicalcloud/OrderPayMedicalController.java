/*
 * Exposes HTTP endpoints for drug and logistics payment: creating trades, payment and refund
 * callbacks, refund applications and reconciliation queries. Most handlers first return the first
 * field validation error, then hand the request to OrderPayService or OrderPayManage. The payment
 * and refund callbacks first look up the order by its out-trade number, and the payment callback
 * also looks up its prescription main record. If a record is missing they answer with the FAIL
 * status value. createTradeCallBack is the one handler that changes order state itself, moving
 * orders from to-pay to paying.
 */
package com.tormeria.circulation.controller.medicalcloud;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.annotation.OptionAuthProcess;
import com.tormeria.circulation.common.enums.OrderStatusEnum;
import com.tormeria.circulation.common.enums.PayStatusEnum;
import com.tormeria.circulation.manage.OrderPayManage;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugOrderEntity;
import com.tormeria.circulation.service.MosDrugMainService;
import com.tormeria.circulation.service.MosDrugOrderService;
import com.tormeria.circulation.service.OrderPayService;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.BaseOperationDto;
import com.tormeria.medicalcloud.pojo.dto.pay.ReconciliationReq;
import com.tormeria.medicalcloud.pojo.vo.ReconciliationVO;
import com.tormeria.medicalcloud.pojo.vo.pay.DrugPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.LogisticsPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.LogisticsRefundReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.PayNotifyReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundCallBackReqVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 订单支付
 */
@RestController
@Api(tags = "支付 API")
@RequestMapping("/api/order/pay")
public class OrderPayMedicalController {

    private static final Logger log = LoggerFactory.getLogger(OrderPayMedicalController.class);

    @Autowired
    private OrderPayService orderPayService;

    @Autowired
    private MosDrugOrderService mosDrugOrderService;

    @Autowired
    private MosDrugMainService mosDrugMainService;

    @Autowired
    private OrderPayManage orderPayManage;

    @ApiOperation(value = "药品支付", notes = "创建药品支付交易")
    @PostMapping(value = "/v1/createTrade/drug")
    public BaseResponse createTradeDrug(@RequestBody @Validated DrugPayReqVO vo, BindingResult bindingResult) {
        // When bean validation fails, only the first field error's default message is returned,
        // and the service is never called; the other validated handlers follow the same pattern.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return orderPayService.createTradeDrug(vo);
    }

    @ApiOperation(value = "药品支付成功前端回调", notes = "药品支付成功前端回调")
    @PostMapping(value = "/v1/createTradeCallBack/drug")
    public BaseResponse createTradeCallBack(DrugPayReqVO vo){
        //将订单从"待支付"状态改到"支付中"状态
        List<String> mainIds = new ArrayList<>();
        // Accepts both a batch and a single order: a null or empty mainIds list falls back to the
        // single mainId, e.g. mainIds null and mainId "A" gives ["A"].
        if (CollectionUtils.isEmpty(vo.getMainIds())){
            mainIds.add(vo.getMainId());
        }else{
            mainIds = vo.getMainIds();
        }
        // The list can hold a single null entry when neither field was sent, so each id is still
        // guarded before it is queried.
        if (CollectionUtils.isNotEmpty(mainIds)){
            for (String mainId: mainIds){
                // A blank id is queried as "-1" rather than as an empty string.
                DrugOrderEntity drugOrderEntity = mosDrugOrderService.queryByMainId(StringUtils.isNotEmpty(mainId) ? mainId : "-1");

                // Only orders still in TOPAY move to PAYING; missing orders and orders already
                // PAYING or further along are skipped, so a repeated callback does not change an
                // order twice.
                if (Objects.nonNull(drugOrderEntity) && OrderStatusEnum.TOPAY.getValue().equals(drugOrderEntity.getStatus())){

                    drugOrderEntity.setStatus(OrderStatusEnum.PAYING.getValue());
                    mosDrugOrderService.update(drugOrderEntity);
                }
            }
        }

        // Returns success whether or not any order was updated.
        return BaseResponse.success();
    }

    @ApiOperation(value = "物流支付", notes = "创建物流支付交易")
    @PostMapping(value = "/v1/createTrade/logistics")
    public BaseResponse createTradeLogistics(@RequestBody @Validated LogisticsPayReqVO vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }

       // Only the first main id is read, and only to log its prescription record; the trade itself
       // is built by the service from the whole request.
       DrugMainEntity drugMainEntity= mosDrugMainService.queryById(vo.getMainIds().get(0));
        log.info("==========="+"医嘱信息"+ JSONObject.toJSONString(drugMainEntity));


        return orderPayService.createTradeLogistics(vo);
    }


    @ApiOperation(value = "物流支付回调", notes = "物流支付回调")
    @PostMapping(value = "/v1/logistics/payCall")
    public BaseResponse logisticsPayCall(@RequestBody  PayNotifyReqVO payNotifyReqVO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }

        return orderPayService.logisticsPayCall(payNotifyReqVO);
    }




    @ApiOperation(value = "支付回调", notes = "支付回调")
    @PostMapping(value = "/v1/notifyurl")
    public BaseResponse<String> notifyurl( @RequestBody PayNotifyReqVO payNotifyReqVO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        log.info("======>>进入了支付回调,回调的信息是:{}", JSONObject.toJSONString(payNotifyReqVO));
        // 查询该订单
        DrugOrderEntity drugOrderEntity = mosDrugOrderService.queryByOrderSeq(payNotifyReqVO.getOutTradeNo());
        if (drugOrderEntity == null) {
            log.error("支付回调查询订单时发生异常！");
            return BaseResponse.error(PayStatusEnum.FAIL.getValue());
        }
        // 查询该处方信息
        DrugMainEntity drugMainEntity = mosDrugMainService.queryById(drugOrderEntity.getMainId());
        if(drugMainEntity == null){
            log.error("支付回调查询医嘱时发生异常！");
            return BaseResponse.error(PayStatusEnum.FAIL.getValue());
        }
        // Only a resultCode equal to the SUCCESS value reaches orderNotify; any other code returns
        // FAIL without touching the order here.
        if(PayStatusEnum.SUCCESS.getValue().equals(payNotifyReqVO.getResultCode())){
            log.info("====订单支付成功，支付信息是:{}", JSONObject.toJSONString(payNotifyReqVO));
            return orderPayManage.orderNotify(payNotifyReqVO, drugOrderEntity, drugMainEntity);
        }
        return BaseResponse.error(PayStatusEnum.FAIL.getValue());
    }


    @OptionAuthProcess("order-quit-edit")
    @ApiOperation(value = "申请退款", notes = "药品费物流费申请退款")
    @PostMapping(value = "/v2/applyRefund")
    public BaseResponse<String> applyRefundSecond(@RequestBody BaseOperationDto dto, BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Two preconditions come before the refund: the prescription must exist, and it must have
        // an order in PAID status. The service then receives only the DTO, not the entities found
        // here.
        DrugMainEntity drugMainEntity = mosDrugMainService.queryById(dto.getMainId());
        if (drugMainEntity == null) {
            return BaseResponse.error("电子处方信息不存在");
        }
        DrugOrderEntity drugOrderEntity = mosDrugOrderService.queryByMainIdAndOrderStatus(dto.getMainId(),OrderStatusEnum.PAID.getValue());
        if (drugOrderEntity == null) {
            return BaseResponse.error("系统异常");
        }

        return orderPayService.applyRefundSecond(dto);
    }


    @ApiOperation(value = "退款回调", notes = "退款回调")
    @PostMapping("/v1/refund")
    public BaseResponse<String> refund( @RequestBody RefundCallBackReqVo refundNotifyReqVO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // 查询该订单
        DrugOrderEntity drugOrderEntity = mosDrugOrderService.queryByOrderSeq(refundNotifyReqVO.getOutTradeNo());
        if (drugOrderEntity == null) {
            return BaseResponse.error(PayStatusEnum.FAIL.getValue());
        }
        return orderPayManage.refundNotify(refundNotifyReqVO);
    }


    @ApiOperation(value = "物流退款回调", notes = "物流退款回调")
    @PostMapping("/v1/refund/logistics")
    public BaseResponse refundLogistics( @RequestBody RefundCallBackReqVo vo, BindingResult bindingResult) {
        // Unlike the other handlers, the validation result is not inspected before the request is
        // handed to the service.
        return orderPayService.refundLogistics(vo);
    }


    @ApiOperation(value = "对账平台查询订单的数据", notes = "对账平台查询订单的数据")
    @PostMapping("/v1/queryOrderData")
    public BaseResponse<List<ReconciliationVO> > queryOrderData( @RequestBody @Validated ReconciliationReq reconciliationReq, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The reconciliation data is selected by the request's date and organ code, and the result
        // list is returned as the manage layer builds it.
        return orderPayManage.queryReconciliationData(reconciliationReq.getDate(),reconciliationReq.getOrganCode() );
    }


    @ApiOperation(value = "申请物流退款", notes = "申请物流退款")
    @PostMapping(value = "/v1/apply/refund/logistics")
    public BaseResponse applyRefundLogistics(@RequestBody LogisticsRefundReqVO vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The logistics refund goes to the service with no order or prescription lookup at this
        // level.
        return orderPayService.applyRefundLogistics(vo);
    }

}
