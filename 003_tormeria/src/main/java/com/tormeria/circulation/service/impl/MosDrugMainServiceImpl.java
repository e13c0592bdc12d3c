/*
 * Manages prescription (drug main) records: basic reads and writes, verifier and deployment
 * extension records, remark entries, status changes with outbound notifications, and paged admin
 * and pharmacist list queries. Most write paths follow the same order: load the prescription,
 * change the extension or remark tables, update the main row's item status, then notify other
 * systems, partly on the shared thread pool and partly through the dynamic platform adapter. Paged
 * queries rely on PageHelper.startPage being called directly before the mapper query it should
 * page. The admin list and summary queries first pass their filter through queryCode, which turns
 * a grouped status into a list of concrete statuses.
 */
package com.tormeria.circulation.service.impl;

import com.alibaba.fastjson.JSON;
import com.doctoruser.api.pojo.vo.basedata.doctor.DoctorEntityInfoVO;
import com.doctoruser.api.pojo.vo.basedata.organization.QueryOrganDetailVO;
import com.tormeria.circulation.abstracts.DynamicInvokePlatformServer;
import com.tormeria.circulation.common.enums.AuditStatusEnum;
import com.tormeria.circulation.common.enums.BaseStatusEnum;
import com.tormeria.circulation.common.enums.DrugMainStatusEnum;
import com.tormeria.circulation.common.enums.DynamicMethodTypeEnum;
import com.tormeria.circulation.common.enums.HospitalHISPushMainEnum;
import com.tormeria.circulation.common.enums.MLDrugMainOptionEnum;
import com.tormeria.circulation.common.enums.OrderStatusEnum;
import com.tormeria.circulation.common.enums.OrderTypeEnum;
import com.tormeria.circulation.common.enums.RemarkTypeEnum;
import com.tormeria.circulation.common.enums.ReturnCodeEnum;
import com.tormeria.circulation.config.CommonConfig;
import com.tormeria.circulation.manage.DoctorRetmoteManage;
import com.tormeria.circulation.manage.DrugMainManage;
import com.tormeria.circulation.manage.JiujiangPresSyncManage;
import com.tormeria.circulation.manage.OrderPayManage;
import com.tormeria.circulation.manage.PushManage;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugRemarkMapper;
import com.tormeria.circulation.pojo.dto.load.ExpressExcelInfoDTO;
import com.tormeria.circulation.pojo.entity.DrugExtendEntity;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugOrderEntity;
import com.tormeria.circulation.pojo.entity.DrugRemarkEntity;
import com.tormeria.circulation.pojo.vo.circulation.SendPagingListReqVO;
import com.tormeria.circulation.service.DrugExtendService;
import com.tormeria.circulation.service.IMLPushMainService;
import com.tormeria.circulation.service.MosDrugMainService;
import com.tormeria.circulation.service.MosDrugOrderService;
import com.tormeria.circulation.service.MosDrugRemarkService;
import com.tormeria.circulation.service.PrescriptionPdfService;
import com.tormeria.circulation.utils.DateUtils;
import com.tormeria.circulation.utils.GenSeqUtils;
import com.tormeria.circulation.utils.StringUtil;
import com.tormeria.circulation.utils.medicalcloud.PageUtil;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.DateTimeUtil;
import com.tormeria.medicalcloud.pojo.dto.BaseOperationDto;
import com.tormeria.medicalcloud.pojo.dto.ComplateOrBackDtoReq;
import com.tormeria.medicalcloud.pojo.dto.DrugMainItemStatusDTO;
import com.tormeria.medicalcloud.pojo.dto.QueryPharmacistMainDto;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResultDTO;
import com.tormeria.medicalcloud.pojo.vo.pres.ManageDescReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.ManageDescResVo;
import com.tormeria.medicalcloud.pojo.vo.pres.PatientSignFinished;
import com.tormeria.ml.pojo.vo.MLUpdateSynchronizationMainStatusVO;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *  服务实现类
 *
 */
@Service
public class MosDrugMainServiceImpl implements MosDrugMainService {

    private static final Logger log = LoggerFactory.getLogger(MosDrugMainServiceImpl.class);
    @Autowired
    private OrderPayManage orderPayManage;
    @Autowired
    private ThreadPoolTaskExecutor threadPoolExecutor;

    @Autowired
    private DrugMainManage drugMainManage;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private DrugExtendService drugExtendService;

    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;

    @Autowired
    private IMLPushMainService imlPushMainService;

    @Autowired
    private MosDrugRemarkMapper mosDrugRemarkMapper;
    @Autowired
    private PrescriptionPdfService prescriptionPdfService;
    @Autowired
    private DynamicInvokePlatformServer dynamicInvokePlatformServer;

    @Autowired
    private MosDrugRemarkMapper remarkMapper;

    @Autowired
    private PushManage pushManage;

    @Autowired
    private MosDrugRemarkService mosDrugRemarkService;

    @Autowired
    private MosDrugOrderService mosDrugOrderService;

    @Autowired
    private JiujiangPresSyncManage jiujiangPresSyncManage;

    /**
     * Constant string with no reader in the code shown here.
     */
    private final static String VALUE = "value";

    /**
     * 通过ID查询单条数据
     *
     * @param xId 主键
     * @return 实例对象
     */
    @Override
    public DrugMainEntity queryById(String xId) {
        // Returns whatever the mapper finds; callers such as addNotes and completeDeployment treat
        // a null result as a missing prescription.
        return mosDrugMainMapper.queryById(xId);
    }

    /**
     * 新增数据
     * @param mosDrugMain
     * @return 实例对象
     */
    @Override
    public DrugMainEntity insert(DrugMainEntity mosDrugMain) {
        mosDrugMainMapper.insert(mosDrugMain);
        // Returns the same object that was passed in, not a copy re-read from the database.
        return mosDrugMain;
    }

    @Override
    public DrugMainEntity update(DrugMainEntity mosDrugMain) {
        // Only the fields set on the argument are meant to be written; the row is then read back
        // by id, so the result shows the stored state and not just the argument.
        mosDrugMainMapper.updateByPrimaryKeySelective(mosDrugMain);
        return this.queryById(mosDrugMain.getxId());
    }

    @Override
    public List<ExpressExcelInfoDTO> queryExpressPage(Integer pageNum, Integer pageSize, SendPagingListReqVO sendPagingListReqVO) {
         // PageHelper pages the next query run on this thread, so no other query may run between
         // this call and the mapper call.
         PageHelper.startPage(pageNum, pageSize);
        return mosDrugMainMapper.queryExpressPage(sendPagingListReqVO);
    }

    @Override
    public void saveDrugExtend(String mainId,String doctorName, String doctorCode,String doctorSign,String remark,Integer auditStatus) {
        // An empty or null mainId makes the whole method do nothing, and no record is created.
        if(StringUtils.isNotEmpty(mainId)){
            // At most one extension record per prescription is assumed: an existing one is
            // updated, otherwise a new one is created.
            DrugExtendEntity drugExtendEntity = drugExtendService.getByMainId(mainId);
            if(drugExtendEntity == null){
                drugExtendEntity = new DrugExtendEntity();
                drugExtendEntity.setxId(GenSeqUtils.getUniqueNo());
                drugExtendEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                drugExtendEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                drugExtendEntity.setMainId(mainId);
                drugExtendEntity.setVerifier(doctorName);
                drugExtendEntity.setVerifierCode(doctorCode);

                log.info("=========医生code"+doctorCode);

                // doctorCode must be a numeric string; a null or non-numeric value makes
                // Long.parseLong throw NumberFormatException before anything is inserted.
                DoctorEntityInfoVO verifierVO = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(doctorCode));
                // If the doctor lookup returns null, the dept, organ and phone fields stay unset
                // but the record is still inserted.
                if (verifierVO != null) {
                    drugExtendEntity.setVerifierDeptName(verifierVO.getHospitalDeptName());
                    QueryOrganDetailVO organDetailVO = doctorRetmoteManage.queryOrganDetail(verifierVO.getOrganId());
                    if (organDetailVO != null) {
                        // An organ without a name is stored as an empty string, so the column is
                        // never null when the organ lookup succeeds.
                        drugExtendEntity.setVerifierOrganName(StringUtils.isEmpty(organDetailVO.getOrganName())?"":organDetailVO.getOrganName());
                    }
                    drugExtendEntity.setVerifierPhone(StringUtils.isEmpty(verifierVO.getContactMobile())?"":verifierVO.getContactMobile());
                }
                drugExtendEntity.setVerifyTime(DateUtils.getThisDateTime(new Date()));
                drugExtendEntity.setVerifyRemark(remark);
                drugExtendEntity.setAuditStatus(auditStatus);
                drugExtendEntity.setVerifySign(doctorSign);
                drugExtendService.insert(drugExtendEntity);
            }else {
                drugExtendEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                drugExtendEntity.setVerifyTime(DateUtils.getThisDateTime(new Date()));
                drugExtendEntity.setVerifyRemark(remark);
                drugExtendEntity.setAuditStatus(auditStatus);
                drugExtendEntity.setVerifySign(doctorSign);
                drugExtendService.updateById(drugExtendEntity);
            }

        }
    }

    /**
     * 调用方修改状态信息
     */
    @Override
    public void updateItemStatusByMainId(DrugMainItemStatusDTO drugMainItemStatusDTO) {
        // 查询出处方数据
        DrugMainEntity drugMainEntity = mosDrugMainMapper.selectByPrimaryKey(drugMainItemStatusDTO.getMainId());
        // The row is read before the update because the organ id and record id from it are needed
        // for the platform push below.
        mosDrugMainMapper.updateItemStatusById(drugMainItemStatusDTO.getItemStatus(), drugMainItemStatusDTO.getMainId());
        // Only a move to OFFLINE_CONFIRM pushes the prescription to the store platform and sends
        // the order info; any other status is just stored.
        if(DrugMainStatusEnum.OFFLINE_CONFIRM.getValue().equals(drugMainItemStatusDTO.getItemStatus())){
            // organId is held as a string and must parse as an Integer; otherwise Integer.valueOf
            // throws after the status has already been updated.
            dynamicInvokePlatformServer.adapterConfig(DynamicMethodTypeEnum.DRUG_STORE_PUSH_MAIN.name(), Integer.valueOf(drugMainEntity.getOrganId()), new MLUpdateSynchronizationMainStatusVO(drugMainEntity.getxId()));
            drugMainManage.sendOrderInfoByMainId(drugMainItemStatusDTO.getMainId());
        }
    }

    @Override
    public void patientSignFinished(PatientSignFinished patientSignForVo) {
        // Assumes the prescription exists and has a non-null item status; a missing row or null
        // status throws NullPointerException.
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(patientSignForVo.getMainId());
        // A prescription that is already FINISH is skipped as a whole, so a repeated receipt
        // confirmation sends no second notification or remark.
        if (!drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.FINISH.getValue())){
            drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
            // The failure time is reset to three days after the moment of confirmation.
            drugMainEntity.setFailureTime(DateTimeUtil.addDay(new Date(), 3));
            int i =mosDrugMainMapper.updateByPrimaryKeySelective(drugMainEntity);
            log.info("处方信息为：{}", JSON.toJSONString(drugMainEntity));
            // The receipt remark is written only when exactly one row was updated, so a missing or
            // unchanged row adds no remark.
            if (i == 1){
                //添加一个更改状态的保险
                drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                mosDrugMainMapper.updateByPrimaryKeySelective(drugMainEntity);

                log.info("{}，处方用户已手动完成确认收货", drugMainEntity.getxId());
                //插入一条备注
                DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
                drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
                drugRemarkEntity.setxUpdateTime(new Date());
                drugRemarkEntity.setRemarkContent("用户确认收货");
                drugRemarkEntity.setMainId(drugMainEntity.getxId());
                drugRemarkEntity.setRemarkType(RemarkTypeEnum.RECEIVING.getValue());
                drugRemarkEntity.setRemarkUser(drugMainEntity.getPatientName());
                drugRemarkEntity.setxCreateTime(new Date());
                mosDrugRemarkService.insert(drugRemarkEntity);
            }
            mosDrugMainMapper.updateByPrimaryKeySelective(drugMainEntity);
            // Remote status sync runs on the thread pool, so its errors do not reach the caller,
            // and it may finish after this method returns.
            threadPoolExecutor.execute(() -> {
                //更改订单和处方成功
                drugMainManage.sendPresStatusByMainId(drugMainEntity.getxId(), drugMainEntity.getItemStatus());
                //只有指定医院需要同步处方状态
                if (HospitalHISPushMainEnum.JIUJIANG_ZYY.getAppCode().equals(drugMainEntity.getPresOrgan())) {
                    jiujiangPresSyncManage.presSync(drugMainEntity.getxId(),DrugMainStatusEnum.FINISH.getValue());
                }
            });

            MLUpdateSynchronizationMainStatusVO mlUpdateSynchronizationMainStatusVO =
                    new MLUpdateSynchronizationMainStatusVO();
            mlUpdateSynchronizationMainStatusVO.setStatus(
                    MLDrugMainOptionEnum.ML_MAIN_SUCCESS.getValue().toString());
            mlUpdateSynchronizationMainStatusVO.setMainId(drugMainEntity.getxId());
            // The success status is sent synchronously through the platform adapter, keyed by the
            // numeric organ id, so a failure here reaches the caller.
            dynamicInvokePlatformServer.adapterConfig(
                    DynamicMethodTypeEnum.DRUG_STORE_UPDATE_MAIN_STATUS.name(),
                    Integer.valueOf(drugMainEntity.getOrganId()),
                    mlUpdateSynchronizationMainStatusVO);
        }
    }

    /**
     * 添加备注
     * @param baseOperationDto
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> addNotes(BaseOperationDto baseOperationDto) {
        DrugMainEntity drugMainEntity = this.queryById(baseOperationDto.getMainId());
        // A missing prescription is reported as an error response and not as an exception, so
        // nothing is rolled back.
        if(drugMainEntity == null){
            return BaseResponse.error("此处方不存在");
        }
        // Stored with the plain REMARK type, so returnDoctorName later shows the operator name as
        // is.
        this.addRemark(baseOperationDto.getMainId(),baseOperationDto.getContent(),baseOperationDto.getOprationUser(),RemarkTypeEnum.REMARK.getValue());
        return BaseResponse.success("备注添加成功");
    }

    @Override
    public BaseResponse<PageResult<ManageListResultDTO>> pagingManage(PageResult<ManageListResDTO> param) {
        log.info("=======>管理端处方列表参数----->{}", JSON.toJSONString(param));
        PageResult<ManageListResultDTO> result = new PageResult<ManageListResultDTO>();
        //静态分页
        PageHelper.startPage(param.getPageNum(), param.getPageSize());
        //设置排序方式
        String orderBy = StringUtils.isBlank(param.getOrderBy()) ? "x_create_time" : param.getOrderBy();
        // The chosen sort column is written back into param, so the mapper and the result both see
        // the default x_create_time when none was given.
        param.setOrderBy(orderBy);
        //映射状态码
        queryCode(param);
        // This is the query PageHelper pages; countManage below runs after it and so counts the
        // full filtered set.
        List<ManageListResultDTO> list = mosDrugMainMapper.pageQueryManageApp(param);
        for(ManageListResultDTO entity:list ){
            // Remark authors of prescribing or verifying remarks are masked the same way as the
            // prescribing doctor on the next line.
            entity.setRemarkUser(this.returnDoctorName(entity.getRemarkType(),entity.getRemarkUser()));
            entity.setPresDoctorName(CommonConfig.MAIN_DOCTOR_HIDE_STRING);

            // Failure time must be non-null for every row, or getTime throws NullPointerException;
            // an expired unpaid row is also marked USELESS in the database here.
            boolean flag = this.validOrder(entity.getItemStatus(),entity.getFailureTime().getTime(),entity.getxId());
            if(flag){
                entity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            }
            entity.setMainStatus(DrugMainStatusEnum.getDesc(entity.getItemStatus()));
            // The label comes from the enum first, then DEPLOY_BACK is shown as refunded, because
            // completeDeployment triggers a refund when it sets that status.
            if (DrugMainStatusEnum.DEPLOY_BACK.getValue().equals(entity.getItemStatus())) {
                entity.setMainStatus("已退款");
            } else if (DrugMainStatusEnum.DEPLOYING.getValue().equals(entity.getItemStatus())) {
                entity.setMainStatus(DrugMainStatusEnum.DEPLOYING.getDesc());
            }
        }
        int count = mosDrugMainMapper.countManage(param);
        // Total pages come from the full count and the requested page size, not from the size of
        // the returned list.
        int totePage = PageUtil.getTotalPage(count,param.getPageSize());
        result.setOrderBy(orderBy);
        result.setPageNum(param.getPageNum());
        result.setPageSize(param.getPageSize());
        result.setTotalPages(totePage);
        result.setTotal(count);
        result.setContent(list);
        return BaseResponse.success(result);
    }

    /**
     * Gives the remark author name to display: empty when the type or name is missing, masked for
     * prescribing and verifying remarks, else unchanged.
     */
    public String returnDoctorName(Integer remarkType, String remarkUser) {
        // Checked first, so a masked type with an empty user still returns an empty string and not
        // the mask.
        if(Objects.isNull(remarkType) || StringUtils.isEmpty(remarkUser)){
            return "";
        }
        if(RemarkTypeEnum.ADD_PRES.getValue().equals(remarkType) ||
                RemarkTypeEnum.VERIFIER.getValue().equals(remarkType)){
            return CommonConfig.MAIN_DOCTOR_HIDE_STRING;
        }
        return remarkUser;
    }

    @Override
    public BaseResponse<ManageDescResVo> getDesc(ManageDescReqVo vo) {
        log.info("=======>管理端处方列表描述----->{}", JSON.toJSONString(vo));
        //映射状态码
        queryCode(vo);
        // Assumes the mapper returns a result object; a null result would throw on the next line.
        ManageDescResVo resVo = mosDrugMainMapper.getDescCountApp(vo);
        String receivedAmount = mosDrugMainMapper.getReceivedAmountApp(vo);
        // Amounts are rounded to two decimals half up, for example "12.345" becomes "12.35"; an
        // empty amount becomes "0" with no decimals.
        resVo.setPayAmount(StringUtils.isEmpty(resVo.getPayAmount())?"0":new BigDecimal(resVo.getPayAmount()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        resVo.setReceivedAmount(StringUtils.isEmpty(receivedAmount)?"0":new BigDecimal(receivedAmount).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        log.info("=======>管理端处方列表描述返回----->{}", JSON.toJSONString(resVo));
        return BaseResponse.success(resVo);
    }

    @Override
    public BaseResponse<PageResult<QueryPharmacistMainDto>> liveryList(Integer patientNoType,
                                                                       String organCode, Integer type, String startTime,
                                                                       String endTime, Integer pageIndex,
                                                                       Integer pageSize, Integer status, String search,
                                                                       Integer userType,String appCode, String doctorId) {
        // When no appCode is given, the organ code is used as the app filter.
        if(StringUtils.isEmpty(appCode)){
            appCode=organCode;
        }
        List<Integer> listStatus=new ArrayList<>();
        if (StringUtil.isNotEmpty(startTime)) {
            // A date-only start gets the start of the day and the end gets the last second, so
            // both end days are fully included.
            startTime = startTime + " 00:00:00";
        }
        if (StringUtil.isNotEmpty(endTime)) {
            endTime = endTime + " 23:59:59";
        }
        // Passed to the mapper empty; nothing in this method adds store ids.
        List<String> storeIdList=new ArrayList<>();
        // userType is unboxed here, so a null userType throws NullPointerException.
        if(1 == userType){
            // userType 1 sees only the eleven deployment and later statuses; any other user type
            // gets every status in the enum.
            getDrugMainStatus(listStatus);

        }else{
            for (DrugMainStatusEnum drugMainStatusEnum : DrugMainStatusEnum.values()) {
                listStatus.add(drugMainStatusEnum.getValue());
            }

        }
        PageHelper.startPage(pageIndex, pageSize);
        List<QueryPharmacistMainDto> mainDtoList =mosDrugMainMapper.getCommonDrugMainList(
                patientNoType, appCode, listStatus, status, search, type, startTime, endTime,storeIdList);
        // PageInfo reads the total and page count from the paged list that PageHelper returned.
        PageInfo<QueryPharmacistMainDto> pageInfo = new PageInfo<>(mainDtoList);
        PageResult<QueryPharmacistMainDto> pageResult=new PageResult<>(pageIndex,pageSize);
        // The long total goes through a string into an int, so a total above Integer.MAX_VALUE
        // would throw NumberFormatException.
        pageResult.setTotal(Integer.parseInt(String.valueOf(pageInfo.getTotal())));
        pageResult.setTotalPages(pageInfo.getPages());
        pageResult.setContent(mainDtoList);
        return BaseResponse.success(pageResult);
    }

    /**
     * Appends to the caller's list and does not clear it, so it should get an empty list, as
     * liveryList gives it.
     */
    private void getDrugMainStatus(List<Integer> listStatus) {
        listStatus.add(DrugMainStatusEnum.DEPLOYING.getValue());
        listStatus.add(DrugMainStatusEnum.DEPLOY_BACK.getValue());
        listStatus.add(DrugMainStatusEnum.TO_SEND.getValue());
        listStatus.add(DrugMainStatusEnum.SENT.getValue());
        listStatus.add(DrugMainStatusEnum.TO_TAKE.getValue());
        listStatus.add(DrugMainStatusEnum.GET_MEDICINE.getValue());
        listStatus.add(DrugMainStatusEnum.SIGN_IN.getValue());
        listStatus.add(DrugMainStatusEnum.FINISH.getValue());
        listStatus.add(DrugMainStatusEnum.TO_TRANSPORT.getValue());
        listStatus.add(DrugMainStatusEnum.TO_DELIVERY.getValue());
        listStatus.add(DrugMainStatusEnum.OFFLINE_CONFIRM.getValue());
    }


    @Transactional(rollbackFor = Exception.class)
    @Override
    public BaseResponse<String> completeDeployment(ComplateOrBackDtoReq complateOrBackDtoReq) {
        log.info("=======>完成调配退回参数-->{}",JSON.toJSONString(complateOrBackDtoReq));
        DrugMainEntity drugMainEntity = this.queryById(complateOrBackDtoReq.getMainId());
        if (drugMainEntity == null) {
            return BaseResponse.error("此处方不存在！");
        }

        // Patient number type 3 skips the order checks, so those prescriptions can be deployed
        // without an order row.
        if(!Integer.valueOf(3).equals(drugMainEntity.getPatientNoType())) {
            DrugOrderEntity orderEntity = mosDrugOrderService.queryByMainId(complateOrBackDtoReq.getMainId());
            if (orderEntity == null) {
                return BaseResponse.error("此处方不存在！");
            }
            if (orderEntity.getOrderType() == null) {
                DrugMainEntity drugMainInfo = mosDrugMainMapper.queryById(complateOrBackDtoReq.getMainId());
                orderEntity.setOrderType(drugMainInfo.getOrderType());
            }

            // A refunded or refunding order blocks both completion and return, which stops a
            // second refund from being started.
            if (OrderStatusEnum.REFUNDED.getValue().equals(orderEntity.getStatus()) ||
                    OrderStatusEnum.REFUNDING.getValue().equals(orderEntity.getStatus())) {
                return BaseResponse.error("此处方的订单已经退款或是正在退款，不可进行调配操作！");
            }
        }
        Integer mainStatus = 0;
        // Any operation other than NORMAL is treated as a return, which leads to the automatic
        // refund below.
        if(BaseStatusEnum.NORMAL.getValue().equals(complateOrBackDtoReq.getOperation())) {
            // A missing order type is filled from the paid order; if there is none, the equals
            // call below throws NullPointerException and the transaction rolls back.
            if (drugMainEntity.getOrderType() == null) {
                DrugOrderEntity drugOrderEntity = mosDrugOrderService.queryByMainIdAndOrderStatus(complateOrBackDtoReq.getMainId(), OrderStatusEnum.PAID.getValue());
                if (drugOrderEntity != null) {
                    drugMainEntity.setOrderType(drugOrderEntity.getOrderType());
                }
            }

            // For example, a courier order goes to TO_SEND for shipping, and any other order type
            // goes to TO_TAKE for pickup.
            mainStatus = drugMainEntity.getOrderType().equals(OrderTypeEnum.COURIER_ORDER.getValue()) ?
                    DrugMainStatusEnum.TO_SEND.getValue() : DrugMainStatusEnum.TO_TAKE.getValue();
        }else{
            mainStatus = DrugMainStatusEnum.DEPLOY_BACK.getValue();
        }
        DrugExtendEntity drugExtendEntity = drugExtendService.getByMainId(complateOrBackDtoReq.getMainId());
        // A new extension record is created already marked as passing audit, since deployment
        // comes after verification.
        if(drugExtendEntity == null){
            drugExtendEntity = new DrugExtendEntity();
            drugExtendEntity.setDeployer(complateOrBackDtoReq.getOprationUser());
            drugExtendEntity.setDeployRemark(complateOrBackDtoReq.getContent());
            drugExtendEntity.setDeployTime(DateUtils.getThisDateTime(new Date()));
            drugExtendEntity.setMainId(drugMainEntity.getxId());
            drugExtendEntity.setxId(GenSeqUtils.getUniqueNo());
            drugExtendEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            drugExtendEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            drugExtendEntity.setAuditStatus(AuditStatusEnum.PASS_STATUS.getValue());
            drugExtendService.insert(drugExtendEntity);
        }else {
            drugExtendEntity.setDeployer(complateOrBackDtoReq.getOprationUser());
            drugExtendEntity.setDeployRemark(complateOrBackDtoReq.getContent());
            drugExtendEntity.setDeployTime(DateUtils.getThisDateTime(new Date()));
            drugExtendService.updateById(drugExtendEntity);

        }
        //写入备注信息
        DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
        drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
        drugRemarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugRemarkEntity.setRemarkContent(complateOrBackDtoReq.getContent());
        drugRemarkEntity.setMainId(complateOrBackDtoReq.getMainId());
        drugRemarkEntity.setRemarkType(RemarkTypeEnum.DEPLOYMENT.getValue());
        drugRemarkEntity.setRemarkUser(complateOrBackDtoReq.getOprationUser());
        drugRemarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));

        // The remark is written with the DEPLOYMENT type whatever the operation was, so
        // completions and returns share one remark type.
        mosDrugRemarkMapper.insert(drugRemarkEntity);
        drugMainEntity.setItemStatus(mainStatus);

        //修改处方状态
        this.update(drugMainEntity);
        if (DrugMainStatusEnum.DEPLOY_BACK.getValue().equals(mainStatus)) {
            //自动退款
            this.automaticRefund(complateOrBackDtoReq.getMainId(), "调配缺货退款",
                    complateOrBackDtoReq.getOprationUser());
        }
        //修改远端状态
        threadPoolExecutor.execute(() -> {
            drugMainManage.sendPresStatusByMainId(drugMainEntity.getxId(), drugMainEntity.getItemStatus());
        });
        try {
            // Errors while making the PDF are only logged, so they neither roll back the
            // deployment nor change the success response.
            prescriptionPdfService.setPresPdf(complateOrBackDtoReq.getMainId(), null);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return BaseResponse.success("调配完成");
    }


    @Override
    public void addRemark(String mainId, String content, String operationUser,Integer remardType) {
        DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
        drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
        drugRemarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugRemarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugRemarkEntity.setMainId(mainId);
        drugRemarkEntity.setRemarkContent(content);
        drugRemarkEntity.setRemarkUser(operationUser);
        drugRemarkEntity.setRemarkType(remardType);
        remarkMapper.insert(drugRemarkEntity);
    }



    /**
     * 自动退款
     * @param mainId
     * @param remark
     * @param remarkUser
     */
    public void automaticRefund(String mainId,String remark,String remarkUser){
        BaseOperationDto baseOperationDto = new BaseOperationDto();
        baseOperationDto.setMainId(mainId);
        baseOperationDto.setOprationUser(remarkUser);
        baseOperationDto.setContent(remark);
        /**
         * 执行退款逻辑
         */
        BaseResponse<String> stringBaseResponse = orderPayManage.applyRefund(baseOperationDto);
        // The failure code is compared ignoring case; any other code, success or not, counts as
        // accepted.
        if(ReturnCodeEnum.FAILURE.getValue().equalsIgnoreCase(stringBaseResponse.getCode())){
            log.info("退款异常，异常信息是:{}", stringBaseResponse.getMsg());

            throw new RuntimeException("退款异常!!");
        }
    }

    /**
     * 校验处方是否过期
     */
    private boolean validOrder(Integer itemStatus,Long expireTime,String mainId){
        boolean flag = false;
        if(DrugMainStatusEnum.UNPAID.getValue().equals(itemStatus)){
            Long nowTime = System.currentTimeMillis();
            if(expireTime<nowTime){
                // A fresh entity with only id and status set is used, so the update changes just
                // the status column.
                DrugMainEntity drugMainEntity = new DrugMainEntity();
                drugMainEntity.setxId(mainId);
                drugMainEntity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
                mosDrugMainMapper.updateByPrimaryKeySelective(drugMainEntity);
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 映射状态码
     * @param param
     */
    private void queryCode(PageResult<ManageListResDTO> param) {
        if(param.getContent().get(0).getItemStatus()!=null && DrugMainStatusEnum.NOTWRITTEROff.getValue().equals(param.getContent().get(0).getItemStatus())){
                // For example, a NOTWRITTEROff filter becomes the five pending statuses, unpaid
                // through to-send, and the single status is cleared.
                param.getContent().get(0).setItemStatusList(new Integer[]{
                    DrugMainStatusEnum.ZRYH_UNPAID.getValue(),DrugMainStatusEnum.OFFLINE_CONFIRM.getValue()
                    ,DrugMainStatusEnum.DEPLOYING.getValue(),DrugMainStatusEnum.TO_TAKE.getValue(),
                    DrugMainStatusEnum.TO_SEND.getValue()
            });
            // Clearing the single status means the later checks, which need it non-null, do not
            // run, so at most one mapping applies.
            param.getContent().get(0).setItemStatus(null);
        }
        if(param.getContent().get(0).getItemStatus()!=null && DrugMainStatusEnum.WRITTEROff.getValue().equals(param.getContent().get(0).getItemStatus())){
            param.getContent().get(0).setItemStatusList(new Integer[]{
                    DrugMainStatusEnum.FINISH.getValue(), DrugMainStatusEnum.SENT.getValue()
            });
            param.getContent().get(0).setItemStatus(null);
        }
        // Expired covers USELESS, DEPLOY_BACK and UNPAID_TIME_OUT, so returned and refunded
        // prescriptions are grouped with timed-out ones.
        if(param.getContent().get(0).getItemStatus()!=null && DrugMainStatusEnum.EXPIRED.getValue().equals(param.getContent().get(0).getItemStatus())){
            param.getContent().get(0).setItemStatusList(new Integer[]{
                    DrugMainStatusEnum.USELESS.getValue(), DrugMainStatusEnum.DEPLOY_BACK.getValue(), DrugMainStatusEnum.UNPAID_TIME_OUT.getValue()
            });
            param.getContent().get(0).setItemStatus(null);
        }
    }
    /**
     * Same mapping as the list version, applied directly to the summary request; only the order of
     * the expired statuses differs, which does not change which statuses match.
     */
    private void queryCode(ManageDescReqVo vo) {
        if(vo.getItemStatus()!=null && DrugMainStatusEnum.NOTWRITTEROff.getValue().equals(vo.getItemStatus())){
            vo.setItemStatusList(new Integer[]{
                    DrugMainStatusEnum.ZRYH_UNPAID.getValue(),DrugMainStatusEnum.OFFLINE_CONFIRM.getValue()
                    ,DrugMainStatusEnum.DEPLOYING.getValue(),DrugMainStatusEnum.TO_TAKE.getValue(),
                    DrugMainStatusEnum.TO_SEND.getValue()
            });
            vo.setItemStatus(null);
        }
        // Reached only when the first mapping did not apply, because that one cleared the single
        // status.
        if(vo.getItemStatus()!=null && DrugMainStatusEnum.WRITTEROff.getValue().equals(vo.getItemStatus())){
            vo.setItemStatusList(new Integer[]{
                    DrugMainStatusEnum.FINISH.getValue(), DrugMainStatusEnum.SENT.getValue()
            });
            vo.setItemStatus(null);
        }
        if(vo.getItemStatus()!=null && DrugMainStatusEnum.EXPIRED.getValue().equals(vo.getItemStatus())){
            vo.setItemStatusList(new Integer[]{
                    DrugMainStatusEnum.USELESS.getValue(), DrugMainStatusEnum.UNPAID_TIME_OUT.getValue(), DrugMainStatusEnum.DEPLOY_BACK.getValue()
            });
            vo.setItemStatus(null);
        }
    }

}
