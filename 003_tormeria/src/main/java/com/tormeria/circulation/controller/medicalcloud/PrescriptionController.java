/*
 * Exposes the prescription HTTP endpoints under /api/prescription; each handler is a thin adapter
 * that takes a JSON body (or one query parameter) and forwards it to a service. Patient and doctor
 * listings, detail, data-board figures and export, offline medicine confirmation and delivery
 * confirmation go to the prescription service. Item status, patient sign-off, management listing
 * and summary, delivery listing, notes and dispensing go to the drug main service. Every POST
 * handler checks its BindingResult first and, on a field error, answers with that error's message
 * without calling any service. The class holds no mutable state besides the injected services, so
 * calls can arrive in any order.
 */
package com.tormeria.circulation.controller.medicalcloud;

import com.tormeria.circulation.pojo.vo.DocGetPatientListReqVo;
import com.tormeria.circulation.pojo.vo.PatientListResDTO;
import com.tormeria.circulation.service.MosDrugMainService;
import com.tormeria.circulation.service.MosDrugPrescriptionService;
import com.tormeria.circulation.service.NcefyPrescriptionService;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.BaseOperationDto;
import com.tormeria.medicalcloud.pojo.dto.ComplateOrBackDtoReq;
import com.tormeria.medicalcloud.pojo.dto.DrugMainItemStatusDTO;
import com.tormeria.medicalcloud.pojo.dto.QueryDrugMainListReq;
import com.tormeria.medicalcloud.pojo.dto.QueryPharmacistMainDto;
import com.tormeria.medicalcloud.pojo.dto.pres.DoctorListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.DoctorListResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PatientListResVO;
import com.tormeria.medicalcloud.pojo.dto.pres.PatientListResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.QueryPresStatusResultDTO;
import com.tormeria.medicalcloud.pojo.vo.ConfireResVO;
import com.tormeria.medicalcloud.pojo.vo.ConfirmMedicineReqVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataEChartReqVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataEChartResVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataReqVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataResVO;
import com.tormeria.medicalcloud.pojo.vo.pres.ManageDescReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.ManageDescResVo;
import com.tormeria.medicalcloud.pojo.vo.pres.PatientSignFinished;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletResponse;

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
 * 处方
 *
 */
@Api(tags = "医药云处方 API")
@RestController
@RequestMapping("/api/prescription")
public class PrescriptionController {

    private static final Logger log = LoggerFactory.getLogger(PrescriptionController.class);

    @Autowired
    private NcefyPrescriptionService ncefyPrescriptionService;

    /**
     * Handles listing, detail, data-board, export and the medicine and delivery confirmations;
     * each of these handlers returns this service's BaseResponse unchanged.
     */
    @Autowired
    private MosDrugPrescriptionService drugPrescriptionService;

    /**
     * Handles status changes, patient sign-off, management listing and summary, delivery listing,
     * notes and dispensing.
     */
    @Autowired
    private MosDrugMainService drugMainService;


    @PostMapping("/v1/pagingPatient")
    @ApiOperation(value = "患者端处方列表", notes = "患者端处方列表")
    public BaseResponse<PageResult<PatientListResultDTO>> pagingPatient(
            @RequestBody @Validated PageResult<PatientListResDTO> param, BindingResult bindingResult) {
        // Spring fills BindingResult from the @Validated body; the first field error's default
        // message becomes the error response, so the service only ever sees input that passed
        // validation.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return drugPrescriptionService.pagingPatient(param);
    }

    @PostMapping("/v1/pagingPatientV2")
    @ApiOperation(value = "医生端处方列表", notes = "医生端处方列表")
    public BaseResponse<PageResult<PatientListResultDTO>> pagingPatientV2(
            @RequestBody @Validated DocGetPatientListReqVo param, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }

        return drugPrescriptionService.pagingPatientV2(param);
    }


    @PostMapping("/v1/presDetail")
    @ApiOperation(value = "通用处方详情", notes = "处方详情")
    public BaseResponse<PresDetailResultDTO> presDetail(
            @RequestBody @Validated PresDetailResDTO dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return drugPrescriptionService.presDetail(dto);
    }


    @ApiOperation(value = "修改处方状态", notes = "修改处方状态")
    @PostMapping(value = "/v1/updateItemStatusByMainId")
    public BaseResponse<String> updateItemStatusByMainId(@RequestBody @Validated DrugMainItemStatusDTO drugMainItemStatusDTO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The service call returns nothing, so success is reported whenever it completes without
        // throwing.
        drugMainService.updateItemStatusByMainId(drugMainItemStatusDTO);
        return BaseResponse.success();
    }

    @ApiOperation(value = "患者端确认收货已完成")
    @PostMapping(value = "patientSignFinished")
    public BaseResponse patientSignFinished(@RequestBody PatientSignFinished patientSignFinished, BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Like the status update, success here only means the service returned without an
        // exception.
        drugMainService.patientSignFinished(patientSignFinished);
        return BaseResponse.success();
    }

    @PostMapping("/v1/pagingList/manage")
    @ApiOperation(value = "管理端处方列表", notes = "分页查询处方列表、状态筛选、时间筛选、医生患者姓名搜索")
    public BaseResponse<PageResult<ManageListResultDTO>> pagingManage(
            @RequestBody @Validated PageResult<ManageListResDTO> param, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Filtering by status, time and doctor or patient name, as the API notes describe, is left
        // entirely to the service and the fields of the wrapped ManageListResDTO.
        return drugMainService.pagingManage(param);
    }

    @PostMapping("/v1/pagingList/manage/desc")
    @ApiOperation(value = "管理端处方列表描述", notes = "管理端处方列表描述，包括订单总数、应收金额、实收金额")
    public BaseResponse<ManageDescResVo> getDesc(
            @RequestBody @Validated ManageDescReqVo vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Returns the list summary (order total, receivable and received amounts) for the filter
        // in ManageDescReqVo.
        return drugMainService.getDesc(vo);
    }

    /**
     * 数据看板-处方订单 列表
     */
    @PostMapping("/v1/getDataBoard")
    @ApiOperation(value = "数据看板-处方订单", notes = "数据看板-处方订单")
    public BaseResponse<PrescriptionDataResVO> getDataBoard(
            @RequestBody @Validated PrescriptionDataReqVO prescriptionDataReqVO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Returns table data for the prescription-order board; the chart variant below takes its
        // own request type.
        return drugPrescriptionService.getDataBoard(prescriptionDataReqVO);

    }

    /**
     * 数据看板-处方订单-图表
     */
    @PostMapping("/v1/getDataBoardEChart")
    @ApiOperation(value = "数据看板-处方订单-图表", notes = "数据看板-处方订单-图表")
    public BaseResponse<PrescriptionDataEChartResVO> getDataBoardEChart(
            @RequestBody @Validated PrescriptionDataEChartReqVO prescriptionDataEChartReqVO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return drugPrescriptionService.getDataBoardEChart(prescriptionDataEChartReqVO);

    }


    /**
     * 数据看板-处方订单-导出excel
     * PrescriptionDataEChartReqVO
     */
    @PostMapping("/v1/exportExcelDataBoard")
    @ApiOperation(value = "数据看板-处方订单-导出excel", notes = "数据看板-处方订单-导出excel")
    public BaseResponse exportExcelDataBoard(
            @RequestBody @Validated PrescriptionDataEChartReqVO prescriptionDataEChartReqVO, HttpServletResponse response, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The service writes the spreadsheet straight into the servlet response, so no
        // BaseResponse body is built on success.
        drugPrescriptionService.exportExcelDataBoard(prescriptionDataEChartReqVO, response);
        return null;
    }


    @ApiOperation(value = "web端处方发货管理+全部处方列表", notes = "web端处方发货管理+全部处方列表")
    @PostMapping("/v1/getDeliveryList")
    public BaseResponse<PageResult<QueryPharmacistMainDto>> getDeliveryList(@RequestBody QueryDrugMainListReq queryDrugMainListReq,BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Twelve fields are passed by position, so their order must match the service method's
        // parameter order exactly; a swap between parameters of the same type would compile but
        // filter on the wrong field.
        return drugMainService.liveryList(queryDrugMainListReq.getPatientNoType(),queryDrugMainListReq.getOrganCode(),
                queryDrugMainListReq.getTypeTime(),queryDrugMainListReq.getStartTime(),queryDrugMainListReq.getEndTime(),
                queryDrugMainListReq.getPageIndex(),queryDrugMainListReq.getPageSize(),queryDrugMainListReq.getStatus(),
                queryDrugMainListReq.getSearch(),queryDrugMainListReq.getUserType(),queryDrugMainListReq.getAppCode(),queryDrugMainListReq.getDoctorId());
    }


    /**
     * @description : 线下取药-确认与发药
     */
    @PostMapping("/v1/comfireMachine")
    @ApiOperation(value = "线下取药确认取药", notes = "线下取药确认取药")
    public BaseResponse<Object> confirmMedicine(@RequestBody @Validated ConfirmMedicineReqVO vo, BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Handles the offline pick-up flow named in the API label, confirming and dispensing the
        // medicine in one call.
        return drugPrescriptionService.confirmMedicine(vo);
    }


    /**
     * @description : 医师端处方备注
     */
    @ApiOperation(value = "医师添加备注", notes = "添加备注")
    @PostMapping(value = "/v1/addNotes")
    public BaseResponse<String> addNotes(@RequestBody @Validated BaseOperationDto baseOperationDto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Adds a note to a prescription; the result message comes from the service.
        return drugMainService.addNotes(baseOperationDto);
    }


    @ApiOperation(value = "完成或者退回调配", notes = "完成/退回调配")
    @PostMapping(value = "/v1/completeAndBackDeployment")
    public BaseResponse<String> completeAndBackDeployment(@RequestBody @Validated ComplateOrBackDtoReq complateOrBackDtoReq,
                                                          BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // One service method covers both completing and returning a dispensing job; which one
        // applies is decided by the service from the request.
        return drugMainService.completeDeployment(complateOrBackDtoReq);
    }

    /**
     * <p>
     * 确认发货
     */
    @ApiOperation(value = "通用版本确认发货", notes = "通用版本确认发货")
    @PostMapping("/v1/comfire")
    public BaseResponse<Object> comfire(@RequestBody @Validated ConfireResVO vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Confirms shipment of a prescription order; the service builds the whole response.
        return drugPrescriptionService.confirmDelivery(vo);
    }

    @PostMapping("/v1/pagingPatientList")
    @ApiOperation(value = "患者端历史处方列表", notes = "患者端历史处方列表")
    @ApiImplicitParams(
            {
                    // These entries only shape the generated Swagger documentation; the handler
                    // reads all its values from the PatientListResVO JSON body.
                    @ApiImplicitParam(name = "token", value = "用户TOKEN", paramType = "header"),
                    @ApiImplicitParam(name = "pageNum", value = "当前页", paramType = "query"),
                    @ApiImplicitParam(name = "pageSize", value = "页容量", paramType = "query"),
                    @ApiImplicitParam(name = "organCode", value = "机构code", paramType = "query"),
                    @ApiImplicitParam(name = "mainType", value = "0 线上 1 线下", paramType = "query"),
                    @ApiImplicitParam(name = "patientIdList", value = "patientIdList  患者id 集合 ", dataType = "list", paramType = "query"),
            }
    )
    public BaseResponse<PageResult<PatientListResultDTO>> pagingPatientList
            (@RequestBody @Validated PatientListResVO resVO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return drugPrescriptionService.pagingPatientList(resVO);
    }


    /**
     * Doctor-side listing that takes a PageResult wrapper around DoctorListResDTO, like the
     * patient and management lists above.
     */
    @PostMapping("/v1/pagingList/doctor")
    @ApiOperation(value = "医生端处方列表", notes = "医生端处方列表")
    public BaseResponse<PageResult<DoctorListResultDTO>> pagingDoctor(
            @RequestBody @Validated PageResult<DoctorListResDTO> param, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return drugPrescriptionService.pagingDoctor(param);
    }


    @GetMapping("/v1/queryPresStatus")
    @ApiOperation(value = "查询处方医嘱状态", notes = "查询处方医嘱状态")
    public BaseResponse<QueryPresStatusResultDTO> queryPresStatus(
            @RequestParam(value = "mainId", defaultValue = "") String mainId) {
        // A missing mainId is not rejected here: the default turns it into an empty string that is
        // passed on to the service.
        return drugPrescriptionService.queryPresStatus(mainId);
    }


}
