/*
 * Exposes pharmacy (drug store) management over HTTP under /api/drugStore: saving and deleting
 * stores, finding pharmacists, several paged store lists, switching online status, Excel import, a
 * shopping store list and a lookup by hospital. Where a BindingResult parameter is present, the
 * handler returns the first field error before any service call. Otherwise the handler delegates
 * to MosDrugStoreService, or to PharmaceuticalCompanyService for the company filter list. Where
 * ownership or scope matters, the token header is resolved through TokenUtil and the caller's id
 * is copied into the request first. Some lists also copy the caller's data auth type. So these
 * values come from the token, not from the client body.
 */
package com.tormeria.circulation.controller;

import com.tormeria.circulation.annotation.OptionAuthProcess;
import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.circulation.pojo.entity.TokenEntity;
import com.tormeria.circulation.pojo.vo.company.PharmaceuticalCompanyListReqVO;
import com.tormeria.circulation.pojo.vo.company.PharmaceuticalCompanyListResVO;
import com.tormeria.circulation.pojo.vo.item.ShoppingDrugDetailVO;
import com.tormeria.circulation.pojo.vo.store.AccountResVO;
import com.tormeria.circulation.pojo.vo.store.DeleteDrugstoreReqVO;
import com.tormeria.circulation.pojo.vo.store.DoctorListReqVO;
import com.tormeria.circulation.pojo.vo.store.DrugStoreListReqVO;
import com.tormeria.circulation.pojo.vo.store.DrugStoreListResVO;
import com.tormeria.circulation.pojo.vo.store.DrugStoreReqVO;
import com.tormeria.circulation.pojo.vo.store.DrugStoreResVO;
import com.tormeria.circulation.pojo.vo.store.DrugstoreInfoResVO;
import com.tormeria.circulation.pojo.vo.store.DrugstoreSaveReqVO;
import com.tormeria.circulation.pojo.vo.store.OnlineStatusReqVO;
import com.tormeria.circulation.service.MosDrugStoreService;
import com.tormeria.circulation.service.PharmaceuticalCompanyService;
import com.tormeria.circulation.utils.TokenUtil;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.store.DrugStoreListResDTO;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * Controller bean rooted at /api/drugStore; the handler paths below are relative to it.
 */
@RestController
@Api(tags = "药房 API")
@RequestMapping("/api/drugStore")
public class DrugStoreController {

    /**
     * Holds the store logic behind every handler except the pharmaceutical company filter list.
     */
    @Autowired
    private MosDrugStoreService mosDrugstoreService;

    /**
     * Used only by the company filter list, which shares this controller's token handling.
     */
    @Autowired
    private PharmaceuticalCompanyService pharmaceuticalCompanyService;

    /**
     * Resolves the token header into a TokenEntity carrying the caller's id and data auth type.
     */
    @Autowired
    TokenUtil tokenUtil;


    /**
     * 新增编辑药房
     * @param drugstoreSaveReqVO
     * @param bindingResult
     * @return
     */
    @OptionAuthProcess(value = "store-edit-option")
    @PostMapping("/manage/saveDrugStore")
    @ApiOperation(value = "保存药房", notes = "新增编辑药房")

    public BaseResponse<String> saveDrugStore(
            @RequestHeader(name = "token") String token,
            @RequestBody @Validated DrugstoreSaveReqVO drugstoreSaveReqVO,
            BindingResult bindingResult) {
        // Spring records constraint violations from @Validated here rather than throwing. The
        // first field's default message is returned and nothing is saved.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The creator id comes from the token, so any createBy sent in the body is overwritten.
        // The same path serves both create and edit.
        drugstoreSaveReqVO.setCreateBy(tokenUtil.getTokenEntity(token).getId());
        // The service's BaseResponse is returned unchanged, including its own error results.
        return mosDrugstoreService.saveDrugStore(drugstoreSaveReqVO);
    }

    /**
     * 批量保存药房(造测试数据用)
     * @param count
     * @return
     */
    @OptionAuthProcess(value = "store-edit-option")
    @GetMapping("/manage/batchSaveDrugStore")
    @ApiOperation(value = "批量保存药房(造测试数据用)", notes = "批量保存药房(造测试数据用)")
    public BaseResponse batchSaveDrugStore(Integer count) {
        // count is bound from the query string without @RequestParam, so it is optional and may
        // reach the service as null. The handler returns success whatever the service did, unless
        // the service throws.
        mosDrugstoreService.batchSaveDrugStore(count);
        return BaseResponse.success();
    }

    /**
     * 删除药房
     * @param deleteDrugstoreReqVO
     * @param bindingResult
     * @return
     */
    @OptionAuthProcess(value = "store-edit-option")
    @PostMapping("/manage/deleteDrugStore")
    @ApiOperation(value = "删除药房", notes = "删除药房")
    public BaseResponse<String> deleteDrugStore(@RequestBody @Validated DeleteDrugstoreReqVO deleteDrugstoreReqVO,
                                       BindingResult bindingResult) {
        // Invalid delete requests stop here, before any store is touched.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return mosDrugstoreService.deleteDrugStore(deleteDrugstoreReqVO);
    }




    /**
     * 查询药师
     * @param doctorListReqVO
     * @param bindingResult
     * @return
     */
    @OptionAuthProcess(value = "store-view-list")
    @PostMapping("/manage/selectDoctor")
    @ApiOperation(value = "查询药师", notes = "查询药师")
    public BaseResponse<List<AccountResVO>> selectDoctor(@RequestBody @Validated DoctorListReqVO doctorListReqVO,
                                            BindingResult bindingResult) {
        // Pharmacist lookup needs a valid body; on failure the first field message is returned.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The service returns the account list already wrapped in a BaseResponse.
        return mosDrugstoreService.selectDoctor(doctorListReqVO);
    }



    /**
     * 药房列表
     * @param drugStoreReqVO
     * @param bindingResult
     * @return
     */
    @OptionAuthProcess(value = "store-view-list")
    @PostMapping("/manage/drugStoreList")
    @ApiOperation(value = "药房列表", notes = "查询药房列表")
    public BaseResponse<PageResult<DrugStoreResVO>> drugStoreList(
            @RequestHeader(name = "token") String token,
            @RequestBody @Validated PageRequest<DrugStoreReqVO> drugStoreReqVO,
                                           BindingResult bindingResult) {
        // The token header is required by default, so Spring rejects a request without one before
        // the method body runs.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        TokenEntity tokenEntity = tokenUtil.getTokenEntity(token);
        // Overwrites the query's userId with the token's id, so the page is built for the token's
        // user rather than for a client-supplied id.
        drugStoreReqVO.getQuery().setUserId(tokenEntity.getId());
        // Result is a PageResult of DrugStoreResVO produced by the service.
        return mosDrugstoreService.drugStoreList(drugStoreReqVO);
    }



    /**
     * 批量更新上下线
     * @param onlineStatusReqVO
     * @param bindingResult
     * @return
     */
    @OptionAuthProcess(value = "store-edit-option")
    @PostMapping("/manage/updateOnlineStatus")
    @ApiOperation(value = "批量更新上下线", notes = "批量更新上下线")
    public BaseResponse<String> updateOnlineStatus(@RequestBody @Validated OnlineStatusReqVO onlineStatusReqVO,
                                         BindingResult bindingResult) {
        // A failed constraint rejects the whole batch of online or offline changes before the
        // service runs.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return mosDrugstoreService.updateOnlineStatus(onlineStatusReqVO);
    }



    /**
     * 查询药房
     * @param deleteDrugstoreReqVO
     * @param bindingResult
     * @return
     */
    @OptionAuthProcess(value = "store-view-list")
    @PostMapping("/manage/selectDrugStore")
    @ApiOperation(value = "查询药房", notes = "查询药房")
    public BaseResponse<DrugstoreInfoResVO> selectDrugStore(@RequestBody @Validated DeleteDrugstoreReqVO deleteDrugstoreReqVO,
                                            BindingResult bindingResult) {
        // The lookup reuses the delete request type as its id carrier, so it is validated by the
        // same constraints as a delete.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return mosDrugstoreService.selectDrugStore(deleteDrugstoreReqVO);
    }

    /**
     * 药房列表
     * @param drugStoreListReqVO
     * @param bindingResult
     * @return
     */
    @OptionAuthProcess(value = "store-view-list")
    @PostMapping("/manage/paginglist")
    @ApiOperation(value = "药房列表", notes = "药房列表")
    public BaseResponse<List<DrugStoreListResVO>> paginglist(
            @RequestHeader(name = "token") String token,
            @RequestBody @Validated DrugStoreListReqVO drugStoreListReqVO,
            BindingResult bindingResult) {
        // A body that fails validation returns its first field message before the token is even
        // read.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        TokenEntity tokenEntity = tokenUtil.getTokenEntity(token);
        // Both the user id and the data auth type are taken from the token. The service therefore
        // receives the caller's data scope, not one chosen by the client.
        drugStoreListReqVO.setUserId(tokenEntity.getId());
        drugStoreListReqVO.setDataAuthType(tokenEntity.getDataAuthType());
        // Returns the service's BaseResponse holding the list of DrugStoreListResVO.
        return mosDrugstoreService.paginglist(drugStoreListReqVO);
    }



    /**
     * 药商列表
     * @param pharmaceuticalCompanyReqVO
     * @return
     */
    @OptionAuthProcess(value = "store-edit-option,store-view-list")
    @PostMapping("/manage/store/filter/pharmacistList")
    @ApiOperation(value = "药商列表", notes = "药房列表")
    public BaseResponse<List<PharmaceuticalCompanyListResVO>> pharmacistFilterList(
            @RequestHeader(name = "token") String token,
            @RequestBody PharmaceuticalCompanyListReqVO pharmaceuticalCompanyReqVO) {
        // This handler has no BindingResult, so the body is never checked here. The token is
        // resolved first.
        TokenEntity tokenEntity = tokenUtil.getTokenEntity(token);
        pharmaceuticalCompanyReqVO.setUserId(tokenEntity.getId());
        // As in the paged store list, the data auth type comes from the token so the company list
        // follows the caller's scope.
        pharmaceuticalCompanyReqVO.setDataAuthType(tokenEntity.getDataAuthType());
        // Delegates to the company service rather than the store service.
        return pharmaceuticalCompanyService.paginglist(pharmaceuticalCompanyReqVO);
    }


    /**
     * 手动推方选择药房列表
     * @param param
     * @param bindingResult
     * @return
     */
    @OptionAuthProcess(value = "main-store-push")
    @PostMapping("/manage/store/v1/list")
    @ApiOperation(value = "手动推方选择药房列表", notes = "手动推方选择药房列表")
    public BaseResponse<PageInfo<DrugStoreListResDTO>> list(
            @RequestHeader(name = "token") String token,
            @RequestBody @Validated DrugStoreListResDTO param, BindingResult bindingResult) {
        // The request type is DrugStoreListResDTO, used here as the filter input. Validation
        // failures return its first field message.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        TokenEntity tokenEntity = tokenUtil.getTokenEntity(token);
        // Only the user id is copied from the token here; no data auth type is set, unlike the
        // other store lists.
        param.setUserId(tokenEntity.getId());
        // The service returns a BaseResponse holding a PageInfo of DrugStoreListResDTO.
        return mosDrugstoreService.list(param);
    }








    /**
     *  excel增加导入药房
     * @param file
     * @param pharmaceuticalId
     * @param pharmaceuticalName
     * @throws IOException
     */
    @OptionAuthProcess(value = "store-edit-option")
    @RequestMapping(value = "/insterStoreByExcel",method = RequestMethod.POST)
    @ApiOperation(value = "Excel增加导入药房")
    public void inExcel(MultipartFile file,
        String pharmaceuticalId,
        String pharmaceuticalName) throws IOException {
        // The upload and both pharmaceutical fields bind from the multipart request without
        // @RequestParam, so any of them may be null. The handler returns no body. An IOException
        // from the service propagates out of the handler.
        mosDrugstoreService.insterStoreByExcel(file,pharmaceuticalId,pharmaceuticalName);
    }




    /**
     * 购药商城-药房列表
     * @param shoppingDrugDetailVO
     * @param bindingResult
     * @return
     */
    @PostMapping("/shopping/storeList")
    @ApiOperation(value = "购药商城-药房列表", notes = "购药商城-药房列表")
    public BaseResponse<PageInfo<DrugStoreListResDTO>> shoppingDrugStoreList(@RequestBody @Validated ShoppingDrugDetailVO shoppingDrugDetailVO,
                                            BindingResult bindingResult) {
        // This shopping endpoint carries no OptionAuthProcess key but still requires a valid body.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The service returns a bare PageInfo, which this handler wraps in a success response.
        return BaseResponse.success(mosDrugstoreService.shoppingDrugStoreList(shoppingDrugDetailVO));
    }

    /**
     * 查询便民药商
     * @param isBm
     * @param hospitalId
     * @param pharmaceuticalCompanyId
     * @return
     */
    @GetMapping(value = "/bm/selectStoreByHospitalId")
    @ApiOperation(value = "查询便民药商", notes = "查询药商")
    public BaseResponse<List<DrugStoreEntity>> selectStoreByHospitalId(@RequestParam("isBm") Integer isBm,
                                                                    @RequestParam("hospitalId") String hospitalId,
                                                                    @RequestParam("pharmaceuticalCompanyId") String pharmaceuticalCompanyId){
        // All three query parameters are required by @RequestParam, so Spring rejects a request
        // missing any of them before this call. The service's BaseResponse is returned unchanged.
        return mosDrugstoreService.selectStoreByHospitalId(isBm,hospitalId,pharmaceuticalCompanyId);
    }


}
