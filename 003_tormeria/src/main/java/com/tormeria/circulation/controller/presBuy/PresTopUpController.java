/*
 * Exposes HTTP endpoints under api/prestopup/ for buying prescription top-ups. They cover
 * aggregated-payment QR codes and the payment callback, store prescription orders and remaining
 * counts, and top-up lists and statistics with their exports. They also read and write
 * service-account configuration and store discounts. Every handler delegates to PresTopUpService,
 * and the controller keeps no state of its own. Handlers differ in how they use the token header:
 * some copy it into the request object, some pass it to the service as a separate argument, and
 * some do not read it at all.
 */
package com.tormeria.circulation.controller.presBuy;

import com.tormeria.circulation.common.presBuyVo.PresContOperReq;
import com.tormeria.circulation.common.presBuyVo.QrCodeReqVo;
import com.tormeria.circulation.common.presBuyVo.QrCodeResVO;
import com.tormeria.circulation.common.presBuyVo.QueryPresBuyInfoReq;
import com.tormeria.circulation.common.presBuyVo.SetServiceConfigReq;
import com.tormeria.circulation.common.presBuyVo.StorePresOrderVo;
import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.circulation.pojo.entity.PharmaceuticalCompanyEntity;
import com.tormeria.circulation.pojo.vo.store.DrugStoreReqVO;
import com.tormeria.circulation.pojo.vo.store.DrugStoreResVO;
import com.tormeria.circulation.service.PresTopUpService;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.pay.PayNotifyReqVO;

import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/prestopup/")
public class PresTopUpController {

    private static final Logger log = LoggerFactory.getLogger(PresTopUpController.class);

    @Autowired
    private PresTopUpService presTopUpService;

    /**
     * @Description 返回二维码聚合支付接口
     */
    @ApiOperation("返回二维码聚合支付接口")
    @PostMapping("getPayQRCodeInfo")
    public BaseResponse<QrCodeResVO> getPayQRCodeInfoAggregation(@RequestHeader("token") String token ,@Validated @RequestBody QrCodeReqVo qrCodeReqVo) {
        // createQrCode receives only the request object, so the token header has to be carried
        // inside it.
        qrCodeReqVo.setToken(token);
        // createQrCode returns a bare result, so it is wrapped in a success response here; most
        // other handlers return the service's BaseResponse unchanged.
        return BaseResponse.success(presTopUpService.createQrCode(qrCodeReqVo));
    }

    /**
     * 
     * @Description 聚合支付回调
     */
    @ApiOperation("聚合支付回调")
    @PostMapping("callback/payNotify")
    public BaseResponse<String> callBackPayNotifyAggregation(@RequestBody PayNotifyReqVO payNotifyReqVO) {
        // No token header is read for the payment callback; the service's response is returned as
        // is.
        return presTopUpService.callBackPayNotifyAggregation(payNotifyReqVO);
    }

    /**
     * 
     * @Description 按订单号查询门店处方订单
     */
    @GetMapping(value = "getStorePresOrderByOrderSeq")
    public BaseResponse<StorePresOrderVo> getStorePresOrderByOrderSeq(String orderSeq) {
        // orderSeq has no annotation, so Spring binds it as an optional query parameter and it may
        // arrive null.
        return presTopUpService.getStorePresOrderByOrderSeq(orderSeq);
    }

    /**
     * 
     * @Description 获取可购买感冒处方的门店信息
     */
    @PostMapping(value = "getBuyPresStore")
    public BaseResponse<PageResult<DrugStoreResVO>> getBuyPresStore(@RequestHeader("token") String token, @RequestBody PageRequest<DrugStoreReqVO> drugStoreReqVO) {
        // The token is passed to the service as a separate argument rather than set on the paged
        // request.
        return presTopUpService.getBuyPresStore(token, drugStoreReqVO);
    }



    /**
     * 
     * @Description 查询处方充值列表
     */
    @PostMapping(value = "getPresTopUpList")
    BaseResponse<PageResult<StorePresOrderVo>> getPresTopUpList(@RequestHeader("token") String token, @RequestBody PageRequest<QueryPresBuyInfoReq> reqPageRequest) {
        // Same query type as getPresStatistics, but this variant also forwards the caller's token.
        return presTopUpService.getPresTopUpList(token, reqPageRequest);
    }


    @PostMapping(value = "getPresStatistics")
    public BaseResponse<PageResult<StorePresOrderVo>> getPresStatistics(@RequestBody PageRequest<QueryPresBuyInfoReq> reqPageRequest) {
        // No token header is read here, unlike getPresTopUpList.
        return presTopUpService.getPresStatistics(reqPageRequest);
    }

    @GetMapping(value = "getStoreTopUpCount")
    public BaseResponse<Map<String, Object>> getStoreTopUpCount(String storeId) {
        // storeId is an optional query parameter and may be null.
        return presTopUpService.getStoreTopUpCount(storeId);
    }

    /**
     * 
     * 获取服务号配置
     */
    @GetMapping(value = "getServiceConfig")
    public BaseResponse<SetServiceConfigReq> getServiceConfig(@RequestHeader("token") String token, SetServiceConfigReq serviceConfigReq) {
        // serviceConfigReq is bound from query parameters, not a body, and the token header is
        // then copied into it before delegating.
        serviceConfigReq.setToken(token);
        return presTopUpService.getServiceConfig(serviceConfigReq);
    }

    /**
     * 
     * 设置服务号配置
     */
    @PostMapping(value = "setServiceConfig")
    public BaseResponse setServiceConfig(@Validated @RequestBody SetServiceConfigReq serviceConfigReq) {
        // The service call returns nothing, so success is reported unless it throws; the token
        // header is not read here.
        presTopUpService.setServiceConfig(serviceConfigReq);
        return BaseResponse.success();
    }

    /**
     * 
     * @Description 设置门店商家优惠率
     */
    @PostMapping(value = "setStoreDidcount")
    public BaseResponse setStoreDidcount(@RequestBody Map<String, Object> param) {
        // The body must contain both "storeIds" and "discount": a missing key makes toString throw
        // NullPointerException, and a non-numeric discount makes the BigDecimal constructor throw
        // NumberFormatException. For example, a discount of 0.9 becomes the text "0.9" and then
        // BigDecimal 0.9.
        presTopUpService.setStoreDidcount(param.get("storeIds").toString(), new BigDecimal(param.get("discount").toString()));
        return BaseResponse.success();
    }

    @GetMapping(value = "getOpenPresBuyPharma")
    public BaseResponse<List<PharmaceuticalCompanyEntity>> getOpenPresBuyPharma() {
        return presTopUpService.getOpenPresBuyPharma();
    }

    /**
     * 
     * @Description 导出处方充值列表
     */
    @PostMapping(value = "exportPresTopUpList")
    public void exportPresTopUpList(HttpServletResponse response, @RequestHeader("token") String token, @RequestBody QueryPresBuyInfoReq reqPageRequest) {
        // The service writes the export straight into the servlet response, so the handler returns
        // nothing.
        presTopUpService.exportPresTopUpList(response, token, reqPageRequest);
    }

    @PostMapping(value = "exportPresStatistics")
    public void exportPresStatistics(HttpServletResponse response, @RequestBody QueryPresBuyInfoReq reqPageRequest) {
        // Same export flow as exportPresTopUpList, but without a token.
        presTopUpService.exportPresStatistics(response, reqPageRequest);
    }


    @GetMapping(value = "getStoreInfo")
    public BaseResponse<DrugStoreEntity> getStoreInfo(String storeId) {
        return presTopUpService.getStoreInfo(storeId);
    }


    /**
     * 
     * @Description 获取门店的感冒处方剩余数量
     */
    @GetMapping(value = "getPresRemainingCount")
    public BaseResponse<Map<String, Object>> getPresRemainingCount(String pharmaceuticalCompanyId, String storeId) {
        // Both identifiers are optional query parameters and may arrive null.
        return presTopUpService.getPresRemainingCount(pharmaceuticalCompanyId, storeId);
    }


    /**
     * 
     * @Description 更新门店处方数量
     */
    @PostMapping(value = "updatePresCount")
    public BaseResponse updatePresCount(@RequestBody @Validated PresContOperReq presContOperReq) {
        // The body is validated before the service runs; the service's response is returned
        // unchanged.
        return presTopUpService.updatePresCount(presContOperReq);
    }

}
