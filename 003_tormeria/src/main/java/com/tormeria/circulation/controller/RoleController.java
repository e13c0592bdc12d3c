/*
 * Serves role management endpoints under /api/role: two self-filtered role lists, a paged list,
 * detail, delete and save. Each handler returns the first field error when binding fails, and
 * otherwise delegates to RoleService and returns its response unchanged. Only delete resolves the
 * "token" header, copying the caller's id onto the request. The two pagingList methods are
 * overloads told apart by parameter type and mapped to different paths.
 */
package com.tormeria.circulation.controller;

import com.tormeria.circulation.annotation.OptionAuthProcess;
import com.tormeria.circulation.pojo.entity.TokenEntity;
import com.tormeria.circulation.pojo.vo.role.RoleDeleteReqVO;
import com.tormeria.circulation.pojo.vo.role.RoleDetailReqVO;
import com.tormeria.circulation.pojo.vo.role.RoleDetailRespVO;
import com.tormeria.circulation.pojo.vo.role.RolePagingListReqVO;
import com.tormeria.circulation.pojo.vo.role.RolePagingListRespVO;
import com.tormeria.circulation.pojo.vo.role.RoleSaveReqVO;
import com.tormeria.circulation.pojo.vo.role.RoleSaveRespVO;
import com.tormeria.circulation.service.RoleService;
import com.tormeria.circulation.utils.TokenUtil;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "角色 API")
@RequestMapping("/api/role")
public class RoleController {

    private static final Logger log = LoggerFactory.getLogger(RoleController.class);

    /**
     * Every handler delegates to this service and returns its BaseResponse as is.
     */
    @Autowired
    private RoleService roleService;

    /**
     * Used only by delete, to find the id of the user performing the deletion.
     */
    @Autowired
    TokenUtil tokenUtil;

    /**
     * Calls the same roleService.roleBySelf as the handler below, only under a different path and
     * permission code. The two return the same data for the same body.
     */
    @OptionAuthProcess(value = "account-view-list")
    @PostMapping(value = "manage/v1/account/filter/roleBySelf")
    @ApiOperation(value = "角色列表", notes = "管理端角色分页列表")
    public BaseResponse<List<RolePagingListRespVO>> roleFilterBySelf(@RequestBody RolePagingListReqVO pageVo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return roleService.roleBySelf(pageVo);
    }

    @OptionAuthProcess(value = "role-view-list")
    @PostMapping(value = "manage/v1/roleBySelf")
    @ApiOperation(value = "角色列表", notes = "管理端角色分页列表")
    public BaseResponse<List<RolePagingListRespVO>> roleBySelf(@RequestHeader(value = "token") String token, @RequestBody RolePagingListReqVO pageVo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return roleService.roleBySelf(pageVo);
    }

    @OptionAuthProcess(value = "role-view-list")
    @PostMapping(value = "manage/v1/paginglist")
    @ApiOperation(value = "角色列表", notes = "管理端角色分页列表")
    public BaseResponse<PageResult<RolePagingListRespVO>> pagingList(@RequestBody @Validated PageRequest<RolePagingListReqVO> pageVo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return roleService.pagingList(pageVo);
    }

    @OptionAuthProcess(value = "role-view-list")
    @PostMapping(value = "manage/v1/detail")
    @ApiOperation(value = "角色详情", notes = "管理端角色详情")
    public BaseResponse<RoleDetailRespVO> pagingList(@RequestBody @Validated RoleDetailReqVO roleDetailReqVO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return roleService.detail(roleDetailReqVO);
    }


    @OptionAuthProcess(value = "role-edit-option")
    @PostMapping(value = "manage/v1/delete")
    @ApiOperation(value = "删除角色", notes = "管理端删除角色")
    public BaseResponse<Object> delete(@RequestHeader(value = "token") String token, @RequestBody @Validated RoleDeleteReqVO roleDeleteReqVO, BindingResult bindingResult) {
        // The body is validated before the token is read, so an invalid delete request never
        // triggers a token lookup.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        TokenEntity tokenEntity = tokenUtil.getTokenEntity(token);
        // Any userId sent in the body is overwritten with the token's id, so the service always
        // sees the caller recorded as the deleting user.
        roleDeleteReqVO.setUserId(tokenEntity.getId());
        return roleService.delete(roleDeleteReqVO);
    }

    @OptionAuthProcess(value = "role-edit-option")
    @PostMapping(value = "manage/v1/save")
    @ApiOperation(value = "保存角色", notes = "管理端新增、编辑角色")
    public BaseResponse<RoleSaveRespVO> save(@RequestBody @Validated RoleSaveReqVO roleSaveReqVO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return roleService.save(roleSaveReqVO);
    }

}
