/*
 * Serves pharmacy lookups under /api/drugstore for a patient-facing client and a management
 * platform, backed by the injected MosDrugStoreService. The POST handlers validate their JSON
 * bodies and return the first field error's message when validation fails. Otherwise they forward
 * the service's own BaseResponse, except the ThreeMlCode search, which wraps the service's plain
 * result in a success response. The GET handler takes a store id from the query string and returns
 * the stored entity without validation. No state is kept between calls.
 */
package com.tormeria.circulation.controller.medicalcloud;

import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.circulation.service.MosDrugStoreService;
import com.tormeria.circulation.service.PharmaceuticalCompanyService;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.store.DrugStoreListResDTO;
import com.tormeria.medicalcloud.pojo.vo.drugstore.PatientChooseDrugStoreReqVo;
import com.tormeria.medicalcloud.pojo.vo.drugstore.PatientChooseDrugStoreResVo;
import com.tormeria.medicalcloud.pojo.vo.drugstore.SearchPharmacyVo;
import com.tormeria.medicalcloud.pojo.vo.drugstore.SearchStoreByMl;
import com.tormeria.medicalcloud.pojo.vo.drugstore.page.DrugStoreManageListReqVO;
import com.tormeria.medicalcloud.pojo.vo.drugstore.page.DrugStoreManageListResVO;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "医药云药房 API")
@RequestMapping(value = "/api/drugstore")
public class DrugStoreMedicalController {

    @Autowired
    private MosDrugStoreService mosDrugstoreService;

    @Autowired
    private PharmaceuticalCompanyService pharmaceuticalCompanyService;

    @PostMapping(value = "/v1/list")
    @ApiOperation(value = "患者端药房列表", notes = "患者端药房列表、药房详情、状态筛选、药房名称搜索,患者端使用")
    public BaseResponse<PageInfo<DrugStoreListResDTO>> list(@RequestBody @Validated DrugStoreListResDTO param, BindingResult bindingResult){
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }

        return mosDrugstoreService.list(param);
    }

    /**
     * 分页查询药房列表
     */
    @ApiOperation(value = "管理端药房列表", notes = "综合管理平台分页查询药房列表、状态筛选、药房名称搜索")
    @PostMapping("/v1/manage/pagingList")
    public BaseResponse<PageResult<DrugStoreManageListResVO>> managePagingList(@RequestBody @Validated DrugStoreManageListReqVO vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return mosDrugstoreService.managePagingList(vo);
    }

    @PostMapping(value = "/v1/patient/choose")
    @ApiOperation(value = "患者端选择药房", notes = "患者端选择药房")
    public BaseResponse<List<PatientChooseDrugStoreResVo>> list(@RequestBody @Validated PatientChooseDrugStoreReqVo list, BindingResult bindingResult){
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return mosDrugstoreService.patientChoose(list);
    }


    /**
     * Mapped without the /v1 prefix used by the other POST endpoints; RequestMapping with method
     * POST behaves like PostMapping.
     */
    @RequestMapping(value = "/selectStoreByThreeMlCode", method = RequestMethod.POST)
    @ApiOperation(value = "通过ThreeMlCode搜索查询药房信息")
    public BaseResponse<SearchPharmacyVo> selectStoreByThreeMlCode(@RequestBody @Validated SearchStoreByMl searchStoreByMl, BindingResult bindingResult) {
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The service returns a bare SearchPharmacyVo rather than a BaseResponse, so success is
        // wrapped here, and a null result would still be reported as success.
        SearchPharmacyVo searchPharmacyVo = mosDrugstoreService.selectStoreByThreeMlCode(searchStoreByMl);
        return BaseResponse.success(searchPharmacyVo);
    }

    @GetMapping("/getStoreInfo")
    public BaseResponse<DrugStoreEntity> getStoreInfo(String storeId) {
        return BaseResponse.success(mosDrugstoreService.queryById(storeId));
    }
}
