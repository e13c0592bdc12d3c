/*
 * Exposes HTTP POST endpoints under /api/ncefyPrescription that take prescription-related request
 * bodies and pass each one to NcefyPrescriptionService, the only collaborator. Some endpoints
 * declare a BindingResult. Those turn the first field validation error into an error BaseResponse
 * before calling the service. Endpoints with @Validated but no BindingResult let Spring reject
 * invalid bodies by throwing before the method runs. Most endpoints ignore the service result and
 * return a fixed success response. updatePresPrice and confirmPay return the service's own
 * BaseResponse, and the Excel export writes its file straight to the servlet response.
 */
package com.tormeria.circulation.controller.push;

import com.tormeria.circulation.service.NcefyPrescriptionService;
import com.tormeria.circulation.utils.ExcelUtils;
import com.tormeria.circulation.utils.medicalcloud.excel.DrugDetailExcel;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.pay.ConfirmPayDtoReq;
import com.tormeria.medicalcloud.pojo.vo.UpdateOrdersStateReqVo;
import com.tormeria.medicalcloud.pojo.vo.UpdatePresPriceReqVo;
import com.tormeria.medicalcloud.pojo.vo.push.MedicalMoveMainUpVO;
import com.tormeria.medicalcloud.pojo.vo.push.MedicalMoveMainVO;
import com.tormeria.medicalcloud.pojo.vo.push.RevokeMainVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "南大二推送处方 API")
@RestController
@RequestMapping(value = "/api/ncefyPrescription")
public class NcefyPrescriptionController {

    private static final Logger log = LoggerFactory.getLogger(NcefyPrescriptionController.class);

    @Autowired
    private NcefyPrescriptionService ncefyPrescriptionService;

    @ApiOperation(value = "撤销处方接口", notes = "撤销处方接口")
    @PostMapping(value = "/v1/yc/revokeMain")
    public BaseResponse<Object> revokeMain(@RequestBody @Validated RevokeMainVO vo,
                                           BindingResult bindingResult) {
        // BindingResult must directly follow the validated parameter for Spring to fill it in
        // instead of throwing. Only the first field error's message is sent back, so a body with
        // several bad fields shows just one per request.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Success is returned only after the service call completes without throwing. Any
        // exception from revokeMain propagates instead of becoming an error BaseResponse.
        ncefyPrescriptionService.revokeMain(vo);
        return BaseResponse.success();
    }

    @ApiOperation(value = "修改医嘱接口", notes = "修改医嘱接口")
    @PostMapping("/v1/updateOrdersState")
    public BaseResponse<Object> updateOrdersState(@RequestBody UpdateOrdersStateReqVo updateOrdersStateReqVo) {

        // The body reaches the service without bean validation in this controller.
        ncefyPrescriptionService.updateOrdersState(updateOrdersStateReqVo);
        return BaseResponse.success();
    }

  

    @ApiOperation(value = "修改外部HIS的处方", notes = "修改外部HIS的处方")
    @PostMapping(value = "/v1/threeHisUpdateMain")
    public BaseResponse threeHisUpdateMain(@RequestBody @Validated MedicalMoveMainVO medicalMoveMainVO) {
        ncefyPrescriptionService.threeHisUpdateMain(medicalMoveMainVO);
        return BaseResponse.success("修改成功");
    }

    @ApiOperation(value = "推送外部HIS的处方", notes = "推送外部HIS的处方")
    @PostMapping(value = "/v1/threeHisPushMain")
    public BaseResponse threeHisPushMain(@RequestBody @Validated MedicalMoveMainVO medicalMoveMainVO) {
        ncefyPrescriptionService.threeHisPushMain(medicalMoveMainVO);
        return BaseResponse.success("推送成功");
    }

    @ApiOperation(value = "外部HIS撤销或者删除处方", notes = "作废/删除外部HIS的处方")
    @PostMapping(value = "/v1/threeHisInvalidMain")
    public BaseResponse threeHisInvalidMain(@RequestBody @Validated MedicalMoveMainVO medicalMoveMainVO) {
        ncefyPrescriptionService.threeHisInvalidMain(medicalMoveMainVO);
        return BaseResponse.success("操作成功");
    }

     @ApiOperation(value = "极速购药开处方", notes = "极速购药开处方")
    @PostMapping(value = "/v1/storePushMain")
    public BaseResponse storePushMain(@RequestBody @Validated MedicalMoveMainVO medicalMoveMainVO) {
        ncefyPrescriptionService.storePushMain(medicalMoveMainVO);
        return BaseResponse.success("操作成功");
    }

     /**
      * Unlike its neighbours, this endpoint binds a MedicalMoveMainUpVO, so callers must send that
      * shape. An invalid body still fails by exception.
      */
     @ApiOperation(value = "惠而康推送处方", notes = "惠而康推送处方")
    @PostMapping(value = "/v1/patientPushMain")
    public BaseResponse patientPushMain(@RequestBody @Validated MedicalMoveMainUpVO medicalMoveMainVO) {
        ncefyPrescriptionService.patientPushMain(medicalMoveMainVO);
        return BaseResponse.success("操作成功");
    }

     @ApiOperation(value = "推送医药云的处方", notes = "推送医药云的处方")
    @PostMapping(value = "/v1/medicalPushMain")
    public BaseResponse medicalPushMain(@RequestBody @Validated MedicalMoveMainVO medicalMoveMainVO) {
        ncefyPrescriptionService.medicalPushMain(medicalMoveMainVO);
        return BaseResponse.success("推送成功");
    }

    @ApiOperation(value = "更新处方价格", notes = "更新处方价格")
    @PostMapping(value = "/v1/updatePresPriceInfo")
    public BaseResponse updatePresPrice(@RequestBody @Validated UpdatePresPriceReqVo updatePresPriceReqVo,
                                        BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
       // The service builds the response itself, so the success or error status and message come
       // from it and not from this controller.
       return ncefyPrescriptionService.updatePresPrice(updatePresPriceReqVo);
    }


    @ApiOperation("处方订单批量导出为Excel")
    @PostMapping("/v1/exportDrugDetailExcel")
    public void exportDrugDetailExcel(@RequestParam(value = "mainIds", defaultValue = "") List<String> mainIds,
                                      HttpServletResponse response) throws IOException {
       // An absent mainIds parameter binds the empty default to an empty list, not null. A single
       // comma-separated value such as "a,b" is split by Spring into two ids.
       List<DrugDetailExcel> list = ncefyPrescriptionService.exportDrugDetailExcel(mainIds);

        // The workbook is written straight into the servlet response and the method returns void,
        // so nothing else may be written to the response. An IOException during writing propagates
        // to the caller.
        ExcelUtils.exportExcel(list, null,
                "处方订单信息", DrugDetailExcel.class,
                "处方订单信息", response);
    }

    @ApiOperation(value = "药房确认支付接口", notes = "药房确认支付接口")
    @PostMapping("/v1/confirmPay")
    public BaseResponse<Object> confirmPay(@RequestBody @Validated ConfirmPayDtoReq confirmPayDtoReq,
                                           BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // As with updatePresPrice, the service's BaseResponse is returned unchanged, so payment
        // success or failure is decided there.
        return ncefyPrescriptionService.confirmPay(confirmPayDtoReq);
    }
}
