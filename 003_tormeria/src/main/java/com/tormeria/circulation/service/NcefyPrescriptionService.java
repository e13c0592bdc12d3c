package com.tormeria.circulation.service;

import com.tormeria.circulation.utils.medicalcloud.excel.DrugDetailExcel;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.pay.ConfirmPayDtoReq;
import com.tormeria.medicalcloud.pojo.vo.UpdateOrdersStateReqVo;
import com.tormeria.medicalcloud.pojo.vo.UpdatePresPriceReqVo;
import com.tormeria.medicalcloud.pojo.vo.pay.DrugPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.push.MedicalMoveMainUpVO;
import com.tormeria.medicalcloud.pojo.vo.push.MedicalMoveMainVO;
import com.tormeria.medicalcloud.pojo.vo.push.RevokeMainVO;

import java.util.List;

/**
 * 处方流转服务接口
 *
 */
public interface NcefyPrescriptionService {

    /**
     * 药房主单处理
     * @param medicalMoveMainVO
     */
    void storePushMain(MedicalMoveMainVO medicalMoveMainVO);

    /**
     * 患者主单处理
     * @param medicalMoveMainVO
     */
    void patientPushMain(MedicalMoveMainUpVO medicalMoveMainVO);


    /**
     * 第三方医院更新处方
     * @param medicalMoveMainVO
     */
    void threeHisUpdateMain(MedicalMoveMainVO medicalMoveMainVO);

    /**
     * 常规主单推送
     * @param medicalMoveMainVO
     */
    void medicalPushMain(MedicalMoveMainVO medicalMoveMainVO);

    /**
     * 第三方医院、增加转诊单推送
     * @param medicalMoveMainVO
     */
    String threeHisPushMain(MedicalMoveMainVO medicalMoveMainVO);

    /**
     * 第三方医院作废处方
     * @param medicalMoveMainVO
     */
    void threeHisInvalidMain(MedicalMoveMainVO medicalMoveMainVO);

    /**
     * 创建商城订单
     * @param drugPayReqVO
     * @return
     */
    String commerceCreateMain(DrugPayReqVO drugPayReqVO);

    /**
     * 生成订单支付量明细excel
     * @param mainIds
     * @return
     */
    List<DrugDetailExcel> exportDrugDetailExcel(List<String> mainIds);

    /**
     * 修改处方价格
     *
     * @param updatePresPriceReqVo 请求参数
     * @return 修改结果
     */
    BaseResponse updatePresPrice(UpdatePresPriceReqVo updatePresPriceReqVo);

    /**
     * 确认支付
     *
     * @param confirmPayDtoReq 请求参数
     * @return 确认支付结果
     */
    BaseResponse confirmPay(ConfirmPayDtoReq confirmPayDtoReq);

    /**
     * 修改订单状态
     *
     * @param updateOrdersStateReqVo 请求参数
     */
    void updateOrdersState(UpdateOrdersStateReqVo updateOrdersStateReqVo);

    /**
     * Takes RevokeMainVO, unlike threeHisInvalidMain, which takes MedicalMoveMainVO. With a void
     * return, failure can surface only as an exception or a side effect.
     */
    void revokeMain(RevokeMainVO revokeMainVO);
}
