/*
 * Serves the item classification endpoints under /api/classification, for a shopping mall and,
 * under manage/, for the admin side. All six handlers validate the body and return the first field
 * error instead of calling the service. The mall query and the admin dropdown call the same
 * service method, queryClassification. The only difference is that the mall handler forces
 * homeDisplay to 1 first. Save and delete take a separate save request type and pass back the
 * service's Integer result.
 */
package com.tormeria.circulation.controller;

import com.tormeria.circulation.pojo.dto.DrugMosDrugItemClassificationDTO;
import com.tormeria.circulation.pojo.vo.item.DrugMosDrugItemClassificationSaveVO;
import com.tormeria.circulation.pojo.vo.item.DrugMosDrugItemClassificationVO;
import com.tormeria.circulation.service.MosDrugItemClassificationService;
import com.tormeria.framework.response.BaseResponse;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "分类管理")
@RequestMapping(value = "/api/classification")
public class MosDrugItemClassificationController {

    /**
     * Each endpoint delegates to a single method of this service.
     */
    @Autowired
    private MosDrugItemClassificationService mosDrugItemClassificationService;


    @ApiOperation(value = "购药商城-获取分类", notes = "购药商城-获取分类")
    @PostMapping("v1/queryClassification")
    public BaseResponse<List<DrugMosDrugItemClassificationDTO>> queryClassification(@RequestBody @Validated DrugMosDrugItemClassificationVO drugMosDrugItemClassification, BindingResult bindingResult) {
        // An invalid body returns the first field error's message, and the service is never
        // called.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Replaces whatever homeDisplay the client sent with 1, so the mall query always runs with
        // that value.
        drugMosDrugItemClassification.setHomeDisplay(1);
        return BaseResponse.success(mosDrugItemClassificationService.queryClassification(drugMosDrugItemClassification));
    }

    @ApiOperation(value = "管理端提供下拉获取分类", notes = "管理端提供下拉获取分类")
    @PostMapping("manage/v1/queryManagementClassification")
    public BaseResponse<List<DrugMosDrugItemClassificationDTO>> queryManagementClassification(@RequestBody @Validated DrugMosDrugItemClassificationVO drugMosDrugItemClassification, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Calls the same service method as the mall query but without the homeDisplay override.
        // The client's own homeDisplay, possibly null, is passed through.
        return BaseResponse.success(mosDrugItemClassificationService.queryClassification(drugMosDrugItemClassification));
    }

    @ApiOperation(value = "管理端获取分类详情", notes = "管理端获取分类详情")
    @PostMapping("manage/v1/queryManagementClassificationDatile")
    public BaseResponse<DrugMosDrugItemClassificationDTO> queryManagementClassificationDatile(@RequestBody @Validated DrugMosDrugItemClassificationVO drugMosDrugItemClassification, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The same request type as the list queries carries the key for one classification. The
        // service returns a single DTO.
        return BaseResponse.success(mosDrugItemClassificationService.queryClassificationDatile(drugMosDrugItemClassification));
    }

    @ApiOperation(value = "分类列表", notes = "分类列表")
    @PostMapping("manage/v1/queryClassificationList")
    public BaseResponse<PageInfo<DrugMosDrugItemClassificationDTO>> queryClassificationList(@RequestBody @Validated DrugMosDrugItemClassificationVO drugMosDrugItemClassification, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Returns a PageHelper PageInfo, so the client gets the page data and totals rather than a
        // bare list.
        return BaseResponse.success(mosDrugItemClassificationService.queryClassificationList(drugMosDrugItemClassification));
    }

    @ApiOperation(value = "保存分类", notes = "保存分类")
    @PostMapping("manage/v1/saveClassification")
    public BaseResponse<Integer> saveClassification(@RequestBody @Validated DrugMosDrugItemClassificationSaveVO drugMosDrugItemClassification, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The service's Integer is returned unchanged; this handler gives it no meaning.
        return BaseResponse.success(mosDrugItemClassificationService.saveClassification(drugMosDrugItemClassification));
    }


    @ApiOperation(value = "删除分类", notes = "删除分类")
    @PostMapping("manage/v1/deleteClassification")
    public BaseResponse<Integer> deleteClassification(@RequestBody @Validated DrugMosDrugItemClassificationSaveVO drugMosDrugItemClassification, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Delete reuses the save request type and plain @Validated. A delete body must therefore
        // meet the same default constraints as a save body.
        return BaseResponse.success(mosDrugItemClassificationService.deleteClassification(drugMosDrugItemClassification));
    }

}
