/*
 * Receives payment and refund callbacks at api/gn/syncOrderInfo and routes them by status: 1
 * records a paid order, 2 records a refund, and any other value is rejected. Before that routing,
 * a payment whose order id matches a stored order is refused as a duplicate, courier orders must
 * carry full recipient details, and the prescription named by mainId must exist. These checks run
 * in that order, and the first one that fails decides the response. Two further mappings expose
 * the sync service's token and signature helpers.
 */
package com.tormeria.circulation.controller.push;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.common.enums.OrderTypeEnum;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugOrderEntity;
import com.tormeria.circulation.service.MosDrugMainService;
import com.tormeria.circulation.service.MosDrugOrderService;
import com.tormeria.circulation.service.gnSpecial.OrderSyncService;
import com.tormeria.circulation.utils.StringUtil;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.pay.GnSyncOrderReqVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "赣南对外api")
@RestController
@RequestMapping("api/gn/")
public class GnSyncDataController {
    private static final Logger log = LoggerFactory.getLogger(GnSyncDataController.class);

    @Autowired
    private MosDrugMainService mosDrugMainService;

    @Autowired
    private OrderSyncService orderSyncService;

    @Autowired
    private MosDrugOrderService mosDrugOrderService;

    @ApiOperation(value = "同步支付信息", notes = "同步支付信息")
    @PostMapping("syncOrderInfo")
    public BaseResponse syncOrderInfo(@RequestBody @Validated GnSyncOrderReqVo gnSyncOrderReqVo){
        log.info("======>>赣南外部支付回调,回调的信息是:{}", JSONObject.toJSONString(gnSyncOrderReqVo));


        //1.判重处理(支付通知)
        DrugOrderEntity drugOrderEntity = mosDrugOrderService.queryByDealSeq(gnSyncOrderReqVo.getOrderId());
        // The duplicate check applies only to payments; for status 2 the found order, or null if
        // none exists, is carried on to refundNotify.
        if (Objects.nonNull(drugOrderEntity) && 1 == gnSyncOrderReqVo.getStatus()){
            return BaseResponse.error("订单已推送");
        }

        //判断快递方式
        if (OrderTypeEnum.COURIER_ORDER.getValue() == gnSyncOrderReqVo.getOrderType() ){
            // Courier orders stop here with checkExp's message when any recipient field is blank,
            // while other order types skip the address check.
            BaseResponse baseResponse = checkExp(gnSyncOrderReqVo);
            if(!baseResponse.isSuccess()){
                return baseResponse;
            }
        }

        //3.查询处方
        DrugMainEntity drugMainEntity = mosDrugMainService.queryById(gnSyncOrderReqVo.getMainId());
        // Reached only after the duplicate and courier checks pass, and it applies to both
        // payments and refunds.
        if(drugMainEntity == null){
            log.error("支付回调查询医嘱时发生异常！");
            return BaseResponse.error("没有查询到处方请核对");
        }

        //4.执行支付或退款的逻辑
        if(1 == gnSyncOrderReqVo.getStatus() ){
            return orderSyncService.insertOrderInfo(gnSyncOrderReqVo,drugMainEntity);
        }else if(2 == gnSyncOrderReqVo.getStatus()){
            return orderSyncService.refundNotify(gnSyncOrderReqVo,drugMainEntity,drugOrderEntity);
        }
        // Reached for any status other than 1 or 2, after both lookups have already run.
        return  BaseResponse.error("支付状态错误");
    }

    /**
     *  获取token
     * @return
     */
    @RequestMapping("gettoken")
    public BaseResponse<String> gettoken(){
        return  orderSyncService.getToken();
    }

    @RequestMapping("getsign")
    public BaseResponse<String> getsign(){
        // The map is fixed, so the signature depends only on the service's signing and not on any
        // request input.
        Map<String,Object> map = new HashMap<>();
        map.put("name","李白");
        return orderSyncService.getSign(JSON.toJSONString(map));
    }

    /**
     *  校验快递收件人信息
     * @return
     */
    public BaseResponse checkExp(GnSyncOrderReqVo gnSyncOrderReqVo){
        if(StringUtil.isBlank(gnSyncOrderReqVo.getDescName())){
            return BaseResponse.error("收件人姓名不可为空");
        }
        if(StringUtil.isBlank(gnSyncOrderReqVo.getDescPhone())){
            return BaseResponse.error("收件人电话不可为空");
        }
        if(StringUtil.isBlank(gnSyncOrderReqVo.getDescProvince())){
            return BaseResponse.error("收件人省不可为空");
        }
        if(StringUtil.isBlank(gnSyncOrderReqVo.getDescCity())){
            return BaseResponse.error("收件人市不可为空");
        }
        if(StringUtil.isBlank(gnSyncOrderReqVo.getDescDistrict())){
            return BaseResponse.error("收件人区/县不可为空");
        }
        if(StringUtil.isBlank(gnSyncOrderReqVo.getDescDetailAddress())){
            return BaseResponse.error("收件人详细地址不可为空");
        }
        return BaseResponse.success();
    }

}
