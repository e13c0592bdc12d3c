/*
 * Serves drug catalogue lookups for prescriptions and pharmacies, and bulk sync endpoints that
 * import drug and pharmacy-drug data. The query endpoints validate the request and return the
 * first field error. They then hand the request to MosDrugItemService, whose response is returned
 * as is, except for the medical-insurance check, which is wrapped in a success response.
 * selectDrugByParams also fills in the appCode: it reads it from the request header and falls back
 * to the pharmacy record found through MosDrugStoreService by company id.
 */
package com.tormeria.circulation.controller.medicalcloud;

import com.tormeria.circulation.pojo.dto.DrugItemListDTO;
import com.tormeria.circulation.pojo.dto.SysnDrugItemDataDto;
import com.tormeria.circulation.pojo.dto.SysnStoreDrugDataDto;
import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.circulation.pojo.vo.item.DrugIteamListReqVO;
import com.tormeria.circulation.service.MosDrugItemService;
import com.tormeria.circulation.service.MosDrugStoreService;
import com.tormeria.circulation.utils.DateUtils;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.drugItem.JYItemMedicalInsuranceVO;
import com.tormeria.medicalcloud.pojo.vo.drugItem.PatientChooseDrugReqVo;
import com.tormeria.medicalcloud.pojo.vo.drugItem.PatientChooseDrugResVo;
import com.tormeria.medicalcloud.pojo.vo.drugItem.PatientSelectsDefaultMedicationVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 药物项目
 */
@RestController
@Api(tags = "医药云药品 API")
@RequestMapping("/api/manage/drugItem")
public class PatientDrugItemController {
    private static final Logger log = LoggerFactory.getLogger(PatientDrugItemController.class);
    @Autowired
    private MosDrugItemService mosDrugItemService;
    @Autowired
    private MosDrugStoreService mosDrugStoreService;

    /**
     * @param vo 参数
     * @return true 是双通道  false 否双通道
     */
    @PostMapping("/v1/isHaveMedicalInsurance")
    @ApiOperation(value = "查看是否存在双通道药品", notes = "查看是否存在双通道药品")
    public BaseResponse<Object> isHaveMedicalInsurance(@RequestBody @Validated JYItemMedicalInsuranceVO vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The boolean from the service (true when a dual-channel drug exists) is wrapped in a
        // success response here, unlike the other queries, which return the service's response
        // directly.
        return BaseResponse.success(mosDrugItemService.isHaveMedicalInsurance(vo));
    }

    /**
     * 药品信息查询
     */
    @RequestMapping(value = "/selectDrugByParams", method = RequestMethod.POST)
    @ApiOperation("通过药品通用名称、规格、appCode、药商ID查询药品")
    public BaseResponse<List<PatientChooseDrugResVo>> selectDrugByParams(@RequestBody @Validated PatientChooseDrugReqVo patientChooseDrugReqVo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The header is read from the request bound to the current thread, taken from
        // RequestContextHolder, because the method does not take the servlet request as a
        // parameter.
        ServletRequestAttributes attributes = (ServletRequestAttributes)RequestContextHolder.getRequestAttributes();
        HttpServletRequest request = attributes.getRequest();
        //取出header里面的appcode
        patientChooseDrugReqVo.setAppCode(request.getHeader("appCode"));
        log.info("appcode------->"+request.getHeader("appCode"));
        //如果没有拿到appcode 就根据药商ID查询药店
        if (request.getHeader("appCode") == null || "undefined".equals(request.getHeader("appCode"))) {
            DrugStoreEntity drugStoreEntity = mosDrugStoreService.queryById(patientChooseDrugReqVo.getPharmaceuticalCompanyId());
            if (drugStoreEntity != null)
                patientChooseDrugReqVo.setAppCode(drugStoreEntity.getAppCode());
        }
        // By this point the request object holds the resolved appCode together with the validated
        // search fields.
        return mosDrugItemService.selectDrugByParams(patientChooseDrugReqVo);
    }

    /**
     * 通过电子处方查找默认药品
     */
    @RequestMapping(value = "/selectDefaultMedicine", method = RequestMethod.POST)
    @ApiOperation("通过药品处方id、appCode、药商ID查询药品")
    public BaseResponse<List<PatientChooseDrugResVo>> selectDefaultMedicine(@RequestBody @Validated PatientSelectsDefaultMedicationVo patientSelectsDefaultMedicationVo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The default medicines for a prescription are resolved entirely in the service from the
        // prescription id, appCode and company id in the request.
        return mosDrugItemService.selectDefaultMedicine(patientSelectsDefaultMedicationVo);
    }

    /**
     * 通过电子处方模糊搜索查询药品
     *
     * @return 分页查询结果
     */
    @RequestMapping(value = "/selectByMedicineQuicklyMedicine", method = RequestMethod.POST)
    @ApiOperation("通过appCode、药房ID、模糊搜索查询药品")
    public BaseResponse<PageResult<DrugItemListDTO>> selectByMedicineQuicklyMedicine(@RequestBody @Validated PageRequest<DrugIteamListReqVO> vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The PageRequest carries both the paging settings and the fuzzy-search filter, and the
        // service returns one page of DrugItemListDTO.
        return mosDrugItemService.selectDrugByPharmacy(vo);
    }

    /**
     * 同步数据
     *
     * @return BaseResponse
     */
    @PostMapping(value = "/sysnDrugItemDataInfo")
    public BaseResponse sysnDrugItemDataInfo(@RequestBody List<SysnDrugItemDataDto> drugItemEntityList) {
        // The import is logged with the current time and the record count before the whole list is
        // passed to the service in one call. Calling size() means a missing body fails here.
        log.info("------" + DateUtils.getDateTime() + "导入药品" + "------" + drugItemEntityList.size());
        return mosDrugItemService.sysnDrugItemDataInfo(drugItemEntityList);
    }

    @PostMapping(value = "/sysnStoreDrugDataInfo")
    public BaseResponse sysnStoreDrugDataInfo(@RequestBody List<SysnStoreDrugDataDto> drugDataDtos) {
        // Same pattern as the drug sync: the pharmacy-drug records are counted in the log, then
        // imported by the service as one list.
        log.info("------" + DateUtils.getDateTime() + "导入药店药品" + "------" + drugDataDtos.size());
        return mosDrugItemService.sysnStoreDrugDataInfo(drugDataDtos);
    }

}
