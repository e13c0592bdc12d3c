package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.circulation.pojo.vo.DocGetPatientListReqVo;
import com.tormeria.circulation.pojo.vo.PatientListResDTO;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.pres.DoctorListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.DoctorListResultDTO;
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

import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * (MosDrugPrescription)表服务接口
 *
 */
public interface MosDrugPrescriptionService {

    /**
     * 新增数据
     *
     * @param drugPrescriptionEntity 实例对象
     * @return 实例对象
     */
    DrugPrescriptionEntity insert(DrugPrescriptionEntity drugPrescriptionEntity);

    /**
     * 通过ID查询单条数据
     *
     * @param prescriptionId 主键
     * @return 实例对象
     */
    DrugPrescriptionEntity queryById(String prescriptionId);

    /**
     * 患者列表
     *
     * @param pageResult 入参
     * @return 实例对象
     */
    BaseResponse<PageResult<PatientListResultDTO>> pagingPatient(PageResult<PatientListResDTO> pageResult);

    /**
     * 获取处方详情
     *
     * @param presDetailResDTO 入参
     * @return 实例对象
     */
    BaseResponse<PresDetailResultDTO> presDetail(PresDetailResDTO presDetailResDTO);

    /**
     *  根据处方及mainid获取详情
     * @param mainId
     * @return
     */
    DrugPrescriptionEntity queryByMainId(String mainId);

    /**
     * 修改数据
     *
     * @param drugPrescriptionEntity 实例对象
     * @return 实例对象
     */
    DrugPrescriptionEntity update(DrugPrescriptionEntity drugPrescriptionEntity);


    /**
     * 患者列表接口（新增返回字段）
     * @param patientListResVo
     * @return
     */
    BaseResponse<PageResult<PatientListResultDTO>> pagingPatientList(PatientListResVO patientListResVo);


    /**
     * 医生列表分页接口
     * @param doctorPageReq
     * @return
     */
    BaseResponse<PageResult<DoctorListResultDTO>> pagingDoctor(PageResult<DoctorListResDTO> doctorPageReq);

    /**
     * 查询处方物流状态
     * @param drugMainId
     * @return
     */
    BaseResponse<QueryPresStatusResultDTO> queryPresStatus(String drugMainId);

    /**
     * 数据看板（http）
     * @param reqVO
     * @return
     */
    BaseResponse<PrescriptionDataResVO> getDataBoard(PrescriptionDataReqVO reqVO);

    /**
     * 处方汇总统计（echarts）
     * @return
     */
    BaseResponse<PrescriptionDataEChartResVO> getDataBoardEChart(PrescriptionDataEChartReqVO reqDto);

    /**
     * 处方汇总-->导出(echarts)
     * @param reqVO
     * @param response
     */
    void exportExcelDataBoard(PrescriptionDataEChartReqVO reqVO, HttpServletResponse response);

    /**
     * 确认收货
     * @return
     */
    BaseResponse<Object> confirmDelivery(ConfireResVO confireResVO);

    /**
     * 确认此订单已取药
     * @param confirmMedicineReqVO
     * @return
     */
    BaseResponse<Object> confirmMedicine(ConfirmMedicineReqVO confirmMedicineReqVO);

    /**
     * 查询处方详情和快递信息
     * @param mainId 主id
     * @param expressOrderNo
     * @return
     */
    BaseResponse<List<PresDetailResultDTO>> queryPresAndExpress(String mainId, String expressOrderNo);

    /**
     * 患者列表分页接口
     * @param docGetPatientListReqVo
     * @return
     */
    BaseResponse<PageResult<PatientListResultDTO>> pagingPatientV2(DocGetPatientListReqVo docGetPatientListReqVo);
}
