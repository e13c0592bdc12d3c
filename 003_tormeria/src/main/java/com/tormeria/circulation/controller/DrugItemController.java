/*
 * Exposes drug item operations over HTTP under /api/drugItem: adding items, looking up units and
 * usage options, reading, deleting, listing, changing status and stock counts, a shopping list and
 * detail view, and a hospital drug sync. Every handler is a POST endpoint that hands its work to
 * MosDrugItemService. Most handlers first check the BindingResult and return the first field error
 * before reaching the service. The list handler also reads a token header and resolves it through
 * TokenUtil, so the caller's id is written into the query before delegating. Management handlers
 * carry an OptionAuthProcess key (an edit key or a view key); the shopping list handler carries
 * none.
 */
package com.tormeria.circulation.controller;

import com.tormeria.circulation.annotation.OptionAuthProcess;
import com.tormeria.circulation.pojo.dto.DrugItemListDTO;
import com.tormeria.circulation.pojo.dto.DrugItemResDTO;
import com.tormeria.circulation.pojo.dto.DrugUnitEntityBO;
import com.tormeria.circulation.pojo.entity.DrugUsageEntity;
import com.tormeria.circulation.pojo.entity.TokenEntity;
import com.tormeria.circulation.pojo.vo.item.AddDrugItemVO;
import com.tormeria.circulation.pojo.vo.item.DrugIteamListReqVO;
import com.tormeria.circulation.pojo.vo.item.DrugIteamListResVO;
import com.tormeria.circulation.pojo.vo.item.DrugIteamReqVO;
import com.tormeria.circulation.pojo.vo.item.DrugItemResVO;
import com.tormeria.circulation.pojo.vo.item.DrugItemStatusReqVO;
import com.tormeria.circulation.pojo.vo.item.DrugUnitReqVO;
import com.tormeria.circulation.pojo.vo.item.DrugUsageReqVO;
import com.tormeria.circulation.pojo.vo.item.ShoppingDrugDetailVO;
import com.tormeria.circulation.pojo.vo.item.ShoppingDrugItemVO;
import com.tormeria.circulation.service.MosDrugItemService;
import com.tormeria.circulation.utils.TokenUtil;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.SyncHospitalDrugVO;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Controller bean rooted at /api/drugItem, so every handler path below is relative to this prefix.
 */
@Api(tags = "药品 API")
@RestController
@RequestMapping("/api/drugItem")
public class DrugItemController {

    /**
     * Holds all drug item logic. Handlers either return its BaseResponse unchanged or wrap its
     * plain result in BaseResponse.success.
     */
    @Autowired
    private MosDrugItemService mosDrugItemService;
    /**
     * Turns the token header into a TokenEntity, whose id scopes the drug item list.
     */
    @Autowired
    TokenUtil tokenUtil;

    /**
     * 新增药品
     * @param addDrugItemVO
     * @param bindingResult
     * @return
     */
    @OptionAuthProcess(value = "store-edit-option")
    @RequestMapping(value = "/manage/saveDrugItem", method = RequestMethod.POST)
    @ApiOperation(value = "新增药品", notes = "新增药品")
    public BaseResponse<String> addDrugItem(@RequestBody() @Validated AddDrugItemVO addDrugItemVO,
                                   BindingResult bindingResult) {
        // With @Validated and a BindingResult parameter, Spring records constraint violations here
        // instead of throwing. The handler then returns the first failing field's default message
        // and never calls the service.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The service builds the whole response, including its own error results.
        return mosDrugItemService.addDrugItem(addDrugItemVO);
    }


    /**
     * 根据type查询药品单位
     * @param drugUnitReqVO
     * @param bindingResult
     * @return
     */
    @OptionAuthProcess(value = "store-edit-option")
    @RequestMapping(value = "/manage/findDrugUnitByType", method = RequestMethod.POST)
    @ApiOperation(value = "根据type查询药品单位", notes = "根据type查询药品单位")
    public BaseResponse<List<DrugUnitEntityBO>> findDrugUnitByType(@RequestBody @Validated DrugUnitReqVO drugUnitReqVO,
                                        BindingResult bindingResult) {
        // Rejects a unit lookup whose type field fails validation before the service is queried.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return mosDrugItemService.findDrugUnitByType(drugUnitReqVO);
    }




    /**
     * 查询药品的服用方式
     * @param drugUsageReqVO
     * @return
     */
    @OptionAuthProcess(value = "store-edit-option")
    @RequestMapping(value = "/manage/findDrugUsage", method = RequestMethod.POST)
    @ApiOperation(value = "查询药品的服用方式", notes = "查询药品的服用方式")
    public BaseResponse<List<DrugUsageEntity>> findDrugUsage(@RequestBody DrugUsageReqVO drugUsageReqVO) {
        // This handler has no BindingResult and no @Validated, so the body goes straight to the
        // service and its response is returned as is.
        return mosDrugItemService.findDrugUsage(drugUsageReqVO);
    }


    /**
     * 查询药品详情
     * @param drugIteamReqVO
     * @param bindingResult
     * @return
     */
    @OptionAuthProcess(value = "store-view-list")
    @RequestMapping(value = "/manage/selectDrugItem", method = RequestMethod.POST)
    @ApiOperation(value = "查询药品详情", notes = "查询药品详情")
    public BaseResponse<DrugItemResVO> selectDrugItem(@RequestBody() DrugIteamReqVO drugIteamReqVO,
                                      BindingResult bindingResult) {
        // The body is not marked @Validated, so no constraint annotations are checked; this branch
        // only returns errors that binding itself recorded.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return mosDrugItemService.selectDrugItem(drugIteamReqVO);
    }




    /**
     * 删除药品
     * @param drugIteamReqVO
     * @param bindingResult
     * @return
     */
    @OptionAuthProcess(value = "store-edit-option")
    @RequestMapping(value = "/manage/deleteDrugItem", method = RequestMethod.POST)
    @ApiOperation(value = "删除药品", notes = "删除药品")
    public BaseResponse<String> deleteDrugItem(@RequestBody DrugIteamReqVO drugIteamReqVO,
                                      BindingResult bindingResult) {
        // As with the detail lookup, no bean validation runs on this body, so the delete request
        // reaches the service unless binding itself failed.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return mosDrugItemService.deleteDrugItem(drugIteamReqVO);
    }





    /**
     * 批量更新状态
     * @param drugItemStatusReqVO
     * @param bindingResult
     * @return
     */
    @OptionAuthProcess(value = "store-edit-option")
    @PostMapping("/manage/updateStatus")
    @ApiOperation(value = "批量更新状态", notes = "批量更新状态")
    public BaseResponse<String> updateStatus(@RequestBody @Validated DrugItemStatusReqVO drugItemStatusReqVO,
            BindingResult bindingResult) {
        // A constraint failure rejects the whole batch request before the service sees any of it.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return mosDrugItemService.updateStatus(drugItemStatusReqVO);
    }


    /**
     * 药品列表
     * @param drugIteamListReqVO
     * @param bindingResult
     * @return
     */
    @OptionAuthProcess(value = "store-view-list")
    @PostMapping("/manage/drugItemList")
    @ApiOperation(value = "药品列表", notes = "药品列表")
    public BaseResponse<DrugIteamListResVO> drugItemList(
            @RequestHeader(name = "token") String token,
            @RequestBody @Validated PageRequest<DrugIteamListReqVO> drugIteamListReqVO,
            BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // @RequestHeader is required by default, so Spring rejects a request without a token
        // header before this line runs.
        TokenEntity tokenEntity = tokenUtil.getTokenEntity(token);
        // Overwrites any userId the client placed in the query with the id from the token, so the
        // listing follows the token's user rather than request data.
        drugIteamListReqVO.getQuery().setUserId(tokenEntity.getId());
        return mosDrugItemService.drugItemList(drugIteamListReqVO);
    }

    /**
     * 更新药品数量
     * @param addDrugItemVO
     * @param bindingResult
     * @return
     */
    @OptionAuthProcess(value = "store-edit-option")
    @PostMapping("/manage/updateItemStoreCount")
    @ApiOperation(value = "更新药品数量", notes = "更新药品数量")
    public BaseResponse<Integer> updateItemStoreCount(@RequestBody AddDrugItemVO addDrugItemVO,
                   BindingResult bindingResult) {
        // No @Validated on this body, so only binding errors can stop the update here.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Unlike most handlers here, the service returns a bare Integer, and the controller wraps
        // it in a success response itself.
        return BaseResponse.success(mosDrugItemService.updateItemStoreCount(addDrugItemVO));
    }


    /**
     * 购药商城-药品列表
     * @param shoppingDrugItemVO
     * @param bindingResult
     * @return
     */
    @PostMapping("/shopping/drugItemList")
    @ApiOperation(value = "购药商城-药品列表", notes = "购药商城-药品列表")
    public BaseResponse<PageInfo<DrugItemListDTO>> shoppingDrugItemList(@RequestBody @Validated ShoppingDrugItemVO shoppingDrugItemVO,
                                           BindingResult bindingResult) {
        // This shopping endpoint has no OptionAuthProcess key; it still needs the body to pass its
        // validation constraints.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The service returns a PageHelper PageInfo of DrugItemListDTO rows, which is wrapped as a
        // success response.
        return BaseResponse.success(mosDrugItemService.shoppingDrugItemList(shoppingDrugItemVO));
    }



    /**
     * 购药商城-查询药品详情
     * @param shoppingDrugDetailVO
     * @param bindingResult
     * @return
     */
    @OptionAuthProcess(value = "store-view-list")
    @RequestMapping(value = "/shopping/selectDrugItem", method = RequestMethod.POST)
    @ApiOperation(value = "购药商城-查询药品详情", notes = "购药商城-查询药品详情")
    public BaseResponse<DrugItemResDTO> shoppingSelectDrugItem(@RequestBody() ShoppingDrugDetailVO shoppingDrugDetailVO,
                                          BindingResult bindingResult) {
        // No @Validated here, so the detail request reaches the service unless binding failed.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The service returns a bare DrugItemResDTO, which is wrapped in a success response.
        return BaseResponse.success(mosDrugItemService.shoppingSelectDrugItem(shoppingDrugDetailVO));
    }

    /**
     * 同步医院药品
     * @param syncHospitalDrugVO
     * @return
     */
    @OptionAuthProcess(value = "store-edit-option")
    @PostMapping(value = "/syncHospitalDrug")
    @ApiOperation(value = "同步医院药品", notes = "同步医院药品")
    public BaseResponse<Integer> syncHospitalDrug(@RequestBody SyncHospitalDrugVO syncHospitalDrugVO){
        // The sync request has no validation and no token lookup; the service's BaseResponse is
        // returned unchanged.
        return mosDrugItemService.syncHospitalDrug(syncHospitalDrugVO);
    }

}
