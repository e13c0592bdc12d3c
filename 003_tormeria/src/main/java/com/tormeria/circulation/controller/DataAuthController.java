/*
 * Returns the data-permission base list for the management side. The handler checks the validated
 * body, resolves the "token" header to a TokenEntity, stamps its id onto the request as userId,
 * and wraps the IDataAuthService result in a success response.
 */
package com.tormeria.circulation.controller;

import com.tormeria.circulation.pojo.dto.auth.DataAuthBaseListDto;
import com.tormeria.circulation.pojo.entity.TokenEntity;
import com.tormeria.circulation.pojo.vo.auth.GetDataAuthBaseListRequestVO;
import com.tormeria.circulation.service.IDataAuthService;
import com.tormeria.circulation.utils.TokenUtil;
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

/**
 * @Description 药品流转数据权限 api
 */
@RestController
@Api(tags = "数据权限 API")
@RequestMapping("/api/dataAuth/manage/")
public class DataAuthController {

  private  static  final Logger log = LoggerFactory.getLogger(DataAuthController.class);

  @Autowired
  TokenUtil tokenUtil;

  @Autowired
  private IDataAuthService iDataAuthService;


  /**
   * 获取数据权限基本列表
   *
   * @param getAuthByIsDefaultsReqVO
   * @return
   */
  @PostMapping("v1/getDataAuthBaseList")
  @ApiOperation(value = "获取数据权限基本列表", notes = "获取数据权限基本列表")
  public BaseResponse<List<DataAuthBaseListDto>> getDataAuthBaseList(
      @RequestHeader("token") String token,
      @RequestBody @Validated GetDataAuthBaseListRequestVO getAuthByIsDefaultsReqVO, BindingResult bindingResult) {
    // With BindingResult after the @Validated body, violations land here instead of throwing, and
    // only the first field error's message is returned.
    if (bindingResult.hasErrors()) {
      return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
    }
    // 根据token获取用户信息
    TokenEntity tokenEntity = tokenUtil.getTokenEntity(token);
    // 设置用户标识
    getAuthByIsDefaultsReqVO.setUserId(tokenEntity.getId());

    // userId is set after binding, so it replaces any client-supplied value. Unlike the
    // circulation list endpoints, no data-permission type is attached before the service call.
    return BaseResponse.success(iDataAuthService.getDataAuthBaseList(getAuthByIsDefaultsReqVO));
  }

}
