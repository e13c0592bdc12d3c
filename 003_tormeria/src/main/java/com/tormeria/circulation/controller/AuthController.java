package com.tormeria.circulation.controller;

import com.tormeria.circulation.annotation.OptionAuthProcess;
import com.tormeria.circulation.pojo.dto.AuthInfoDTO;
import com.tormeria.circulation.pojo.entity.AuthInfoEntity;
import com.tormeria.circulation.pojo.vo.auth.AuthDetailReqVO;
import com.tormeria.circulation.pojo.vo.auth.AuthDetailRespVO;
import com.tormeria.circulation.pojo.vo.auth.GetAuthByIsDefaultsReqVO;
import com.tormeria.circulation.service.AuthService;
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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 *  权限 API
 */
@RestController
@Api(tags = "权限 API")
@RequestMapping("/api/auth")
public class AuthController {

    private static final Logger log = LoggerFactory.getLogger(AuthController.class);

    @Autowired
    private AuthService authService;

    /**
     *  前端 传递一个角色的id集合
     *  用于获得被多个角色所拥有的所有权限
     */
    @OptionAuthProcess("phar-edit-option,account-edit-option")
    @PostMapping(value = "manage/v1/getauthbyroleids")
    @ApiOperation(value = "根据角色ID集合获取所属权限", notes = "根据角色ID集合获取所属权限")
    public BaseResponse<AuthDetailRespVO> getAuthByRoleIds(
            @RequestBody @Validated AuthDetailReqVO authDetailReqVO, BindingResult bindingResult) {
        // The permission code on this handler lists two codes in one comma-separated string.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The role id set from the body goes to the service, which builds the whole response,
        // including its status.
        return authService.detail(authDetailReqVO);
    }


    /**
     * 返回药店端的所有权限 用于前端
     */
    @OptionAuthProcess("phar-edit-option")
    @PostMapping(value = "manage/v1/getAuthListByStore")
    @ApiOperation(value = "返回药店端的权限", notes = "返回药店端的权限")
    public BaseResponse<List<AuthInfoDTO>> getAuthListByStore() {

        // Only systemType is set on this query object; every other field keeps its default.
        AuthInfoEntity authInfoEntity =new AuthInfoEntity();
        // 2 为药店端系统类型
        authInfoEntity.setSystemType(2);
        // An empty list still comes back as a success response.
        return BaseResponse.success(authService.getAuthByQO(authInfoEntity));
    }


    /**
     *  传递用户的id。
     *  根据用户id返回 该用户所拥有的所有的权限
     */
    @OptionAuthProcess("role-view-list")
    @PostMapping(value = "manage/v1/getAuthListByUserId")
    @ApiOperation(value = "根据角色ID集合获取所属权限", notes = "根据用户id返回自己的权限")
    public BaseResponse<List<AuthInfoDTO>> getAuthListByUserId(
            @RequestBody AuthDetailReqVO authDetailReqVO, BindingResult bindingResult) {
        // The body is not @Validated, so no constraints are checked. Whatever userId it carries,
        // possibly none, is passed on.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Only userId is read from the request; any other fields in the body are ignored.
        return BaseResponse.success(authService.getAuthListByUserId(authDetailReqVO.getUserId()));
    }


    /**
     *  根据角色类型 查询 该角色类型所拥有的权限
     */
    @OptionAuthProcess("role-view-list")
    @PostMapping(value = "manage/v1/getauthbyisdefaults")
    @ApiOperation(value = "根据角色类型查询权限集合", notes = "根据角色类型查询权限集合")
    public BaseResponse<AuthDetailRespVO> getAuthByIsDefaults(
            @RequestBody @Validated GetAuthByIsDefaultsReqVO getAuthByIsDefaultsReqVO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The whole validated request goes to the service, which decides which role type to match.
        return authService.getAuthByIsDefaults(getAuthByIsDefaultsReqVO);
    }


}
