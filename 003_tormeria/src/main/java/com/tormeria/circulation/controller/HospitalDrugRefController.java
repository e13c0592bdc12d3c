/*
 * Exposes POST endpoints under /api/hospitalDrugReg that link hospital drug items to
 * pharmaceutical-company drug items and query those links. Each handler binds request parameters
 * or a JSON page request, passes them straight to MosHospitalDrugRegService and returns its
 * BaseResponse unchanged. Only pageList validates its body here, and it answers with a field error
 * before the service is reached. SDRelevancyCheck takes the same two item ids as SDRelevancy,
 * without the company and hospital ids.
 */
package com.tormeria.circulation.controller;

import com.tormeria.circulation.pojo.entity.MosHospitalDrugReg;
import com.tormeria.circulation.pojo.vo.item.HospitalDrugRefReqVO;
import com.tormeria.circulation.pojo.vo.item.HospitalDrugRefResVO;
import com.tormeria.circulation.service.MosHospitalDrugRegService;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @ClassName HospitalDrugRefController
 * @Description 医院药品数据关联Controller
 */
@Api(tags = "医院药品关联")
@RestController
@RequestMapping("/api/hospitalDrugReg")
public class HospitalDrugRefController {
    private static final Logger log = LogManager.getLogger(HospitalDrugRefController.class);
    @Resource
    private MosHospitalDrugRegService mosHospitalDrugRegService;

    /**
     * 分页列表查询
     */
    @PostMapping(value ="/pageList" )
    @ApiOperation(value = "医院药品关联列表",notes = "医院药品关联列表")
    public BaseResponse<PageResult<HospitalDrugRefResVO>> pageList(@Validated @RequestBody PageRequest<HospitalDrugRefReqVO> pageRequest, BindingResult bindingResult){
        // The BindingResult parameter keeps a validation failure from becoming an exception, so
        // the check has to happen here by hand.
        if (bindingResult.hasErrors()) {
            // Only the message of the first field error is returned; the service is never called
            // for an invalid page request.
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }

        // Paging and filtering are left entirely to the service.
        return mosHospitalDrugRegService.pageList(pageRequest);
    }

    /**
     * 自动关联
     */
    @PostMapping(value = "/ZDRelevancy")
    @ApiOperation(value = "自动关联",notes = "自动关联")
    public BaseResponse<String> ZDRelevancy(@RequestParam("appCode") String appCode,
                                            @RequestParam("pharmaceuticalCompanyId") String pharmaceuticalCompanyId,
                                            @RequestParam("hospitalId") String hospitalId,
                                            @RequestParam(value = "drugItemId",required = false) String drugItemId){
        // drugItemId is optional and reaches the service as null when omitted, so the service
        // decides the scope of the automatic run in that case.
        return mosHospitalDrugRegService.ZDRelevancy(appCode,pharmaceuticalCompanyId,hospitalId,drugItemId);
    }

    /**
     * 手动关联数据校验
     */
    @PostMapping(value = "/SDRelevancyCheck")
    @ApiOperation(value = "手动关联校验",notes = "手动关联校验")
    public BaseResponse<String> SDRelevancyCheck(@RequestParam("hospitalDrugItemId") String hospitalDrugItemId,
                                            @RequestParam("drugItemId") String drugItemId){
        // Takes only the two item ids; the response string comes from the service.
        return mosHospitalDrugRegService.SDRelevancyCheck(hospitalDrugItemId,drugItemId);
    }

    /**
     * 手动关联
     */
    @PostMapping(value = "/SDRelevancy")
    @ApiOperation(value = "手动关联",notes = "手动关联")
    public BaseResponse<String> SDRelevancy(@RequestParam("pharmaceuticalCompanyId") String pharmaceuticalCompanyId,
                                            @RequestParam("hospitalId") String hospitalId,
                                            @RequestParam("hospitalDrugItemId") String hospitalDrugItemId,
                                            @RequestParam("drugItemId") String drugItemId){
        // Needs all four ids; none of them is checked for blank values here, so empty strings pass
        // through.
        return mosHospitalDrugRegService.SDRelevancy(pharmaceuticalCompanyId,hospitalId,hospitalDrugItemId,drugItemId);
    }

    /**
     * Returns the stored link entities themselves rather than a view object.
     */
    @PostMapping(value = "/getHospitalDrugReg")
    @ApiOperation(value = "查询医院药品关联表",notes = "查询医院药品")
    public BaseResponse<List<MosHospitalDrugReg>> getHospitalDrugReg(@RequestParam("hospitalId") String hospitalId,
                                                                     @RequestParam(value = "drugItemSet",required = false) Set<String> drugItemSet){
        // Spring binds drugItemSet from repeated or comma-separated parameters, and it is null
        // when absent, which the service must handle.
        return mosHospitalDrugRegService.getHospitalDrugReg(hospitalId,drugItemSet);
    }


    /**
     * Looks up an id from a company and its drug code, the reverse direction of the linking
     * endpoints.
     */
    @PostMapping(value = "/getHospitalIdByDrugCode")
    @ApiOperation(value = "根据药商药品编码，查询医院药品id",notes = "查询医院药品")
    public BaseResponse<String> getHospitalIdByDrugCode(@RequestParam("pharmaceuticalCompanyId") String pharmaceuticalCompanyId,
                                                        @RequestParam("drugCode") String drugCode){
        // The result is wrapped as a String in BaseResponse, so a missing match is signalled by
        // the service's response.
        return mosHospitalDrugRegService.getHospitalIdByDrugCode(pharmaceuticalCompanyId,drugCode);
    }


}
