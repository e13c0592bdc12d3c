/*
 * Converts a third-party hospital's prescription push into a MedicalMoveMainVO bundle (main,
 * prescription, extend, remark, diagnosis and detail records) and hands it to
 * ncefyPrescriptionService for storage. A revoke request becomes a bundle with operate type 4. The
 * channel id picks a HospitalHISPushMainEnum member, which drives per-hospital rules such as the
 * app code and whether package amounts are rounded up. A separate post-push step runs for two app
 * codes only: it reprices each stored detail line to the cheapest matching drug in the chosen
 * store, creates the down-store payment record, and then marks the main record OFFLINE_CONFIRM.
 * The push and post-push methods are transactional and roll back on any exception.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.common.enums.DrugMainStatusEnum;
import com.tormeria.circulation.common.enums.HospitalHISPushMainEnum;
import com.tormeria.circulation.common.enums.PrescriptionSourceEnum;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.pojo.entity.DrugDetailEntity;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.circulation.service.DrugDetailService;
import com.tormeria.circulation.service.IPlatformMainService;
import com.tormeria.circulation.service.MosDrugItemService;
import com.tormeria.circulation.service.MosDrugMainService;
import com.tormeria.circulation.service.MosDrugStoreService;
import com.tormeria.circulation.service.NcefyPrescriptionService;
import com.tormeria.circulation.service.OrderPayService;
import com.tormeria.circulation.utils.DateUtils;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.UUIDUtils;
import com.tormeria.medicalcloud.pojo.dto.DrugMainItemStatusDTO;
import com.tormeria.medicalcloud.pojo.vo.UpdatePresPriceReqVo;
import com.tormeria.medicalcloud.pojo.vo.drugItem.PatientChooseDrugReqVo;
import com.tormeria.medicalcloud.pojo.vo.drugItem.PatientChooseDrugResVo;
import com.tormeria.medicalcloud.pojo.vo.pay.DownStorePayVO;
import com.tormeria.medicalcloud.pojo.vo.push.DiagnosticEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugDetailEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugExtendEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugMainEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugPrescriptionEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugRemarkEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.MedicalMoveMainVO;
import com.tormeria.three.hismain.push.PlatformPushMainDiseaseRequestVO;
import com.tormeria.three.hismain.push.PlatformPushMainDrugListRequestVO;
import com.tormeria.three.hismain.push.PlatformPushMainRequestVO;
import com.tormeria.three.hismain.push.PlatformRevokeMainRequestVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @description 平台处方服务实现
 */
@Service("iPlatformMainService")
public class PlatformMainServiceImpl implements IPlatformMainService {

    private static final Logger log = LoggerFactory.getLogger(PlatformMainServiceImpl.class);

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;
    @Autowired
    private NcefyPrescriptionService ncefyPrescriptionService;

    @Autowired
    private OrderPayService orderPayService;

    @Autowired
    private MosDrugItemService mosDrugItemService;

    @Autowired
    private MosDrugMainService drugMainService;

    @Autowired
    private DrugDetailService detailService;

    @Autowired
    private MosDrugStoreService mosDrugStoreService;

    /**
     * 三方HIS推送处方
     *
     * @param platformPushMainRequestVO
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String platformPushMain(PlatformPushMainRequestVO platformPushMainRequestVO) {
        //1、参数校验
        if (Objects.isNull(platformPushMainRequestVO) || StringUtils.isBlank(platformPushMainRequestVO.getPresNo()) || Objects.isNull(platformPushMainRequestVO.getMainType())) {
            // A null request, a blank presNo or a null mainType is rejected before any lookup or
            // conversion happens.
            throw new BusinessException("参数错误");
        }
        // Empty drug and disease lists are rejected here, so the loop and the joins below always
        // have at least one element.
        if (CollectionUtils.isEmpty(platformPushMainRequestVO.getDrugData())) {
            throw new BusinessException("药品信息为空");
        }
        if (CollectionUtils.isEmpty(platformPushMainRequestVO.getDiseaseInfo())) {
            throw new BusinessException("诊断信息为空");
        }
        //根据渠道ID匹配医院
        HospitalHISPushMainEnum hisPushMainEnum = null;
        try {
            // Integer.valueOf throws NumberFormatException for a null or non-numeric channel id,
            // which the catch maps to a format error. A numeric id with no enum member gives null
            // and throws the channel-type error; that exception is not caught by the
            // NumberFormatException handler. After this block hisPushMainEnum is never null.
            hisPushMainEnum = HospitalHISPushMainEnum.getEnum(Integer.valueOf(platformPushMainRequestVO.getChannelId()));
            if (Objects.isNull(hisPushMainEnum)) {
                throw new BusinessException("渠道类型错误");
            }
        } catch (NumberFormatException e) {
            throw new BusinessException("渠道id格式错误");
        }

        // 2、根据【处方编号】判重
        DrugMainEntity mainEntity = mosDrugMainMapper.getByHisRecipeNo(platformPushMainRequestVO.getPresNo());
        // Only an existing record with the same HIS recipe number and status 1 blocks the push. No
        // record, or a record in any other status, lets a new bundle be built.
        if (Objects.nonNull(mainEntity) && Integer.valueOf(1).equals(mainEntity.getStatus())) {
            throw new BusinessException("当前处方已经存在！");
        }

        // 3、请求入参转换
        MedicalMoveMainVO medicalMoveMainVO = new MedicalMoveMainVO();
        DrugMainEntityPushVO mainPushVO = new DrugMainEntityPushVO();
        //3.1主表转换
        try {
            // createTime is read as epoch milliseconds in a string. Any failure, such as null,
            // non-numeric text or overflow, falls back to the current time instead of rejecting
            // the push.
            mainPushVO.setxCreateTime(new Date(Long.parseLong(platformPushMainRequestVO.getCreateTime())));
        } catch (Exception e) {
            mainPushVO.setxCreateTime(new Date());
        }

        mainPushVO.setxUpdateTime(new Date());
        mainPushVO.setTransactionId(UUIDUtils.getUUID());
        mainPushVO.setItemStatus(55);
        mainPushVO.setStatus(1);
        mainPushVO.setRefundStatus(1);
        mainPushVO.setPrescriptionSource(PrescriptionSourceEnum.HIS.getValue());
        mainPushVO.setRemark("外部HIS推送处方");
        // 处方类型：1=西药，2=中草药，3=中成药，4=院内制剂
        mainPushVO.setPresType(Integer.valueOf(1).equals(platformPushMainRequestVO.getMainType()) ? 4 : 3);
        mainPushVO.setxUpdateTime(new Date());

        mainPushVO.setPatientCredNo(platformPushMainRequestVO.getPatientIDCard());
        mainPushVO.setPresDoctorCode(platformPushMainRequestVO.getDoctorCode());
        mainPushVO.setPresDoctorName(platformPushMainRequestVO.getDoctorName());
        mainPushVO.setPresDeptCode(platformPushMainRequestVO.getDeptCode());
        mainPushVO.setPresHisDeptCode(platformPushMainRequestVO.getDeptCode());
        mainPushVO.setPresDeptName(platformPushMainRequestVO.getDeptName());
        mainPushVO.setDoctorSign(platformPushMainRequestVO.getDoctorCaSign());
        // The species count is the number of drug lines as sent, so a drug listed twice counts
        // twice.
        mainPushVO.setDrugSpeciesNum(platformPushMainRequestVO.getDrugData().size());
        mainPushVO.setPatientHisId(platformPushMainRequestVO.getThreePatientId());
        mainPushVO.setPatientAge(platformPushMainRequestVO.getPatientAge());
        mainPushVO.setPatientName(platformPushMainRequestVO.getPatientName());
        mainPushVO.setPatientGender(platformPushMainRequestVO.getPatientSex());
        mainPushVO.setPatientNo(platformPushMainRequestVO.getPatientVisitNo());
        mainPushVO.setPatientPhone(platformPushMainRequestVO.getPatientPhone());


        medicalMoveMainVO.setDrugMainEntity(mainPushVO);
        // All child records share this one timestamp, so their create and update times are
        // identical within a single push.
        Date date = new Date();
        //3.2处方转换
        DrugPrescriptionEntityPushVO prescriptionEntityPushVO = new DrugPrescriptionEntityPushVO();
        // The recipe date and the prescription update time come from the main create time, so a
        // HIS-supplied createTime carries through to them. The prescription create time is the
        // shared local timestamp instead.
        prescriptionEntityPushVO.setRecipeDate(DateUtils.formatDate(mainPushVO.getxCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        prescriptionEntityPushVO.setHisRecipeNo(platformPushMainRequestVO.getPresNo());
        prescriptionEntityPushVO.setDrugKindCount(platformPushMainRequestVO.getDrugData().size());
        prescriptionEntityPushVO.setxCreateTime(date);
        prescriptionEntityPushVO.setxUpdateTime(mainPushVO.getxCreateTime());
        medicalMoveMainVO.setDrugPrescriptionEntity(prescriptionEntityPushVO);
        //3.3付值扩展表数据
        DrugExtendEntityPushVO drugExtendEntityPushVO = new DrugExtendEntityPushVO();
        drugExtendEntityPushVO.setxCreateTime(date);
        drugExtendEntityPushVO.setxUpdateTime(date);
        drugExtendEntityPushVO.setAuditStatus(1);
        medicalMoveMainVO.setDrugExtendEntity(drugExtendEntityPushVO);
        //3.4备注
        DrugRemarkEntityPushVO drugRemarkEntityPushVO = new DrugRemarkEntityPushVO();
        drugRemarkEntityPushVO.setRemarkUser("HIS");
        drugRemarkEntityPushVO.setxUpdateTime(date);
        drugRemarkEntityPushVO.setRemarkType(20);
        drugRemarkEntityPushVO.setxCreateTime(date);
        drugRemarkEntityPushVO.setRemarkContent("HIS推送处方");
        medicalMoveMainVO.setDrugRemarkEntity(drugRemarkEntityPushVO);
        //3.5处方诊断，拼接多个诊断
        DiagnosticEntityPushVO diagnosticEntityPushVO = new DiagnosticEntityPushVO();
        diagnosticEntityPushVO.setxCreateTime(date);
        diagnosticEntityPushVO.setxUpdateTime(date);
        //diagnostic  诊断名称，icdCode 诊断代码,icdName 诊断名称
        diagnosticEntityPushVO.setDiagnostic(platformPushMainRequestVO.getDiseaseInfo().stream().map(m -> m.getDiseaseName()).collect(Collectors.joining(",")));
        diagnosticEntityPushVO.setIcdCode(platformPushMainRequestVO.getDiseaseInfo().stream().map(m -> m.getDiseaseCode()).collect(Collectors.joining(",")));
        // icdName carries the same joined names as diagnostic.
        diagnosticEntityPushVO.setIcdName(diagnosticEntityPushVO.getDiagnostic());
        diagnosticEntityPushVO.setDoctorCode(mainPushVO.getPresDoctorCode());
        diagnosticEntityPushVO.setDoctorName(mainPushVO.getPresDoctorName());
        // This takes presOrgan as it stands at this point in the method; the detail loop below
        // assigns presOrgan for some channels afterward.
        diagnosticEntityPushVO.setOrganCode(mainPushVO.getPresOrgan());
        diagnosticEntityPushVO.setStatus(1);
        medicalMoveMainVO.setDiagnosticEntity(diagnosticEntityPushVO);
        //3.6处方药品明细
        List<DrugDetailEntityPushVO> drugDetailVOS = new ArrayList<>();
        for (PlatformPushMainDrugListRequestVO detail : platformPushMainRequestVO.getDrugData()) {
            DrugDetailEntityPushVO drugDetailEntityPushVO = new DrugDetailEntityPushVO();
            drugDetailEntityPushVO.setxCreateTime(date);
            drugDetailEntityPushVO.setxUpdateTime(date);
            drugDetailEntityPushVO.setArcimCode(detail.getDrugCode());
            drugDetailEntityPushVO.setDrugName(detail.getDrugName());
            drugDetailEntityPushVO.setFrequencyDesc(detail.getDrugFrequency());
            drugDetailEntityPushVO.setUsageDesc(detail.getDrugUse());
            drugDetailEntityPushVO.setDrugSpec(detail.getDrugSpec());
            // A blank doseNoce leaves the dose null. Non-numeric text throws NumberFormatException
            // outside any catch, which aborts the push and rolls back the transaction.
            drugDetailEntityPushVO.setSingleDose(StringUtils.isNotBlank(detail.getDoseNoce()) ? new BigDecimal(detail.getDoseNoce()) : null);
            drugDetailEntityPushVO.setDuration(detail.getDrugDay());
            // By default the amount is the raw prescribed quantity. It is rebuilt below for the
            // channels that convert to whole packages, and non-numeric text here fails the same
            // way as the dose.
            drugDetailEntityPushVO.setAmount(Objects.nonNull(detail.getDrugNum()) ? new BigDecimal(detail.getDrugNum()) : null);
            drugDetailEntityPushVO.setAmountUnit(detail.getDrugNumUnit());
            //数量单位
            drugDetailEntityPushVO.setWholePackingUnit(detail.getDrugNumUnit());
            drugDetailEntityPushVO.setMeasureUnit(detail.getDoseUnit());
            // The measure number mirrors the single dose, so both are null when no dose is sent.
            drugDetailEntityPushVO.setMeasureNum(drugDetailEntityPushVO.getSingleDose());
            drugDetailEntityPushVO.setPresDetailsHisId(detail.getDrugDetailId());
            //处方数量/购买数量：数量（amount）= 处方数量/useNum。  例：处方数量=14，useNum=28。数量=14/28=1
            if (HospitalHISPushMainEnum.HN_AN_YANG_RMYY == hisPushMainEnum) {
                // The app code and prescribing organ are written to the shared main entity on
                // every iteration, always with the same channel value.
                medicalMoveMainVO.getDrugMainEntity().setAppCode(hisPushMainEnum.getAppCode());
                medicalMoveMainVO.getDrugMainEntity().setPresOrgan(hisPushMainEnum.getAppCode());

                try {
                    double drugNum = Double.parseDouble(detail.getDrugNum());
                    double packingNum = Double.parseDouble(detail.getDrugWholePackingUnitNum());
                    // Whole packages needed = ceil(drugNum / packingNum); for example, 30 units
                    // with 28 per package gives 30/28 ≈ 1.07, which rounds up to 2. A null string
                    // makes parseDouble throw NullPointerException. A zero package size makes the
                    // quotient infinite or NaN, and BigDecimal.valueOf then throws
                    // NumberFormatException. Both cases are caught and reported as a quantity
                    // error.
                    drugDetailEntityPushVO.setAmount(BigDecimal.valueOf(Math.ceil(drugNum / packingNum)));
                } catch (NumberFormatException | NullPointerException e) {
                    throw new BusinessException("计算药品使用数量错误");
                }
            } else if (HospitalHISPushMainEnum.JIUJIANG_ZYY == hisPushMainEnum) {
                medicalMoveMainVO.getDrugMainEntity().setAppCode(hisPushMainEnum.getAppCode());
                medicalMoveMainVO.getDrugMainEntity().setPresOrgan(hisPushMainEnum.getAppCode());
                // For this channel the organ code is also stamped on each detail line, and the
                // amount stays the raw prescribed quantity.
                drugDetailEntityPushVO.setOrganCode(hisPushMainEnum.getAppCode());
            } else if (HospitalHISPushMainEnum.HN_HKDEFY == hisPushMainEnum) {
                medicalMoveMainVO.getDrugMainEntity().setAppCode(hisPushMainEnum.getAppCode());
                medicalMoveMainVO.getDrugMainEntity().setPresOrgan(hisPushMainEnum.getAppCode());
                try {
                    double drugNum = Double.parseDouble(detail.getDrugNum());
                    double packingNum = Double.parseDouble(detail.getDrugWholePackingUnitNum());
                    //购买数量 = 使用数量/包装单位数量  (向上取整)
                    drugDetailEntityPushVO.setAmount(BigDecimal.valueOf(Math.ceil(drugNum / packingNum)));
                } catch (NumberFormatException | NullPointerException e) {
                    throw new BusinessException("计算药品使用数量错误");
                }
            }
            drugDetailVOS.add(drugDetailEntityPushVO);
        }
        // 医院来源类型
        medicalMoveMainVO.setHospitalSourceType(hisPushMainEnum.getValue());
        medicalMoveMainVO.setDrugDetailEntity(drugDetailVOS);
        // 是否开启回调 不开启
        medicalMoveMainVO.setIsCallBack(0);
        //是否开启处方审核：0 不开启
        medicalMoveMainVO.setIsHaveAudit(0);
        // 2人工创建 1=电子处方（HIS） 2 人工添加
        medicalMoveMainVO.setSourceType(2);
        // 操作类型：1添加，2取消处方，3处方召回，4处方作废
        medicalMoveMainVO.setOperateType(1);
        //进入处方入库逻辑
        return ncefyPrescriptionService.threeHisPushMain(medicalMoveMainVO);
    }

    /**
     * 三方HIS撤销处方
     *
     * @param platformRevokeMainRequestVO
     */
    @Override
    public void platformRevokeMain(PlatformRevokeMainRequestVO platformRevokeMainRequestVO) {
        //1、参数校验
        if (Objects.isNull(platformRevokeMainRequestVO)) {
            // Only a null request is rejected; presNo is passed on unchecked, even if blank.
            throw new BusinessException("撤销处方号为空");
        }
        MedicalMoveMainVO medicalMoveMainVO = new MedicalMoveMainVO();
        DrugPrescriptionEntityPushVO pushVO = new DrugPrescriptionEntityPushVO();
        pushVO.setHisRecipeNo(platformRevokeMainRequestVO.getPresNo());
        medicalMoveMainVO.setDrugPrescriptionEntity(pushVO);
        // Operate type 4 marks the bundle as an invalidation. The bundle carries only the HIS
        // recipe number, and this method itself is not transactional.
        medicalMoveMainVO.setOperateType(4);
        ncefyPrescriptionService.threeHisInvalidMain(medicalMoveMainVO);

    }

    /**
     * 三方HIS推送处方后处理医院下架
     *
     * @param platformPushMainRequestVO
     * @param mainId
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void platformPushMainDownStoreDrug(PlatformPushMainRequestVO platformPushMainRequestVO, String mainId) {
        // Precondition: the channel id must be numeric and name an enum member, as
        // platformPushMain enforces; there is no format handling here.
        HospitalHISPushMainEnum hisPushMainEnum = HospitalHISPushMainEnum.getEnum(Integer.valueOf(platformPushMainRequestVO.getChannelId()));
        // A null or empty store id skips all post-push work. isNotEmpty lets a whitespace-only id
        // through to the store lookup.
        if (StringUtils.isNotEmpty(platformPushMainRequestVO.getStoreId())) {
            DrugStoreEntity drugStoreEntity = mosDrugStoreService.queryById(platformPushMainRequestVO.getStoreId());
            if (drugStoreEntity != null) {
                // Only these two app codes are repriced and taken down; for every other channel
                // the method returns without changes.
                if ("AYZLYY".equals(hisPushMainEnum.getAppCode()) || "HKDEFY".equals(hisPushMainEnum.getAppCode())){
                    List<DrugDetailEntity> list = detailService.listByMainId(mainId);
                    // With no detail rows, no payment record is created and the status is not
                    // changed.
                    if (list != null && list.size() > 0) {
                        for (DrugDetailEntity vo : list) {
                            //1、下架的处方明细，重置医院的价格，匹配价格最低的药品
                            updatePresPriceInfo(vo, platformPushMainRequestVO.getStoreId(),hisPushMainEnum.getAppCode());
                        }
                        //2、触发下架，充值加钱过程
                        DownStorePayVO vo = new DownStorePayVO();
                        vo.setStoreId(platformPushMainRequestVO.getStoreId());
                        vo.setMainId(mainId);
                        vo.setAppCode(hisPushMainEnum.getAppCode());
                        vo.setOptionRemark("HIS自动推方");
                        orderPayService.createDownStoreDrug(vo);
                        //3、更新主表状态为 医院下架
                        DrugMainItemStatusDTO drugMainItemStatusDTO = new DrugMainItemStatusDTO();
                        drugMainItemStatusDTO.setItemStatus(DrugMainStatusEnum.OFFLINE_CONFIRM.getValue());
                        drugMainItemStatusDTO.setMainId(mainId);
                        drugMainService.updateItemStatusByMainId(drugMainItemStatusDTO);
                    }
                }
            }
        }
    }

    /**
     * Looks up drugs from the given store that match the detail's spec and common name. It
     * requires response code "1", sorts the returned list in place by ascending price, and sends
     * the cheapest candidate's price, drug id, spec and package unit as the detail's new pricing.
     * For example, candidates priced 12.50, 9.80 and 9.80 give the first 9.80 in query order. An
     * empty or null list and a non-"1" code each throw a BusinessException, which aborts the
     * surrounding per-line loop.
     */
    public void updatePresPriceInfo(DrugDetailEntity vo, String storeId,String appCode) {
        PatientChooseDrugReqVo patientChooseDrugReqVo = new PatientChooseDrugReqVo();
        patientChooseDrugReqVo.setAppCode(appCode);
        patientChooseDrugReqVo.setDrugSpec(vo.getDrugSpec()); //规格
        patientChooseDrugReqVo.setDrugCommonName(vo.getDrugName()); //药品通用名称
        patientChooseDrugReqVo.setPresDetailId(vo.getxId());
        patientChooseDrugReqVo.setPharmaceuticalCompanyId(storeId);//更换厂商
        BaseResponse<List<PatientChooseDrugResVo>> listBaseResponse = mosDrugItemService.selectDrugByParams(patientChooseDrugReqVo);
        if ("1".equals(listBaseResponse.getCode())) {
            if (listBaseResponse.getData() != null && listBaseResponse.getData().size() > 0) {
                List<PatientChooseDrugResVo> list = listBaseResponse.getData();
                Collections.sort(list, new Comparator<PatientChooseDrugResVo>() {
                    @Override
                    public int compare(PatientChooseDrugResVo o1, PatientChooseDrugResVo o2) {
                        // Compares the full price. Ties keep the order returned by the query,
                        // since Collections.sort is stable.
                        return o1.getPrice().compareTo(o2.getPrice());
                    }
                });
                // After the sort, index 0 is the lowest price; the list is known to be non-empty
                // here.
                PatientChooseDrugResVo patientChooseDrugResVo = list.get(0);
                //重置匹配价格
                UpdatePresPriceReqVo updatePresPriceReqVo = new UpdatePresPriceReqVo();
                updatePresPriceReqVo.setDrugPrice(patientChooseDrugResVo.getPrice().toString());
                updatePresPriceReqVo.setDrugId(patientChooseDrugResVo.getDrugId());
                updatePresPriceReqVo.setDrugSpec(patientChooseDrugResVo.getDrugSpec());
                updatePresPriceReqVo.setWholePackingUnitName(patientChooseDrugResVo.getWholePackingUnitName());
                // The update is keyed by the stored detail id, not by the new drug id, so the same
                // prescription line is overwritten.
                updatePresPriceReqVo.setPresDetailId(vo.getxId());
                // 重置处方价格接口
                ncefyPrescriptionService.updatePresPrice(updatePresPriceReqVo);
            } else {
                throw new BusinessException("未匹配到该药品厂商");
            }
        } else {
            throw new BusinessException("匹配药品厂商查询失败");
        }
    }
}
