/*
 * Exposes POST endpoints under /api/ml for an outside system to change order status, record
 * payments and refunds, page through drug stores, drug items and quick-purchase prescriptions, and
 * fetch prescription details and download data. Each handler takes a JSON body and, if the
 * BindingResult reports errors, returns at once with the first field error's default message;
 * otherwise it delegates to a service. Most handlers wrap the service's return value in
 * BaseResponse.success. The two quick-purchase list handlers instead pass on the service's own
 * BaseResponse, so that service decides success or failure. The controller keeps no per-request
 * state.
 */
package com.tormeria.circulation.controller.ml;

import com.tormeria.circulation.pojo.dto.load.MainExcelInfoDTO;
import com.tormeria.circulation.pojo.vo.circulation.BuyMedicineQuicklyVO;
import com.tormeria.circulation.pojo.vo.circulation.QuickPrescribingBackListVO;
import com.tormeria.circulation.pojo.vo.load.DownloadMainExcelReqVO;
import com.tormeria.circulation.service.CirculationService;
import com.tormeria.circulation.service.IMLPushMainService;
import com.tormeria.circulation.service.LoadService;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.ml.pojo.dto.MLQueryDrugItemListDTO;
import com.tormeria.ml.pojo.dto.MLQueryDrugStoreListDTO;
import com.tormeria.ml.pojo.dto.MLQueryMainDetailDTO;
import com.tormeria.ml.pojo.vo.MLPaySuccessRequestVO;
import com.tormeria.ml.pojo.vo.MLQueryDrugItemVO;
import com.tormeria.ml.pojo.vo.MLQueryDrugStoreVO;
import com.tormeria.ml.pojo.vo.MLQueryMainDetailVO;
import com.tormeria.ml.pojo.vo.MLUpdateOrderMainStatusVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 供美零调用的接口
 */
@RestController
@Api(tags = "供美零调用的接口")
@RequestMapping("/api/ml")
public class MLController {

    private static final Logger log = LoggerFactory.getLogger(MLController.class);

    /**
     * Serves every endpoint here except the two quick-purchase lists, and its return values become
     * the success payload.
     */
    @Autowired
    private IMLPushMainService imlPushMainService;
    /**
     * Used only by the v1 and v2 quick-purchase list endpoints, which hand back its response
     * object as is.
     */
    @Autowired
    private CirculationService circulationService;

    @Autowired
    private LoadService loadService;

    /**
     * Shipment and write-off updates arrive here, and the Integer returned by the service becomes
     * the response payload.
     */
    @PostMapping("/v1/updateOrderMainStatus")
    @ApiOperation(value = "美零调用我方医嘱订单修改接口  主要操作有 发货、核销",
            notes = "美零调用我方医嘱订单修改接口  主要操作有 发货、核销"

    )
    public BaseResponse<Integer> updateOrderMainStatus(@RequestBody MLUpdateOrderMainStatusVO mlUpdateOrderMainStatusVO,
                                                       BindingResult bindingResult) {
        // Only the first field error is reported, and the service is not called in that case.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return BaseResponse.success(imlPushMainService.updateOrderMainStatus(mlUpdateOrderMainStatusVO));
    }

    /**
     * The PageRequest, carrying both paging fields and store criteria, is passed to the service as
     * one object.
     */
    @PostMapping("/v1/queryDrugStoreList")
    @ApiOperation(value = "美零调用我方 查询药店列表接口",
            notes = "美零调用我方 查询药店列表接口"
    )
    public BaseResponse<PageResult<MLQueryDrugStoreListDTO>> queryDrugStoreList(@RequestBody PageRequest<MLQueryDrugStoreVO> storeVOPageRequest, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return BaseResponse.success(imlPushMainService.queryDrugStoreList(storeVOPageRequest));
    }

    /**
     * Same shape as the store list but for drug items; the parameter keeps the name
     * storeVOPageRequest although it carries MLQueryDrugItemVO criteria.
     */
    @PostMapping("/v1/queryDrugItemList")
    @ApiOperation(value = "美零调用我方 查询药品列表接口",
            notes = "美零调用我方 查询药品列表接口"
    )
    public BaseResponse<PageResult<MLQueryDrugItemListDTO>> queryDrugItemList(@RequestBody PageRequest<MLQueryDrugItemVO> storeVOPageRequest, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return BaseResponse.success(imlPushMainService.queryDrugItemList(storeVOPageRequest));
    }

    /**
     * The detail object from the service is wrapped as success with no null check in between.
     */
    @PostMapping("/v1/queryMainDetail")
    @ApiOperation(value = "美零调用我方 处方详情接口",
            notes = "美零调用我方 处方详情接口"
    )
    public BaseResponse<MLQueryMainDetailDTO> queryMainDetail(@RequestBody MLQueryMainDetailVO mlQueryMainDetailVO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return BaseResponse.success(imlPushMainService.queryMainDetail(mlQueryMainDetailVO));
    }

    /**
     * Payment and refund notices share this one endpoint, and both go to updateOrderPayStatus,
     * which returns the Integer payload.
     */
    @PostMapping("/v1/updateOrderPayStatus")
    @ApiOperation(value = "美零调用我方 支付、退款接口",
            notes = "美零调用我方 支付、退款接口"
    )
    public BaseResponse<Integer> updateOrderPayStatus(@RequestBody MLPaySuccessRequestVO mlPaySuccessRequestVO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return BaseResponse.success(imlPushMainService.updateOrderPayStatus(mlPaySuccessRequestVO));
    }


    @PostMapping("/v1/quickDrugList")
    @ApiOperation(value = "美零调用急速购药处方列表",
            notes = "美零调用急速购药处方列表"
    )
    public BaseResponse<PageResult<QuickPrescribingBackListVO>> quickDrugList(@RequestBody PageRequest<BuyMedicineQuicklyVO> pageVo
            , BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Not wrapped here, so whatever BaseResponse the service builds, success or error, reaches
        // the caller directly.
        return circulationService.sendBuyMedicineQuicklyPagingList(pageVo);
    }

    /**
     * Takes no BindingResult, so there is no early error return; the list of prescription rows
     * with their drug entries comes straight from the service.
     */
    @PostMapping("/v1/getPrescribingInformation")
    @ApiOperation(value = "获取下载处方信息包含药品实体列表",
            notes = "获取下载处方信息包含药品实体列表"
    )
    public BaseResponse<List<MainExcelInfoDTO>> getPrescribingInformation(@RequestBody DownloadMainExcelReqVO downloadMainExcelReqVO) {
        return BaseResponse.success(imlPushMainService.getPrescribingInformation(downloadMainExcelReqVO));
    }

    /**
     * Same request and response types as /v1/quickDrugList but served by the service's
     * Optimization method; both paths stay mapped, so callers choose a version by path.
     */
    @PostMapping("/v2/quickDrugList")
    @ApiOperation(value = "美零调用急速购药处方列表V2 ",
            notes = "美零调用急速购药处方列表V2 "
    )
    public BaseResponse<PageResult<QuickPrescribingBackListVO>> quickDrugListOptimization(@RequestBody PageRequest<BuyMedicineQuicklyVO> pageVo
            , BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return circulationService.sendBuyMedicineQuicklyPagingListOptimization(pageVo);
    }

}
