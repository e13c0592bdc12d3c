/*
 * Serves the account endpoints under /api/account/operation: login, logout, an image verification
 * code, and a user's permission info. Login and logout validate their bodies with @Validated. They
 * return the first field error as BaseResponse.error instead of letting a validation exception
 * escape. Every successful path returns LoginService's BaseResponse unchanged.
 */
package com.tormeria.circulation.controller;

import com.tormeria.circulation.pojo.vo.account.LoginReqVO;
import com.tormeria.circulation.pojo.vo.account.LoginRespVO;
import com.tormeria.circulation.pojo.vo.account.LoginoutReqVO;
import com.tormeria.circulation.pojo.vo.account.VercodeRespVO;
import com.tormeria.circulation.service.LoginService;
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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * com.tormeria.circulation.controller.LoginController.java
 *
 * @Description 账号登录接口
 */
@RestController
@Api(tags = "账号操作 API")
@RequestMapping(value = "/api/account/operation")
public class LoginController {

  private static final Logger log = LoggerFactory.getLogger(LoginController.class);

  /**
   * All four handlers return this service's response objects as they are.
   */
  @Autowired
  LoginService loginService;

  @PostMapping("manage/v1/login")
  @ApiOperation(value = "登录", notes = "管理端用户登录")
    public BaseResponse<LoginRespVO> login(@RequestBody @Validated LoginReqVO loginReqVO, BindingResult bindingResult) {
        // Spring fills bindingResult only because it directly follows the validated parameter.
        // With errors, only the first field error's default message reaches the client.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return loginService.login(loginReqVO);
    }

    @PostMapping("manage/v1/logout")
    @ApiOperation(value = "退出登录", notes = "管理端用户退出登录")
    public BaseResponse<Object> logout(@RequestBody @Validated LoginoutReqVO loginoutReqVO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            // Same early return as login. loginService.logout runs only for a body with no field
            // errors.
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return loginService.logout(loginoutReqVO);
    }

    @PostMapping("manage/v1/vercode")
    @ApiOperation(value = "获取图文验证码", notes = "管理端用户登录获取验证码")
    public BaseResponse<VercodeRespVO> getVerCode(@RequestParam(value = "width", required = false, defaultValue = "100") int width,
                                 @RequestParam(value = "height", required = false, defaultValue = "40") int height) {
        // Without query parameters the image is 100 by 40. A non-numeric value fails binding
        // before this line runs.
        return loginService.getVerCode(width, height);
    }

  @GetMapping("manage/v1/authInfo")
  @ApiOperation(value = "获取用户权限", notes = "获取用户权限")
    public BaseResponse<LoginRespVO> authInfo(@RequestParam(value = "mobilePhone", required = true) String mobilePhone){
    // mobilePhone is required, so a request without it is rejected before the method body runs.
    return loginService.getAccountAuthInfo(mobilePhone);
  }
}
