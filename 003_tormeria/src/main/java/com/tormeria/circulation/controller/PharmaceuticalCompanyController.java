/*
 * Serves management and lookup endpoints for pharmaceutical companies and their hospital links
 * under /api/pharmaceuticalCompany. Handlers delegate to PharmaceuticalCompanyService and return
 * its BaseResponse unchanged. The list, single-lookup and affiliated-hospital handlers read the
 * "token" header. They resolve it through TokenUtil to a TokenEntity and stamp the caller's id
 * onto the request, so the service gets the user from the token rather than from the body.
 * Handlers with a BindingResult return the first field error before anything else runs.
 */
package com.tormeria.circulation.controller;

import com.tormeria.circulation.annotation.OptionAuthProcess;
import com.tormeria.circulation.pojo.entity.HospitalConfigEntity;
import com.tormeria.circulation.pojo.entity.PharmaceuticalCompanyHospitalRegEntity;
import com.tormeria.circulation.pojo.entity.TokenEntity;
import com.tormeria.circulation.pojo.vo.company.DeletePharmaceuticalCompanyReqVO;
import com.tormeria.circulation.pojo.vo.company.HospitalListReqVO;
import com.tormeria.circulation.pojo.vo.company.HosptialDataVO;
import com.tormeria.circulation.pojo.vo.company.PharmaceuticalCompanyListReqVO;
import com.tormeria.circulation.pojo.vo.company.PharmaceuticalCompanyListResVO;
import com.tormeria.circulation.pojo.vo.company.PharmaceuticalCompanyReqVO;
import com.tormeria.circulation.pojo.vo.company.PharmaceuticalCompanyResVO;
import com.tormeria.circulation.pojo.vo.company.PharmaceuticalCompanyVO;
import com.tormeria.circulation.service.PharmaceuticalCompanyService;
import com.tormeria.circulation.utils.TokenUtil;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.PharmaceuticalCompanyBO;
import com.tormeria.medicalcloud.pojo.vo.SearchHospitals;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = {"药商 Api"})
@RestController
@RequestMapping("/api/pharmaceuticalCompany")
public class PharmaceuticalCompanyController {

    // Every handler's result comes from this service and is returned without change.
    @Autowired
    private PharmaceuticalCompanyService pharmaceuticalCompanyService;

    // Resolves the "token" header to a TokenEntity. Its id, and in one case its dataAuthType, are
    // copied onto outgoing requests.
    @Autowired
    TokenUtil tokenUtil;

    @OptionAuthProcess(value = "phar-view-list")
    @PostMapping(value = "/manage/pharmacistList")
    @ApiOperation(value = "药商列表", notes = "药房列表")
    public BaseResponse<PageResult<PharmaceuticalCompanyResVO>> pharmacistList(@RequestHeader(value = "token") String token,
                                                                               @RequestBody PageRequest<PharmaceuticalCompanyReqVO> pharmaceuticalCompanyReqVO) {
        TokenEntity tokenEntity = tokenUtil.getTokenEntity(token);
        // A fresh query object is built rather than editing the client's one, so only the token
        // user id and the company name filter survive. For example, a query with name "A" and
        // userId 99 becomes name "A" with userId set to the token's id.
        PharmaceuticalCompanyReqVO pharmaceuticalCompanyReqVO1 = new PharmaceuticalCompanyReqVO();
        pharmaceuticalCompanyReqVO1.setUserId(tokenEntity.getId());
        // A request with no query object is accepted and then filtered only by the caller's user
        // id.
        if (pharmaceuticalCompanyReqVO.getQuery() != null) {
            pharmaceuticalCompanyReqVO1.setPharmaceuticalCompanyName(pharmaceuticalCompanyReqVO.getQuery().getPharmaceuticalCompanyName());
        }
        // Only the query is replaced; the paging fields the client sent in the PageRequest stay as
        // they were.
        pharmaceuticalCompanyReqVO.setQuery(pharmaceuticalCompanyReqVO1);
        return pharmaceuticalCompanyService.pharmacistList(pharmaceuticalCompanyReqVO);
    }

    // Add, delete and update pass their bodies straight to the service and attach no user id from
    // a token, unlike the list and lookup handlers.
    @OptionAuthProcess(value = "phar-edit-option")
    @PostMapping(value = "/manage/addPharmacist")
    @ApiOperation(value = "新增药商", notes = "新增药商")
    public BaseResponse<String> addPharmacist(@RequestBody PharmaceuticalCompanyVO pharmaceuticalCompanyVO) {
        return pharmaceuticalCompanyService.addPharmacist(pharmaceuticalCompanyVO);
    }

    @OptionAuthProcess(value = "phar-edit-option")
    @PostMapping(value = "/manage/deletePharmacist")
    @ApiOperation(value = "删除药商", notes = "删除药商")
    public BaseResponse<String> deletePharmacist(@RequestBody DeletePharmaceuticalCompanyReqVO deletePharmaceuticalCompanyReqVO) {
        return pharmaceuticalCompanyService.deletePharmacist(deletePharmaceuticalCompanyReqVO);
    }

    @OptionAuthProcess(value = "phar-edit-option")
    @PostMapping(value = "/manage/updatePharmacist")
    @ApiOperation(value = "修改药商", notes = "修改药商")
    public BaseResponse<String> updatePharmacist(@RequestBody PharmaceuticalCompanyVO pharmaceuticalCompanyVO) {
        return pharmaceuticalCompanyService.updatePharmacist(pharmaceuticalCompanyVO);
    }

    @OptionAuthProcess(value = "phar-view-list")
    @PostMapping(value = "/manage/selectPharmacistById")
    @ApiOperation(value = "查询药商", notes = "查询药商")
    public BaseResponse<PharmaceuticalCompanyVO> selectPharmacistById(@RequestHeader(value = "token") String token,
                                                                      @RequestBody DeletePharmaceuticalCompanyReqVO deletePharmaceuticalCompanyReqVO) {
        // Reuses the delete request type as the id carrier. Any userId in the body is overwritten
        // with the token's id before the lookup.
        TokenEntity tokenEntity = tokenUtil.getTokenEntity(token);
        deletePharmaceuticalCompanyReqVO.setUserId(tokenEntity.getId());
        return pharmaceuticalCompanyService.selectPharmacistById(deletePharmaceuticalCompanyReqVO);
    }

    @OptionAuthProcess(value = "phar-view-list")
    @PostMapping(value = "/manage/selectHospitalList")
    @ApiOperation(value = "查询医院列表", notes = "查询医院列表")
    public BaseResponse<List<HospitalConfigEntity>> selectHospitalList(@RequestParam String appCode) {
        // appCode comes from a required request parameter even though this is a POST, so a call
        // without it is rejected by Spring before the service runs.
        return pharmaceuticalCompanyService.selectHospitalList(appCode);
    }

    @OptionAuthProcess(value = "phar-view-list")
    @PostMapping(value = "/manage/paginglist")
    @ApiOperation(value = "药商列表", notes = "药商列表")
    public BaseResponse<List<PharmaceuticalCompanyListResVO>> paginglist(@RequestBody @Validated PharmaceuticalCompanyListReqVO pharmaceuticalCompanyListReqVO, BindingResult bindingResult) {
        // The body is validated first, so an invalid request returns its first field error without
        // reaching the service.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return pharmaceuticalCompanyService.paginglist(pharmaceuticalCompanyListReqVO);
    }

    @PostMapping(value = "/v1/list")
    @ApiOperation(value = "药商列表", notes = "药商列表")
    public BaseResponse<List<PharmaceuticalCompanyBO>> list() {
        // Takes no input, so no user, hospital or token filter reaches the service.
        return pharmaceuticalCompanyService.list();
    }

    @PostMapping(value = "/v2/list")
    @ApiOperation(value = "药商列表", notes = "药商列表")
    public BaseResponse<List<PharmaceuticalCompanyBO>> getPharmaList(@Validated @RequestBody HospitalListReqVO hospitalListReqVO) {
        // Only appCode is forwarded. With @Validated but no BindingResult, a failed validation is
        // raised by Spring as an exception instead of returned as an error response.
        return pharmaceuticalCompanyService.getPharmaList(hospitalListReqVO.getAppCode());
    }

    @PostMapping(value = "/manage/selectPharmacistAffiliatedHospitals")
    @ApiOperation(value = "查询药商关联医院", notes = "查询药商")
    public BaseResponse<List<HosptialDataVO>> selectPharmacistAffiliatedHospitals(@RequestHeader(value = "token") String token,
                                                                                  @RequestBody @Validated SearchHospitals searchHospitals, BindingResult bindingResult) {
        // Validation runs before the token is resolved, so an invalid body is rejected without any
        // token lookup.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        TokenEntity tokenEntity = tokenUtil.getTokenEntity(token);
        searchHospitals.setUserId(tokenEntity.getId());
        // Unlike the other token handlers, this one also passes the caller's data authority type,
        // so the service gets both the user id and that type.
        searchHospitals.setDataAuthType(tokenEntity.getDataAuthType());
        return pharmaceuticalCompanyService.selectPharmacistAffiliatedHospitals(searchHospitals);
    }

    /**
     * 查询是否线下便民药店
     */
    @GetMapping(value = "/bm/selectPhCompanyByAppCode")
    @ApiOperation(value = "查询便民药商", notes = "查询药商")
    public BaseResponse<List<PharmaceuticalCompanyHospitalRegEntity>> selectPhCompanyByAppCode(@RequestParam("appCode") String appCode,@RequestParam("isBm") Integer isBm) {
        // Both appCode and isBm are required parameters. If either is missing, Spring rejects the
        // call before the service is invoked.
        return pharmaceuticalCompanyService.selectPhCompanyByAppCode(appCode,isBm);
    }


}
