/*
 * Exposes account endpoints under /api/account, each guarded by an OptionAuthProcess permission
 * code. Every mapped path also falls under a pattern that RegistryConfiguration routes through
 * JWTInterceptor. When validation finds errors, a handler returns the first field error's message;
 * otherwise it delegates to AccountService. Handlers that read the token header first resolve it
 * through TokenUtil. They then write the caller's id onto the request object, so the service works
 * with the identity from the token rather than one sent in the body.
 */
package com.tormeria.circulation.controller;

import com.tormeria.circulation.annotation.OptionAuthProcess;
import com.tormeria.circulation.pojo.entity.AccountInfoEntity;
import com.tormeria.circulation.pojo.entity.TokenEntity;
import com.tormeria.circulation.pojo.vo.account.AccountBatchDeleteReqVO;
import com.tormeria.circulation.pojo.vo.account.AccountDetailReqVO;
import com.tormeria.circulation.pojo.vo.account.AccountDetailRespVO;
import com.tormeria.circulation.pojo.vo.account.AccountPagingListReqVO;
import com.tormeria.circulation.pojo.vo.account.AccountPagingListRespVO;
import com.tormeria.circulation.pojo.vo.account.AccountSaveReqVO;
import com.tormeria.circulation.pojo.vo.account.AccountSaveRespVO;
import com.tormeria.circulation.pojo.vo.account.AccountSettingReqVO;
import com.tormeria.circulation.pojo.vo.account.AccountSettingRespVO;
import com.tormeria.circulation.service.AccountService;
import com.tormeria.circulation.utils.TokenUtil;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 *  账户 API
 */
@RestController
@Api(tags = "用户 API")
@RequestMapping("/api/account")
public class AccountController {

    private static final Logger log = LoggerFactory.getLogger(AccountController.class);

    @Autowired
    private AccountService accountService;

    @Autowired
    TokenUtil tokenUtil;

    /**
     * 用户分页列表
     */
    @OptionAuthProcess("account-view-list")
    @PostMapping(value = "manage/v1/paginglist")
    @ApiOperation(value = "用户列表", notes = "管理端用户分页列表")
    public BaseResponse<PageResult<AccountPagingListRespVO>> pagingList(@RequestHeader("token") String token,
                                                                         @RequestBody @Validated PageRequest<AccountPagingListReqVO> pageVo,
                                                                         BindingResult bindingResult) {
        // Only the first field error's default message is reported; any further errors are
        // dropped.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Turns the token header into the caller's identity for the fields set below.
        TokenEntity tokenEntity = tokenUtil.getTokenEntity(token);
        // These setters overwrite any userId or dataAuthType the client put in the query. The
        // query object must be present, or these calls fail.
        pageVo.getQuery().setUserId(tokenEntity.getId());
        pageVo.getQuery().setDataAuthType(tokenEntity.getDataAuthType());
        // The service's response, including paging, is returned unchanged.
        return accountService.pagingList(pageVo);
    }


    /**
     * 用户 详情
     */
    @OptionAuthProcess("account-view-list")
    @PostMapping(value = "manage/v1/detail")
    @ApiOperation(value = "用户详情", notes = "管理端用户详情")
    public BaseResponse<AccountDetailRespVO> pagingList(@RequestBody @Validated AccountDetailReqVO accountDetailReqVO,
                                                        BindingResult bindingResult) {
        // This is an overload of pagingList; the detail mapping, not the method name, routes
        // requests here.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Takes no token, so the detail lookup depends only on what the request body carries.
        return accountService.detail(accountDetailReqVO);
    }


    /**
     *  批量删除用户
     */
    @OptionAuthProcess("account-edit-option")
    @PostMapping(value = "manage/v1/batch/delete")
    @ApiOperation(value = "删除用户", notes = "管理端删除角色")
    public BaseResponse<Object> batchDelete(@RequestHeader("token") String token,
                                            @RequestBody @Validated AccountBatchDeleteReqVO accountBatchDeleteReqVO,
                                            BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The deleting user's id comes from the token, replacing any userId in the body.
        TokenEntity tokenEntity = tokenUtil.getTokenEntity(token);
        accountBatchDeleteReqVO.setUserId(tokenEntity.getId());
        return accountService.batchDelete(accountBatchDeleteReqVO);
    }

    /**
     * Same request type, permission code and token handling as batchDelete, but on its own path
     * and delegating to batchDeletepat.
     */
    @OptionAuthProcess("account-edit-option")
    @PostMapping(value = "manage/v1/batch/deletepat")
    @ApiOperation(value = "删除用户", notes = "管理端删除角色")
    public BaseResponse<Object> deletepat(@RequestHeader("token") String token,
                                            @RequestBody @Validated AccountBatchDeleteReqVO accountBatchDeleteReqVO,
                                            BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        TokenEntity tokenEntity = tokenUtil.getTokenEntity(token);
        accountBatchDeleteReqVO.setUserId(tokenEntity.getId());
        return accountService.batchDeletepat(accountBatchDeleteReqVO);
    }

    /**
     *  保存用户
     */
    @OptionAuthProcess("account-edit-option")
    @PostMapping(value = "manage/v1/save")
    @ApiOperation(value = "保存用户", notes = "管理端保存用户")
    public BaseResponse<AccountSaveRespVO> save(@RequestHeader("token") String token,
                                                @RequestBody @Validated AccountSaveReqVO accountSaveReqVO,
                                                BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Records the operator id from the token; the body describes the account being saved.
        accountSaveReqVO.setOptionUserId(tokenUtil.getTokenEntity(token).getId());
        return accountService.save(accountSaveReqVO);
    }


    /**
     * 用户基本设置
     */
    @OptionAuthProcess("info-view-list")
    @PostMapping(value = "manage/v1/setting")
    @ApiOperation(value = "用户基本设置", notes = "管理端用户基本设置")
    public BaseResponse<AccountSettingRespVO> setting(
            @RequestBody @Validated AccountSettingReqVO accountSettingReqVO,
            BindingResult bindingResult) {
        // Reads no token, so the service receives only what the settings body carries.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return accountService.setting(accountSettingReqVO);
    }


    /**
     *  同步账号
     */
    @OptionAuthProcess("account-edit-option")
    @PostMapping(value = "/v1/syncAccount")
    @ApiOperation(value = "同步账号", notes = "同步账号")
    public BaseResponse<Boolean> syncAccount(@RequestBody AccountInfoEntity accountInfoEntity,
                                      BindingResult bindingResult) {
        // The body is not marked @Validated, so no constraint annotations on it are checked before
        // the service call.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The service's boolean is always wrapped in a success response, whether it is true or
        // false.
        return BaseResponse.success(accountService.syncAccount(accountInfoEntity));

    }

    /**
     *  初始化默认数据
     */
    @OptionAuthProcess("account-edit-option")
    @GetMapping(value = "/initAuthData")
    public BaseResponse initAuthData(String appCode) {
       // appCode is bound from the query string and is null when the parameter is absent. It is
       // passed to the service without a check.
       return accountService.initAuthData(appCode);
    }

    /**
     *  初始化 权限注册表
     */
    @OptionAuthProcess("role-edit-option")
    @GetMapping(value = "/initRoleAuthReg")
    public BaseResponse initRoleAuthReg(String appCode) {
        // Requires role-edit-option, unlike the account-edit-option used by the other editing
        // handlers here.
        return accountService.initRoleAuthReg(appCode);
    }






}
