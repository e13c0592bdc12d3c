/*
 * Serves the prescription circulation REST endpoints under /api/circulation: pharmacy, order and
 * shipping lists, prescription details, logistics edits, to-do counts, and order sync and shipping
 * calls. The list and detail handlers first check the validated body, then resolve the "token"
 * header through TokenUtil to a TokenEntity. They copy its id onto the request, and for list
 * queries also its data-permission type, before handing off to MosDrugStoreService or
 * CirculationService. The logistics, to-do, order-list, status-sync and shipping handlers resolve
 * no token and forward the body, or only its store codes, to CirculationService. The logistics,
 * to-do and order-list handlers wrap the service result in BaseResponse.success; the others return
 * the service's BaseResponse as is.
 */
package com.tormeria.circulation.controller;

import com.alibaba.fastjson.JSON;
import com.tormeria.circulation.annotation.OptionAuthProcess;
import com.tormeria.circulation.pojo.dto.GetDrugMainTodoValueResponseDto;
import com.tormeria.circulation.pojo.entity.TokenEntity;
import com.tormeria.circulation.pojo.vo.GetDrugMainTodoValueRequestVo;
import com.tormeria.circulation.pojo.vo.circulation.LogisticsInformationVo;
import com.tormeria.circulation.pojo.vo.circulation.OrderPagingListDescRespVO;
import com.tormeria.circulation.pojo.vo.circulation.OrderPagingListReqVO;
import com.tormeria.circulation.pojo.vo.circulation.OrderPagingListRespVO;
import com.tormeria.circulation.pojo.vo.circulation.PrescriptionDetailReqVO;
import com.tormeria.circulation.pojo.vo.circulation.PrescriptionDetailRespVO;
import com.tormeria.circulation.pojo.vo.circulation.SendPagingListReqVO;
import com.tormeria.circulation.pojo.vo.circulation.SendPagingListRespVO;
import com.tormeria.circulation.pojo.vo.order.GetOrderListReqVO;
import com.tormeria.circulation.pojo.vo.order.GetOrderListResVO;
import com.tormeria.circulation.pojo.vo.order.SendMainUpdateStatusRequestVO;
import com.tormeria.circulation.pojo.vo.order.SyncOrderStatusReqVO;
import com.tormeria.circulation.pojo.vo.store.DrugStoreListReqVO;
import com.tormeria.circulation.pojo.vo.store.DrugStoreListResVO;
import com.tormeria.circulation.service.CirculationService;
import com.tormeria.circulation.service.MosDrugStoreService;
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

/**
 * 处方流转
 */
@RestController
@Api(tags = "处方流转 API")
@RequestMapping("/api/circulation")
public class CirculationController {

  /**
   * Shared logger; several handlers log the full request or token entity as JSON at info level.
   */
  private static final Logger log = LoggerFactory.getLogger(CirculationController.class);


  /**
   * circulationService backs every handler except the pharmacy list, which alone goes to
   * mosDrugstoreService.
   */
  @Autowired
  private CirculationService circulationService;

  @Autowired
  private MosDrugStoreService mosDrugstoreService;
  /**
   * Turns the "token" request header into a TokenEntity whose id and data-permission type are
   * copied onto incoming queries.
   */
  @Autowired
  TokenUtil tokenUtil;


  /**
   * 药房列表
   *
   * @param drugStoreReqVO
   * @return
   */
  @PostMapping("/manage/circulation/filter/drugStoreList")
  @ApiOperation(value = "药房列表", notes = "查询药房列表")
  public BaseResponse<PageResult<DrugStoreListResVO>> drugFilterStoreList(
      @RequestHeader("token") String token,
      @RequestBody @Validated PageRequest<DrugStoreListReqVO> drugStoreReqVO,
      BindingResult bindingResult) {
    // Because BindingResult directly follows the @Validated body, Spring records constraint
    // violations here instead of throwing. The handler then answers with the first field error's
    // default message and skips the token lookup and the service call.
    if (bindingResult.hasErrors()) {
      return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
    }
    // 根据token获取用户信息
    TokenEntity tokenEntity = tokenUtil.getTokenEntity(token);
    // 设置用户标识
    drugStoreReqVO.getQuery().setUserId(tokenEntity.getId());
    // 设置数据权限类型标识
    drugStoreReqVO.getQuery().setDataAuthType(tokenEntity.getDataAuthType());
    // The userId and dataAuthType set above come after binding, so they replace any values the
    // client sent in the query and the page is scoped by the token. The body must carry a query
    // object, since its setters are called on it directly.
    return mosDrugstoreService.pagingListByPage(drugStoreReqVO);
  }

  /**
   * 订单管理列表
   * @param pageVo
   * @param bindingResult
   * @return
   */
  @OptionAuthProcess(value = "order-view-list")
  @PostMapping("manage/v1/prescription/order/paginglist")
  @ApiOperation(value = "处方订单管理列表",notes = "管理端处方订单管理列表")
  public BaseResponse<PageResult<OrderPagingListRespVO>> orderPagingList(
      @RequestHeader("token") String token,
      @RequestBody @Validated PageRequest<OrderPagingListReqVO> pageVo,
      BindingResult bindingResult) {

    // Same validation short-circuit as the pharmacy list: the first field error is returned before
    // any token lookup.
    if (bindingResult.hasErrors()) {
      return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
    }
    // 根据token获取用户信息
    TokenEntity tokenEntity = tokenUtil.getTokenEntity(token);
    // 设置用户标识
    pageVo.getQuery().setUserId(tokenEntity.getId());
    // 设置数据权限类型标识
    pageVo.getQuery().setDataAuthType(tokenEntity.getDataAuthType());
    // The order page is scoped by the token's user id and data-permission type, and the service's
    // BaseResponse is returned unchanged.
    return circulationService.orderPagingList(pageVo);
  }

  /**
   * 订单列表描述
   * @param pageVo
   * @param bindingResult
   * @return
   */
  @OptionAuthProcess(value = "order-view-list")
  @PostMapping("manage/v1/prescription/order/paginglist/desc")
  @ApiOperation(value = "处方订单管理列表描述",notes = "管理端处方订单管理列表描述")
  public BaseResponse<OrderPagingListDescRespVO> orderPagingListDesc(
      @RequestHeader("token") String token,
      @RequestBody @Validated PageRequest<OrderPagingListReqVO> pageVo,
      BindingResult bindingResult) {

    if (bindingResult.hasErrors()) {
      return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
    }
    // 根据token获取用户信息
    TokenEntity tokenEntity = tokenUtil.getTokenEntity(token);
    // 设置用户标识
    pageVo.getQuery().setUserId(tokenEntity.getId());
    // 设置数据权限类型标识
    pageVo.getQuery().setDataAuthType(tokenEntity.getDataAuthType());
    // Takes the same request type and the same token scoping as orderPagingList, but asks the
    // service for the list description instead of a page of rows.
    return circulationService.orderPagingListDesc(pageVo);
  }

  /**
   * 流转详情
   * @param prescriptionDetailReqVO
   * @param bindingResult
   * @return
   */
  @OptionAuthProcess(value = "order-view-list,pres-send-list")
  @PostMapping("server/v1/main/detail")
  @ApiOperation(value = "处方详情",notes = "通用处方详情")
  public BaseResponse<PrescriptionDetailRespVO> getMainPresDetail(
      @RequestHeader("token") String token,
      @RequestBody @Validated PrescriptionDetailReqVO prescriptionDetailReqVO,
      BindingResult bindingResult) {

    // Validation errors end the call here, before the token is resolved.
    if (bindingResult.hasErrors()) {
      return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
    }

    // 根据token获取用户信息
    TokenEntity tokenEntity = tokenUtil.getTokenEntity(token);
    // 设置用户标识
    prescriptionDetailReqVO.setUserId(tokenEntity.getId());
    // Only userId is attached here, not dataAuthType. The same service method also backs
    // getPresDetail, so both routes give the same result for the same body.
    return circulationService.getPresDetail(prescriptionDetailReqVO);
  }

  /**
   * 发货管理列表
   * @param pageVo
   * @param bindingResult
   * @return
   */
  @OptionAuthProcess(value = "pres-send-list")
  @PostMapping("manage/v1/prescription/send/paginglist")
  @ApiOperation(value = "处方发货管理列表",notes = "管理端处方发货管理列表")
  public BaseResponse<PageResult<SendPagingListRespVO>> sendPagingList(
      @RequestHeader("token") String token,
      @RequestBody @Validated PageRequest<SendPagingListReqVO> pageVo,
      BindingResult bindingResult){

    if (bindingResult.hasErrors()) {
      return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
    }
    // 根据token获取用户信息
    TokenEntity tokenEntity = tokenUtil.getTokenEntity(token);
    // Serializes the whole resolved TokenEntity to JSON and logs it at info level on every call.
    log.info("token信息" + JSON.toJSONString(tokenEntity));
    // 设置用户标识
    pageVo.getQuery().setUserId(tokenEntity.getId());
    // 设置数据权限类型标识
    pageVo.getQuery().setDataAuthType(tokenEntity.getDataAuthType());
    // The shipping page is scoped by the token's user id and data-permission type, like the order
    // list, and the service response is passed through.
    return circulationService.sendPagingList(pageVo);
  }

  /**
   * 发货处方详情
   * @param prescriptionDetailReqVO
   * @param bindingResult
   * @return
   */
  @OptionAuthProcess(value = "order-view-list,pres-send-list")
  @PostMapping("server/v1/prescription/detail")
  @ApiOperation(value = "处方详情",notes = "通用处方详情")
  public BaseResponse<PrescriptionDetailRespVO> getPresDetail(
      @RequestHeader("token") String token,
      @RequestBody @Validated PrescriptionDetailReqVO prescriptionDetailReqVO,
      BindingResult bindingResult) {

    if (bindingResult.hasErrors()) {
      // First field error returned before the token lookup, as in getMainPresDetail.
      return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
    }

    // 根据token获取用户信息
    TokenEntity tokenEntity = tokenUtil.getTokenEntity(token);
    // 设置用户标识
    prescriptionDetailReqVO.setUserId(tokenEntity.getId());
    // Same flow and service call as getMainPresDetail, reached through a different path.
    return circulationService.getPresDetail(prescriptionDetailReqVO);
  }

  /**
   * 修改物流信息
   *
   * @param logisticsInformationVo
   * @param bindingResult
   * @return
   */
  @OptionAuthProcess(value = "pres-send-list")
  @PostMapping("server/v1/prescription/modifyLogisticsInformation")
  @ApiOperation(value = "修改物流信息",notes = "修改物流信息")
  public BaseResponse<String> modifyLogisticsInformation(
      @RequestBody @Validated LogisticsInformationVo logisticsInformationVo,
      BindingResult bindingResult) {
    // No token header is taken here: once validation passes, the body goes straight to the
    // service.
    if (bindingResult.hasErrors()) {
      return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
    }
    // The service returns a plain String, which is wrapped in a success response.
    return BaseResponse.success(circulationService.modifyLogisticsInformation(logisticsInformationVo));
  }

  /**
   * 首页待办事项数接口
   *
   * @param storeCodeVO
   * @return
   */
  @OptionAuthProcess(value = "order-view-list,pres-send-list")
  @PostMapping("/manage/v1/getDrugMainTodoValue")
  @ApiOperation(value = "提供益泰首页待办事项数据接口", notes = "提供益泰首页待办事项数据接口")
  public BaseResponse<GetDrugMainTodoValueResponseDto> getDrugMainTodoValue(
      @RequestHeader("token") String token, @RequestBody GetDrugMainTodoValueRequestVo storeCodeVO) {

    // The body has neither @Validated nor a BindingResult, so nothing here checks storeCodes, and
    // a null or empty list reaches the service unchanged.
    log.info("来自益泰服务的请求,参数:{}", JSON.toJSONString(storeCodeVO));

    // Only the store codes are passed on; no user id or data-permission type from the token is
    // attached.
    return BaseResponse.success(circulationService.getDrugMainTodoValue(storeCodeVO.getStoreCodes()));
  }

  /**
   * 提供DTP订单信息同步接口
   *
   * @param getOrderListReqVO
   * @return
   */
  @PostMapping("/order/v1/getOrderList")
  @ApiOperation(value = "提供远航DTP订单信息同步接口", notes = "提供远航DTP订单信息同步接口")
  public BaseResponse<List<GetOrderListResVO>> getOrderList(@RequestBody GetOrderListReqVO getOrderListReqVO) {
    // The whole incoming request is logged before the lookup; no token header or option-permission
    // annotation is declared on this handler.
    log.info("远航DTP订单信息同步查询,参数:{}", JSON.toJSONString(getOrderListReqVO));
    // The service's list is wrapped in a success response.
    return BaseResponse.success(circulationService.getOrderList(getOrderListReqVO));
  }

  /**
   * 提供DTP订单状态同步接口
   *
   * @param syncOrderStatusReqVO
   * @return
   */
  @PostMapping("/order/v1/syncOrderStatus")
  @ApiOperation(value = "提供远航DTP订单状态同步接口", notes = "提供远航DTP订单状态同步接口")
  public BaseResponse syncOrderStatus(@RequestBody SyncOrderStatusReqVO syncOrderStatusReqVO,BindingResult bindingResult) {
    // Returns the first field error message if binding recorded any.
    if (bindingResult.hasErrors()) {
      return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
    }
    log.info("远航DTP订单状态同步,参数:{}", JSON.toJSONString(syncOrderStatusReqVO));
    // The service builds its own BaseResponse, which is returned as is.
    return circulationService.syncOrderStatus(syncOrderStatusReqVO);
  }
  /**
   * 提供订单发货接口
   * @param sendMainUpdateStatusRequestVO
   * @return
   */
  @PostMapping("/order/v1/sendMainUpdateStatus")
  @ApiOperation(value = "订单发货接口(通用)", notes = "订单发货接口(通用)")
  public BaseResponse sendMainUpdateStatus(@RequestBody SendMainUpdateStatusRequestVO sendMainUpdateStatusRequestVO,BindingResult bindingResult) {
    // Returns the first field error message if binding recorded any.
    if (bindingResult.hasErrors()) {
      return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
    }
    // The service result is returned without wrapping, as in syncOrderStatus.
    return circulationService.sendMainUpdateStatus(sendMainUpdateStatusRequestVO);
  }
}
