/*
 * Serves the hospital endpoints under /api/hospital: paged hospital lists, one hospital's details,
 * list filter options, a hospital's partner pharmacies, and add and update. Each handler passes
 * its request to HospitalConfigService and wraps the result in BaseResponse.success. Two handlers
 * resolve the caller from the "token" header through TokenUtil. The list handler writes the
 * caller's id into the query, while the filter handler sends it inside a UserAuthVo. A missing
 * hospital id makes the details handler throw BusinessException, but makes the partner-pharmacy
 * handler return an empty page.
 */
package com.tormeria.circulation.controller;

import com.tormeria.circulation.annotation.OptionAuthProcess;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.pojo.dto.HospitalConfigDto;
import com.tormeria.circulation.pojo.dto.HospitalListDTO;
import com.tormeria.circulation.pojo.entity.HospitalConfigEntity;
import com.tormeria.circulation.pojo.entity.TokenEntity;
import com.tormeria.circulation.pojo.vo.auth.UserAuthVo;
import com.tormeria.circulation.pojo.vo.circulation.DrugMainHospatlVO;
import com.tormeria.circulation.pojo.vo.circulation.HospitalReqVO;
import com.tormeria.circulation.pojo.vo.store.DrugStoreResVO;
import com.tormeria.circulation.service.HospitalConfigService;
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
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * com.tormeria.circulation.controller.HospitalController.java
 */
@RestController
@Api(tags = "医院管理")
@RequestMapping("/api/hospital")
public class HospitalController {

  private static final Logger log = LoggerFactory.getLogger(HospitalController.class);

  /**
   * Every handler in this controller delegates its work to this service.
   */
  @Autowired
  private HospitalConfigService hospitalConfigService;

  /**
   * Turns the raw token header into a TokenEntity; its id is taken as the calling user's id.
   */
  @Autowired
  TokenUtil tokenUtil;

  /**
   * 医院列表
   */
  @OptionAuthProcess("hospital-view-list")
  @PostMapping("v1/hospitallist")
  @ApiOperation(value = "医院列表", notes = "医院列表")
  public BaseResponse<PageResult<HospitalConfigDto>> hospitalList(@RequestHeader("token") String token,
                                                                  @RequestBody PageRequest<HospitalReqVO> pageVo) {

      // 获取用户信息
      TokenEntity tokenEntity = tokenUtil.getTokenEntity(token);
      // Overwrites any userId the client sent, so the service always gets the id taken from the
      // token. The body must contain a query object, because getQuery() is dereferenced here
      // without a null check.
      pageVo.getQuery().setUserId(tokenEntity.getId());
      UserAuthVo userAuthVo = new UserAuthVo();
      userAuthVo.setUserId(tokenEntity.getId());
      return BaseResponse.success(hospitalConfigService.sendHospitalList(pageVo));

  }

  /**
   * 所有医院列表
   */
  @PostMapping("v1/hospitallistAll")
  @ApiOperation(value = "所有医院列表", notes = "医院列表")
  public BaseResponse<PageResult<HospitalConfigDto>> hospitalListAll(@RequestBody PageRequest<HospitalReqVO> pageVo) {

      // Unlike hospitalList, this handler reads no token and has no permission annotation. The
      // page request reaches the service unchanged.
      return BaseResponse.success(hospitalConfigService.sendHospitalListAll(pageVo));

  }




  /**
   * 医院详情
   */
  @OptionAuthProcess("hospital-view-list")
  @PostMapping("v1/hospitalDetails")
  @ApiOperation(value = "医院详情", notes = "医院详情")
  public BaseResponse<HospitalConfigEntity> hospitalDetails(@RequestBody HospitalReqVO hospitalReqVO) {
      // Checks the body, then the id, then the id's emptiness, in that order, so no getter is
      // called on null. A whitespace-only id such as " " passes, but {"hospitalId":""} does not.
      if(hospitalReqVO != null && hospitalReqVO.getHospitalId() != null && !"".equals(hospitalReqVO.getHospitalId())){
          return BaseResponse.success(hospitalConfigService.hospitalDetails(hospitalReqVO));
      } else {
          // The message says the hospital number must not be empty. It is raised as a
          // BusinessException instead of being returned as an error response.
          throw new BusinessException("医院编号不能为空");
      }
  }

  /**
   * 医院列表筛选项
   */
  @PostMapping("v1/hospitalListFilters")
  @ApiOperation(value = "医院列表筛选项", notes = "医院详情")
  public BaseResponse<List<HospitalListDTO>> hospitalListFilters(@RequestHeader("token") String token) {


      // 获取用户信息
      TokenEntity tokenEntity = tokenUtil.getTokenEntity(token);
      UserAuthVo userAuthVo = new UserAuthVo();
      userAuthVo.setUserId(tokenEntity.getId());
      // The filter options come back as a list of HospitalListDTO for the user id taken from the
      // token.
      return BaseResponse.success(hospitalConfigService.hospitalListFilters(userAuthVo));
  }

  /**
   * 查看医院合作药房
   */
  @OptionAuthProcess("hospital-store-reg")
  @PostMapping("v1/viewHospitalPartnerPharmacies")
  @ApiOperation(value = "查看医院合作药房", notes = "查看医院合作药房")
  public BaseResponse<PageResult<DrugStoreResVO>> viewHospitalPartnerPharmacies(@RequestBody PageRequest<HospitalReqVO> pageVo) {
      // Each link in the chain is checked before the next getter is called. A body with no query,
      // or with a null or empty hospitalId, takes the else branch.
      if(pageVo != null && pageVo.getQuery() !=null && pageVo.getQuery().getHospitalId() != null && !"".equals(pageVo.getQuery().getHospitalId())){
          return BaseResponse.success(hospitalConfigService.viewHospitalPartnerPharmacies(pageVo));
      } else {
          // A missing id is answered with success and an empty PageResult, not an error. This
          // differs from hospitalDetails for the same input.
          PageResult<DrugStoreResVO> nullResult = new PageResult<>();
          return BaseResponse.success(nullResult);
      }
  }

    /**
     * 添加医院
     */
    @PostMapping("v1/addHospital")
    @ApiOperation(value = "添加安和医院", notes = "添加安和医院")
    public BaseResponse<String> addHospital(@RequestBody DrugMainHospatlVO vo) {
        // The service's String result is passed back as the payload, unchanged.
        return  BaseResponse.success(hospitalConfigService.addHospital(vo));
    }

    /**
     * 修改医院
     */
    @PostMapping("v1/updateHospital")
    @ApiOperation(value = "修改安和医院", notes = "修改安和医院")
    public BaseResponse<String> updateHospital(@RequestBody DrugMainHospatlVO vo) {
        // Same shape as addHospital: the service's String result is wrapped in success as it is.
        return  BaseResponse.success(hospitalConfigService.updateHospital(vo));
    }
}
