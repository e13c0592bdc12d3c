/*
 * Takes prescriptions pushed from outside sources (an external HIS, a pharmacy, a patient-side
 * pharmacy, the e-commerce mini program and the medical cloud) and writes them as linked rows: a
 * main record, its prescription, diagnostic, detail lines, extend data, remarks, push records and,
 * for some sources, a drug order and a logistics order. The main id ties every row together, and
 * the prescription id ties detail lines and the diagnostic row to one prescription. Other entry
 * points void or revoke unpaid prescriptions, reprice a detail line, confirm an in-store payment
 * and build export rows. After the database writes, some paths queue delayed RabbitMQ messages and
 * run PDF generation or status pushes on a thread pool, away from the request thread.
 */
package com.tormeria.circulation.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.abstracts.DynamicInvokePlatformServer;
import com.tormeria.circulation.common.enums.BaseStatusEnum;
import com.tormeria.circulation.common.enums.DrugMainStatusEnum;
import com.tormeria.circulation.common.enums.DrugTypeEnum;
import com.tormeria.circulation.common.enums.HospitalHISPushMainEnum;
import com.tormeria.circulation.common.enums.MainSourceTypeEnum;
import com.tormeria.circulation.common.enums.MainTypeEnum;
import com.tormeria.circulation.common.enums.OrderResourceTypeEnum;
import com.tormeria.circulation.common.enums.OrderSourceEnum;
import com.tormeria.circulation.common.enums.OrderStatusEnum;
import com.tormeria.circulation.common.enums.OrderTypeEnum;
import com.tormeria.circulation.common.enums.PayChannelEnum;
import com.tormeria.circulation.common.enums.PayMethodEnum;
import com.tormeria.circulation.common.enums.PayStatusEnum;
import com.tormeria.circulation.common.enums.PayTypeEnum;
import com.tormeria.circulation.common.enums.PrescriptionSourceEnum;
import com.tormeria.circulation.common.enums.RemarkTypeEnum;
import com.tormeria.circulation.common.enums.SexEnum;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.manage.DoctorRetmoteManage;
import com.tormeria.circulation.manage.DrugMainManage;
import com.tormeria.circulation.manage.PushManage;
import com.tormeria.circulation.mapper.DrugTJAuditMapper;
import com.tormeria.circulation.mapper.MerchantConfigMapper;
import com.tormeria.circulation.mapper.MosDiagnosticMapper;
import com.tormeria.circulation.mapper.MosDrugDetailMapper;
import com.tormeria.circulation.mapper.MosDrugExtendMapper;
import com.tormeria.circulation.mapper.MosDrugItemMapper;
import com.tormeria.circulation.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.circulation.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugOrderMapper;
import com.tormeria.circulation.mapper.MosDrugPrescriptionMapper;
import com.tormeria.circulation.mapper.MosDrugRemarkMapper;
import com.tormeria.circulation.mapper.MosDrugStoreMapper;
import com.tormeria.circulation.mapper.MosMainPushRecordMapper;
import com.tormeria.circulation.mapper.MosOutpatientMainRelMapper;
import com.tormeria.circulation.pojo.bo.DrugItemBO;
import com.tormeria.circulation.pojo.entity.DiagnosticEntity;
import com.tormeria.circulation.pojo.entity.DrugDetailEntity;
import com.tormeria.circulation.pojo.entity.DrugExtendEntity;
import com.tormeria.circulation.pojo.entity.DrugItemEntity;
import com.tormeria.circulation.pojo.entity.DrugLogisticsOrderEntity;
import com.tormeria.circulation.pojo.entity.DrugLogisticsOrderRegEntity;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugOrderEntity;
import com.tormeria.circulation.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.circulation.pojo.entity.DrugRemarkEntity;
import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.circulation.pojo.entity.DrugTJAuditEntity;
import com.tormeria.circulation.pojo.entity.MerchantConfigEntity;
import com.tormeria.circulation.pojo.entity.MosMainPushRecordEntity;
import com.tormeria.circulation.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.circulation.pojo.vo.cart.AfterPaymentVO;
import com.tormeria.circulation.pojo.vo.main.CommerceCreateMainDrugListVO;
import com.tormeria.circulation.pojo.vo.ncefy.OrganizationResDTO;
import com.tormeria.circulation.service.DrugDetailService;
import com.tormeria.circulation.service.MosDrugMainService;
import com.tormeria.circulation.service.MosDrugOrderService;
import com.tormeria.circulation.service.MosDrugPrescriptionService;
import com.tormeria.circulation.service.NcefyPrescriptionService;
import com.tormeria.circulation.service.PrescriptionPdfService;
import com.tormeria.circulation.utils.BeanMapperUtil;
import com.tormeria.circulation.utils.BigDecimalUtil;
import com.tormeria.circulation.utils.DateUtils;
import com.tormeria.circulation.utils.GenSeqUtils;
import com.tormeria.circulation.utils.HanyuPinyinUtil;
import com.tormeria.circulation.utils.RedisUtil;
import com.tormeria.circulation.utils.medicalcloud.BeanHelper;
import com.tormeria.circulation.utils.medicalcloud.RabbitMqUtils;
import com.tormeria.circulation.utils.medicalcloud.excel.DrugDetailExcel;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.DateTimeUtil;
import com.tormeria.medicalcloud.pojo.dto.QueryDrugDetailDto;
import com.tormeria.medicalcloud.pojo.dto.pay.ConfirmPayDtoReq;
import com.tormeria.medicalcloud.pojo.vo.UpdateOrdersStateReqVo;
import com.tormeria.medicalcloud.pojo.vo.UpdatePresPriceReqVo;
import com.tormeria.medicalcloud.pojo.vo.drugstore.SearchPharmacyVo;
import com.tormeria.medicalcloud.pojo.vo.pay.DrugPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugDetailEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.MedicalMoveMainUpVO;
import com.tormeria.medicalcloud.pojo.vo.push.MedicalMoveMainVO;
import com.tormeria.medicalcloud.pojo.vo.push.RevokeMainVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * @Description 流转处方实现接口
 **/
@Service
public class NcefyPrescriptionServiceImpl implements NcefyPrescriptionService {

    private static final Logger log = LoggerFactory.getLogger(NcefyPrescriptionServiceImpl.class);

    public static final int FOUR = 4;

    /**
     * Used by updatePresPrice to load one detail line, write it back and reload all lines of the
     * same main.
     */
    @Autowired
    private DrugDetailService detailService;
    @Autowired
    private MosDrugMainService mosDrugMainService;
    @Autowired
    private MosDrugOrderService mosDrugOrderService;
    /**
     * Carries the delayed messages sent through RabbitMqUtils: unpaid-expiry messages for new
     * mains, the post-payment order message and the repurchase reminder.
     */
    @Autowired
    private RabbitTemplate rabbitTemplate;
    @Autowired
    private PushManage pushManage;

    /**
     * Holds the e-commerce cart snapshot that confirmPay reads and deletes, keyed by a fixed
     * prefix plus the main id and the order id joined with no separator.
     */
    @Autowired
    private RedisUtil redisUtil;

    @Autowired
    private DrugTJAuditMapper drugTJAuditMapper;

    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;
    /**
     * Main-table mapper, queried by internal id, by HIS recipe number or by HIS order item id plus
     * hospital id, depending on the entry point.
     */
    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    /**
     * Push-record mapper; medicalPushMain sets the older records of a main to status 0 before
     * inserting a new status-1 record, so status 1 marks the current push.
     */
    @Autowired
    private MosMainPushRecordMapper mosMainPushRecordMapper;

    @Autowired
    private DynamicInvokePlatformServer dynamicInvokePlatformServer;

    @Autowired
    private MosDrugItemMapper mosDrugItemMapper;

    @Autowired
    private MosDiagnosticMapper mosDiagnosticMapper;

    @Autowired
    private MosDrugExtendMapper mosDrugExtendMapper;

    @Autowired
    private MosDrugDetailMapper mosDrugDetailMapper;

    @Autowired
    private MosDrugPrescriptionMapper mosDrugPrescriptionMapper;

    @Autowired
    private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;

    @Autowired
    private MosDrugLogisticsOrderRegMapper mosDrugLogisticsOrderRegMapper;

    /**
     * Injected as the concrete class rather than an interface; confirmPay uses it to remove paid
     * drugs from the patient's cart.
     */
    @Autowired
    private ShoppingCartServiceImpl shoppingCartService;

    @Autowired
    private MosOutpatientMainRelMapper mosOutpatientMainRelMapper;

    @Autowired
    private MosDrugRemarkMapper mosDrugRemarkMapper;

    @Autowired
    private MosDrugPrescriptionService mosDrugPrescriptionService;

    @Autowired
    private PrescriptionPdfService prescriptionPdfService;

    /**
     * Runs PDF generation and prescription status pushes on pool threads, so their failures and
     * delays don't reach the caller or roll back the transaction.
     */
    @Autowired
    private ThreadPoolTaskExecutor threadPoolTaskExecutor;

    @Autowired
    private MerchantConfigMapper merchantConfigMapper;

    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    @Autowired
    private MosDrugStoreMapper mosDrugStoreMapper;

    /**
     * Used by confirmPay, on a pool thread, to send the new item status of a main after payment.
     */
    @Autowired
    private DrugMainManage drugMainManage;

    /**
     * Logistics type value for which patientPushMain also creates a logistics order and its
     * registration row; logistics type 1 is the pickup case.
     */
    public static final int F = 2;

    /**
     * Delay in seconds (24 × 60 × 60 = 86400) for the unpaid-expiry message of medical-cloud mains
     * that don't come from the HIS source type; SEVENTY_TWO_HOURS below is three times this,
     * 259200.
     */
    private static final Integer TWENTY_FOUR_HOURS = 24 * 60 * 60;

    public static final String NCEFY = "NCEFY";

    /**
     * Lower bound for the repurchase delay in confirmPay: a reminder is queued only when the
     * computed number of seconds is greater than this.
     */
    public static final int ZERO = 0;

    public static final int TWO = 2;

    /**
     * Same letter as the order status code that updateOrdersState treats as a revocation, together
     * with REVOKE_STATUS.
     */
    public static final String STOP_STATUS = "D";

    public static final String REVOKE_STATUS = "C";

    /**
     * 72小时（秒）
     */
    public static final int SEVENTY_TWO_HOURS = 3 * TWENTY_FOUR_HOURS;

    /**
     * 覆盖方式修改处方
     *
     * @param medicalMoveMainVO
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void threeHisUpdateMain(MedicalMoveMainVO medicalMoveMainVO) {
        // Overwrites an unpaid prescription that an external HIS pushed earlier and finds it by
        // HIS recipe number, so the caller needs no internal id. With rollbackFor =
        // Exception.class, a failure at any step undoes every table change made here. Non-null
        // incoming values are merged into the stored main, prescription and diagnostic rows,
        // detail lines are replaced as a set, a new remark is added, and the prescription PDF is
        // rebuilt once the transaction commits.
        log.info("执行了外部HIS修改处方接口，参数为：{}", medicalMoveMainVO);
        //校验参数
        if (Objects.isNull(medicalMoveMainVO) || Objects.isNull(medicalMoveMainVO.getDrugMainEntity())
                || StringUtils.isEmpty(medicalMoveMainVO.getDrugPrescriptionEntity().getHisRecipeNo())) {
            throw new BusinessException("参数错误");
        }
        if (CollectionUtils.isEmpty(medicalMoveMainVO.getDrugDetailEntity())) {
            throw new BusinessException("没有药品信息，退出");
        }
        //记录时间
        Date date = new Date();


        // The lookup key is the HIS recipe number inside the prescription part; the incoming main
        // entity's own id plays no part in finding the row.
        DrugMainEntity drugMainEntity = mosDrugMainMapper.getByHisRecipeNo(medicalMoveMainVO.getDrugPrescriptionEntity().getHisRecipeNo());
        if (Objects.isNull(drugMainEntity)) {
            log.info("要修改的处方找不到了！开始推送该处方");
            // This is a plain call on this object, not through the Spring proxy, so
            // threeHisPushMain runs inside the current transaction and its returned main id is
            // dropped; an update for an unknown recipe therefore creates it.
            threeHisPushMain(medicalMoveMainVO);
            return;
        }
        // Only a main still in ZRYH_UNPAID can be changed; any other item status throws, and the
        // transaction rolls back with no changes written.
        if (!DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(drugMainEntity.getItemStatus())){
            throw  new BusinessException("当前处方已在互医系统支付，不可修改！请另外重新开具处方");
        }
        // Incoming main values are merged into the stored entity and that stored entity is
        // written, so the update targets the stored row's id; the shared date stamps main,
        // prescription and diagnostic with the same update time.
        BeanMapperUtil.copyPropertiesFilterNull(medicalMoveMainVO.getDrugMainEntity(), drugMainEntity);
        drugMainEntity.setxUpdateTime(date);
        mosDrugMainMapper.updateByPrimaryKeySelective(drugMainEntity);

        // The prescription row is found through the main id, and its admId is then used to reach
        // the diagnostic row, so the merge order main, prescription, diagnostic follows the links
        // between the tables.
        DrugPrescriptionEntity drugPrescriptionEntity = mosDrugPrescriptionService.queryByMainId(drugMainEntity.getxId());
        BeanMapperUtil.copyPropertiesFilterNull(medicalMoveMainVO.getDrugPrescriptionEntity(), drugPrescriptionEntity);
        drugPrescriptionEntity.setxUpdateTime(date);
        mosDrugPrescriptionMapper.updateByPrimaryKeySelective(drugPrescriptionEntity);

        // The diagnostic row is written with updateByPrimaryKey rather than the selective form, so
        // every column is written from the merged entity, not just the non-null ones.
        DiagnosticEntity diagnosticEntity = mosDiagnosticMapper.selectByPrimaryKey(drugPrescriptionEntity.getAdmId());
        BeanMapperUtil.copyPropertiesFilterNull(medicalMoveMainVO.getDiagnosticEntity(), diagnosticEntity);
        diagnosticEntity.setxUpdateTime(date);
        mosDiagnosticMapper.updateByPrimaryKey(diagnosticEntity);


        // Each update appends a remark with a fresh id instead of editing an older one, so remarks
        // build up as a history of changes to the main.
        medicalMoveMainVO.getDrugRemarkEntity().setMainId(drugMainEntity.getxId());
        medicalMoveMainVO.getDrugRemarkEntity().setxId(GenSeqUtils.getUniqueNo());
        mosDrugRemarkMapper.insert(medicalMoveMainVO.getDrugRemarkEntity());

        // Existing detail lines are deleted by both main id and prescription id, and only when
        // some exist; the loop below then inserts the incoming lines as the complete new set.
        List<DrugDetailEntity> drugDetailEntities = mosDrugDetailMapper.queryByMainId(drugMainEntity.getxId());
        if (CollectionUtils.isNotEmpty(drugDetailEntities) && CollectionUtils.isNotEmpty(medicalMoveMainVO.getDrugDetailEntity())) {
            mosDrugDetailMapper.deleteDetailsByMainId(drugMainEntity.getxId(), drugPrescriptionEntity.getxId());
        }
        // Replacement lines get fresh ids and point at the stored main and prescription. Unit and
        // total price start at zero; updatePresPrice later sets a unit price per line and
        // recomputes the prescription total from the lines.
        for (DrugDetailEntityPushVO drugDetailEntityPushVO : medicalMoveMainVO.getDrugDetailEntity()) {
            drugDetailEntityPushVO.setxId(GenSeqUtils.getUniqueNo());
            drugDetailEntityPushVO.setMainId(drugMainEntity.getxId());
            drugDetailEntityPushVO.setPresId(drugPrescriptionEntity.getxId());
            drugDetailEntityPushVO.setTotalPrice(new BigDecimal("0"));
            drugDetailEntityPushVO.setUnitPrice(new BigDecimal("0"));

            mosDrugDetailMapper.insert(drugDetailEntityPushVO);
        }

        //最后生成pdf文件
        TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
            @Override
            public void afterCommit() {
                // The transaction has already committed when this runs, so a PDF failure is only
                // logged and the updated prescription stays in place.
                threadPoolTaskExecutor.execute(() -> {
                    try {
                        prescriptionPdfService.setPresPdf(drugMainEntity.getxId(), null);
                    } catch (Exception e) {
                        log.error("生成处方笺失败,原因:", e);
                    }
                });
            }
        });

        log.info("修改完毕");
    }

    /**
     * 新增处方
     *
     * @param medicalMoveMainVO
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String threeHisPushMain(MedicalMoveMainVO medicalMoveMainVO) {

        // Creates a new prescription from an external HIS push and returns the generated main id.
        // The hospital is resolved from the source type code, the main, diagnostic, prescription,
        // extend, remark and detail rows are inserted under that id, a push record keeps the raw
        // request for callbacks, a 72-hour unpaid-expiry message is queued, and a PDF job is
        // started on the pool.
        log.info("执行了外部HIS推送处方接口，参数为：{}", medicalMoveMainVO);
        if (Objects.isNull(medicalMoveMainVO) || Objects.isNull(medicalMoveMainVO.getDrugMainEntity())) {
            throw new BusinessException("参数错误");
        }

        if (CollectionUtils.isEmpty(medicalMoveMainVO.getDrugDetailEntity())) {
            throw new BusinessException("没有药品信息，退出");
        }
        // getDesc turns the source type code into a hospital name; an empty result means the code
        // is not known. The same name drives the remote organization lookup and the pinyin
        // initials below.
        String hospitalSourceType = HospitalHISPushMainEnum.getDesc(medicalMoveMainVO.getHospitalSourceType());
        if (StringUtils.isEmpty(hospitalSourceType)) {
            throw new BusinessException("推送类型错误，退出");
        }
        log.info(hospitalSourceType + "线下推送处方");
        // Remote lookup of the organization by hospital name; its numeric id (as a string) and
        // organ name are copied onto the main.
        OrganizationResDTO organizationResDTO = doctorRetmoteManage.getByHospitalName(hospitalSourceType);
        if (Objects.isNull(organizationResDTO)) {
            throw new BusinessException("推送类型错误，找不到医院");
        }

        //不传默认为 医保开方
        medicalMoveMainVO.getDrugMainEntity().setPrescriptionType(
                Objects.isNull(medicalMoveMainVO.getPrescriptionType()) ? MainTypeEnum.MEDICAL_INSURANCE_OPEN_MAIN.getValue() : medicalMoveMainVO.getPrescriptionType()
        );
        medicalMoveMainVO.getDrugMainEntity().setOrganId(organizationResDTO.getId().toString());

        medicalMoveMainVO.getDrugMainEntity().setPresOrganName(organizationResDTO.getOrganName());

        // Stores the uppercase pinyin initials of the hospital name on the main.
        medicalMoveMainVO.getDrugMainEntity().setHospitalNameFirstLetter(
                HanyuPinyinUtil.getFirstLetters(hospitalSourceType, HanyuPinyinCaseType.UPPERCASE)
        );

        //MAIN表主键 id
        String mainId = GenSeqUtils.getUniqueNo();
        // The main id is generated here and not taken from the request, so any incoming id is
        // overwritten; every child row inserted below refers to this value.
        medicalMoveMainVO.getDrugMainEntity().setxId(mainId);

        //准备参数，放入mq
        log.info("准备参数，加入mq队列");
        // Failure time is now plus 3 days, the same span as the SEVENTY_TWO_HOURS delay given to
        // the expiry message queued further down.
        medicalMoveMainVO.getDrugMainEntity().setFailureTime(DateTimeUtil.addDay(new Date(), 3));
        mosDrugMainMapper.insert(medicalMoveMainVO.getDrugMainEntity());

        // The prescription id is generated before the diagnostic insert so the diagnostic admId
        // can point to it, and the prescription admId then points back to the diagnostic id, which
        // links the two rows both ways.
        medicalMoveMainVO.getDrugPrescriptionEntity().setxId(GenSeqUtils.getUniqueNo());
        medicalMoveMainVO.getDiagnosticEntity().setAdmId(medicalMoveMainVO.getDrugPrescriptionEntity().getxId());
        medicalMoveMainVO.getDiagnosticEntity().setxId(GenSeqUtils.getUniqueNo());
        mosDiagnosticMapper.insert(medicalMoveMainVO.getDiagnosticEntity());

        medicalMoveMainVO.getDrugPrescriptionEntity().setMainId(mainId);
        medicalMoveMainVO.getDrugPrescriptionEntity().setAdmId(medicalMoveMainVO.getDiagnosticEntity().getxId());
        mosDrugPrescriptionMapper.insert(medicalMoveMainVO.getDrugPrescriptionEntity());


        // Extend and remark rows get fresh ids and the new main id before insertion; the values
        // the caller sends for these ids are overwritten.
        medicalMoveMainVO.getDrugExtendEntity().setMainId(mainId);
        medicalMoveMainVO.getDrugExtendEntity().setxId(GenSeqUtils.getUniqueNo());
        mosDrugExtendMapper.insert(medicalMoveMainVO.getDrugExtendEntity());

        medicalMoveMainVO.getDrugRemarkEntity().setMainId(mainId);
        medicalMoveMainVO.getDrugRemarkEntity().setxId(GenSeqUtils.getUniqueNo());
        mosDrugRemarkMapper.insert(medicalMoveMainVO.getDrugRemarkEntity());

        // Detail lines get fresh ids, the new main id and the new prescription id; prices start at
        // zero, as in threeHisUpdateMain.
        for (DrugDetailEntityPushVO drugDetailEntityPushVO : medicalMoveMainVO.getDrugDetailEntity()) {
            drugDetailEntityPushVO.setxId(GenSeqUtils.getUniqueNo());
            drugDetailEntityPushVO.setMainId(mainId);
            drugDetailEntityPushVO.setPresId(medicalMoveMainVO.getDrugPrescriptionEntity().getxId());
            drugDetailEntityPushVO.setTotalPrice(new BigDecimal("0"));
            drugDetailEntityPushVO.setUnitPrice(new BigDecimal("0"));
            mosDrugDetailMapper.insert(drugDetailEntityPushVO);
        }

        //插入数据，推送记录-
        MosMainPushRecordEntity mosMainPushRecordEntity = new MosMainPushRecordEntity();
        // Status 1 marks this push record as current. The whole request is kept as JSON in the
        // request body, together with the callback URL, the callback flag and the audit flag.
        mosMainPushRecordEntity.setMainId(mainId);
        mosMainPushRecordEntity.setCallBackUrl(medicalMoveMainVO.getCallBackUrl());
        mosMainPushRecordEntity.setIsNeedCallBack(medicalMoveMainVO.getIsCallBack());
        mosMainPushRecordEntity.setStatus(1);
        mosMainPushRecordEntity.setCreateTime(new Date());
        //是否审核
        mosMainPushRecordEntity.setIsHaveAudit(medicalMoveMainVO.getIsHaveAudit());
        mosMainPushRecordEntity.setRequestBody(JSON.toJSONString(medicalMoveMainVO));
        mosMainPushRecordEntity.setSourceType(medicalMoveMainVO.getSourceType());
        mosMainPushRecordEntity.setCreateTime(new Date());
        mosMainPushRecordEntity.setUpdateTime(new Date());
        // Right after this insert, a delayed message for the new main id is queued with
        // SEVENTY_TWO_HOURS (259200 seconds). It is sent during the transaction, not after commit.
        mosMainPushRecordMapper.insert(mosMainPushRecordEntity);

        //加入消息队列,处理 三天未支付 过期的订单信息
        RabbitMqUtils.addMainNoPay(rabbitTemplate, medicalMoveMainVO.getDrugMainEntity().getxId(),
                SEVENTY_TWO_HOURS);
        log.info("新增处方数据成功");

        // Unlike threeHisUpdateMain, the PDF job is handed to the pool straight away rather than
        // after commit; it sleeps one second before generating the PDF for the new main id.
        threadPoolTaskExecutor.execute(() -> {

            try {
                // 暂停一秒后再生成处方笺
                Thread.sleep(1000);
            } catch (Exception e) {
                // This exception is thrown on the pool thread, so it doesn't reach the caller of
                // threeHisPushMain and doesn't affect its transaction.
                throw new BusinessException("生成处方笺失败");
            }

            //生成处方
            try {
                // A PDF failure is only logged; the inserted prescription rows are not touched.
                prescriptionPdfService.setPresPdf(mainId, null);
            } catch (Exception e) {
                log.error("生成处方笺失败,原因:", e);
            }
        });

        // The caller gets the internally generated main id, which is not the HIS recipe number it
        // sent.
        return mainId;
    }

    /**
     * @param medicalMoveMainVO
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void threeHisInvalidMain(MedicalMoveMainVO medicalMoveMainVO) {
        // Voids or deletes an unpaid HIS prescription found by HIS recipe number. An unknown
        // recipe returns quietly, an already void main or a paid main throws, and otherwise the
        // item status becomes USELESS and a REVOKE remark is added. Operate type 4 also sets the
        // main's status to 0.
        log.info("执行了外部HIS作废/删除处方接口，参数为：{}", medicalMoveMainVO);
        //校验参数
        if (Objects.isNull(medicalMoveMainVO) || Objects.isNull(medicalMoveMainVO.getOperateType()) || StringUtils.isEmpty(medicalMoveMainVO.getDrugPrescriptionEntity().getHisRecipeNo())) {
            throw new BusinessException("参数错误");
        }
        //记录时间
        Date date = new Date();


        DrugMainEntity drugMainEntity = mosDrugMainMapper.getByHisRecipeNo(medicalMoveMainVO.getDrugPrescriptionEntity().getHisRecipeNo());
        if (Objects.isNull(drugMainEntity)) {
            log.info("要作废/删除的处方找不到了");
            return;
        }
        // Checked before the unpaid check, so a main that is already USELESS gets this specific
        // message and not the paid-main message.
        if (DrugMainStatusEnum.USELESS.getValue().equals(drugMainEntity.getItemStatus())) {
            throw new BusinessException("当前处方已失效");
        }
        if (!DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(drugMainEntity.getItemStatus())){
            throw new BusinessException("当前处方已在互医系统支付，不可作废/删除！请另外重新开具处方");
        }
        // A fresh entity holding only the changed fields and the id, so
        // updateByPrimaryKeySelective writes just item status, update time and, for operate type
        // 4, status.
        DrugMainEntity newMainEntity = new DrugMainEntity();
        // getOperateType is compared with 4 by unboxing; the validation above has already rejected
        // a null operate type.
        if (medicalMoveMainVO.getOperateType() == 4) {
            newMainEntity.setStatus(0);
        }
        newMainEntity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
        newMainEntity.setxUpdateTime(date);
        newMainEntity.setxId(drugMainEntity.getxId());
        mosDrugMainMapper.updateByPrimaryKeySelective(newMainEntity);

        // The remark names the prescribing organization and says delete for operate type 4 and
        // void for anything else; it is stored with type REVOKE and user HIS.
        DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
        drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
        drugRemarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        if (medicalMoveMainVO.getOperateType() == 4) {
            drugRemarkEntity.setRemarkContent(drugMainEntity.getPresOrganName() + "HIS 删除 ");
        } else {
            drugRemarkEntity.setRemarkContent(drugMainEntity.getPresOrganName() + "HIS 作废");
        }
        drugRemarkEntity.setMainId(drugMainEntity.getxId());
        drugRemarkEntity.setRemarkType(RemarkTypeEnum.REVOKE.getValue());
        drugRemarkEntity.setRemarkUser("HIS");
        drugRemarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        mosDrugRemarkMapper.insert(drugRemarkEntity);
        log.info("作废/删除处理完毕");
    }

    /**
     * 药店开方
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void storePushMain(MedicalMoveMainVO medicalMoveMainVO) {
        // Records a prescription written by a pharmacy as already finished and paid. The caller
        // supplies the main id, a repeat push with an existing id returns without changes, drug
        // prices come from the store's catalogue, and the summed price goes into the prescription
        // and into a PAID order, followed by a push record and an auto-completion remark.
        log.info("执行了药店推方接口，参数为：{}", JSON.toJSONString(medicalMoveMainVO));
        if (Objects.isNull(medicalMoveMainVO) || Objects.isNull(medicalMoveMainVO.getDrugMainEntity())
                || StringUtils.isEmpty(medicalMoveMainVO.getDrugMainEntity().getxId())
                || Objects.isNull(medicalMoveMainVO.getDrugPrescriptionEntity())
                || Objects.isNull(medicalMoveMainVO.getDiagnosticEntity())) {
            throw new BusinessException("参数错误");
        }
        if (CollectionUtils.isEmpty(medicalMoveMainVO.getDrugDetailEntity())) {
            throw new BusinessException("没有药品");
        }
        // Only the STORE_OPEN_DRUG_MAIN prescription type is accepted; a null type fails the same
        // check.
        if (Objects.isNull(medicalMoveMainVO.getPrescriptionType()) || !MainTypeEnum.STORE_OPEN_DRUG_MAIN.getValue().equals(medicalMoveMainVO.getPrescriptionType())) {
            throw new BusinessException("处方类型错误");
        }
        if (StringUtils.isBlank(medicalMoveMainVO.getDrugMainEntity().getStoreId())) {
            throw new BusinessException("处方所属药店为空");
        }
        // The existence check uses the caller's main id, so sending the same push twice leaves the
        // first result in place and only logs an error.
        DrugMainEntity mainEntity = mosDrugMainMapper.queryById(medicalMoveMainVO.getDrugMainEntity().getxId());
        if (Objects.nonNull(mainEntity)) {
            log.error("已经存在该处方");
            return;
        }
        medicalMoveMainVO.getDrugMainEntity().setPrescriptionType(medicalMoveMainVO.getPrescriptionType());
        medicalMoveMainVO.getDrugMainEntity().setFailureTime(DateTimeUtil.addDay(new Date(), 3));
        // Row ids are set to null before each insert here, so the caller's xRowid values are not
        // written to the table.
        medicalMoveMainVO.getDrugMainEntity().setxRowid(null);
        medicalMoveMainVO.getDrugMainEntity().setPrescriptionSource(MainSourceTypeEnum.MEDICAL_APP.getValue());
        // The main goes straight to FINISH. The species count is the number of detail lines: three
        // lines give 3 even if two of them name the same drug.
        medicalMoveMainVO.getDrugMainEntity().setItemStatus(DrugMainStatusEnum.FINISH.getValue());
        medicalMoveMainVO.getDrugMainEntity().setDrugSpeciesNum(medicalMoveMainVO.getDrugDetailEntity().size());
        // The main is inserted before the detail lines are checked; a later throw in the loop
        // rolls it back because of rollbackFor = Exception.class.
        mosDrugMainMapper.insert(medicalMoveMainVO.getDrugMainEntity());

        BigDecimal totalPrice = BigDecimal.ZERO;
        for (DrugDetailEntityPushVO drugDetailEntityPushVO : medicalMoveMainVO.getDrugDetailEntity()) {
            if (StringUtils.isBlank(drugDetailEntityPushVO.getDrugId())) {
                throw new BusinessException("处方详情药品id为空");
            }
            if (Objects.isNull(drugDetailEntityPushVO.getAmount())) {
                throw new BusinessException(drugDetailEntityPushVO.getDrugName() + "药品数量为空");
            }
            // Looks the drug up by drug id (first argument), store id and prescribing
            // organization, with the second argument null; commerceCreateMain uses the other mode,
            // first argument null and second set. A null result rejects the whole push.
            DrugItemBO drugItemBO = mosDrugItemMapper.selectDrugBOByDrugIdANDCompanyId(drugDetailEntityPushVO.getDrugId(),
                    null, medicalMoveMainVO.getDrugMainEntity().getStoreId(), medicalMoveMainVO.getDrugMainEntity().getPresOrgan());
            if (Objects.isNull(drugItemBO)) {
                throw new BusinessException("购买的药品不存在" + ",产品编码：" + drugDetailEntityPushVO.getDrugId());
            }
            //设置价格
            drugDetailEntityPushVO.setDrugId(drugItemBO.getId());
            // The detail line takes the catalogue's own id, unit price and descriptive fields, so
            // the stored values come from the store catalogue rather than the request.
            drugDetailEntityPushVO.setUnitPrice(drugItemBO.getPrice());
            drugDetailEntityPushVO.setDrugCommonCode(drugItemBO.getCommonCode());
            drugDetailEntityPushVO.setManufacturer(drugItemBO.getManufacturer());
            drugDetailEntityPushVO.setDrugSpec(drugItemBO.getDrugSpec());
            drugDetailEntityPushVO.setWholePackingUnit(drugItemBO.getWholePackingUnitName());
            //处方金额计算
            drugDetailEntityPushVO.setTotalPrice(drugDetailEntityPushVO.getUnitPrice().multiply(drugDetailEntityPushVO.getAmount()));
            // Line total is unit price times amount: 12.50 × 2 = 25.00. totalPrice sums the lines,
            // so 25.00 + 10.00 + 5.00 gives 40.00 for both the prescription and the order.
            drugDetailEntityPushVO.setxRowid(null);
            totalPrice = totalPrice.add(drugDetailEntityPushVO.getTotalPrice());
            mosDrugDetailMapper.insert(drugDetailEntityPushVO);
        }

        // Store price and price both get the same summed total; prices from the request are
        // overwritten.
        medicalMoveMainVO.getDrugPrescriptionEntity().setStorePrice(totalPrice);
        medicalMoveMainVO.getDrugPrescriptionEntity().setPrice(totalPrice);
        medicalMoveMainVO.getDrugPrescriptionEntity().setxRowid(null);
        mosDrugPrescriptionMapper.insert(medicalMoveMainVO.getDrugPrescriptionEntity());

        // Extend, outpatient link and remark parts are optional and are inserted only when
        // present; the diagnostic part was required by the validation above.
        if (Objects.nonNull(medicalMoveMainVO.getDrugExtendEntity())) {
            medicalMoveMainVO.getDrugExtendEntity().setxRowid(null);
            mosDrugExtendMapper.insert(medicalMoveMainVO.getDrugExtendEntity());
        }

        medicalMoveMainVO.getDiagnosticEntity().setxRowid(null);
        mosDiagnosticMapper.insert(medicalMoveMainVO.getDiagnosticEntity());

        if (Objects.nonNull(medicalMoveMainVO.getMosOutpatientMainRelEntity())) {
            mosOutpatientMainRelMapper.insert(medicalMoveMainVO.getMosOutpatientMainRelEntity());
        }

        if (Objects.nonNull(medicalMoveMainVO.getDrugRemarkEntity())) {
            medicalMoveMainVO.getDrugRemarkEntity().setxRowid(null);
            mosDrugRemarkMapper.insert(medicalMoveMainVO.getDrugRemarkEntity());
        }

        // The order is built as already paid through the offline medical insurance method and
        // channel, with the pay time set to now.
        DrugOrderEntity orderEntity = new DrugOrderEntity();
        orderEntity.setxId(GenSeqUtils.getUniqueNo());
        orderEntity.setOrderType(OrderTypeEnum.DRUG_ORDER.getValue());
        orderEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        orderEntity.setMainId(medicalMoveMainVO.getDrugMainEntity().getxId());
        // Merchant config is looked up with merchant type 1, the store id and the prescribing
        // organization; when none matches, the merchant id and biz system seq on the order stay
        // unset.
        MerchantConfigEntity merchantConfigEntity = merchantConfigMapper.queryByOrganCodeAndMerchantTypeAndStoreId(1, medicalMoveMainVO.getDrugMainEntity().getStoreId(), medicalMoveMainVO.getDrugMainEntity().getPresOrgan());
        if (Objects.nonNull(merchantConfigEntity)) {
            orderEntity.setMerchantId(merchantConfigEntity.getMerchantSeq());
            orderEntity.setBizSysSeq(merchantConfigEntity.getBizSysSeq());
        }
        orderEntity.setPayTime(new Date());
        orderEntity.setOrderSeq(GenSeqUtils.genOrderSeq(""));
        // Order, pay, self and total drug amounts all equal the summed line total, so this order
        // has no discount or split payment.
        orderEntity.setOrderAmount(totalPrice);
        orderEntity.setPayAmount(totalPrice);
        orderEntity.setSelfAmount(totalPrice);
        orderEntity.setTotalDrugAmount(totalPrice);
        orderEntity.setOrganCode(medicalMoveMainVO.getDrugMainEntity().getPresOrgan());
        orderEntity.setStatus(OrderStatusEnum.PAID.getValue());
        orderEntity.setPayMethod(PayMethodEnum.NCEFY_OFFLINE_MEDICAL_INS_PAY.getValue());
        orderEntity.setChannelCode(PayChannelEnum.NCEFY_OFFLINE_MEDICAL_INS.getValue());
        mosDrugOrderMapper.insert(orderEntity);

        //插入数据，推送记录-
        MosMainPushRecordEntity mosMainPushRecordEntity = new MosMainPushRecordEntity();
        // Push record built as in threeHisPushMain: status 1, callback URL and flag, audit flag,
        // and the full request as JSON.
        mosMainPushRecordEntity.setMainId(medicalMoveMainVO.getDrugMainEntity().getxId());
        mosMainPushRecordEntity.setCallBackUrl(medicalMoveMainVO.getCallBackUrl());
        mosMainPushRecordEntity.setIsNeedCallBack(medicalMoveMainVO.getIsCallBack());
        mosMainPushRecordEntity.setStatus(1);
        mosMainPushRecordEntity.setCreateTime(new Date());
        //是否审核
        mosMainPushRecordEntity.setIsHaveAudit(medicalMoveMainVO.getIsHaveAudit());
        mosMainPushRecordEntity.setRequestBody(JSON.toJSONString(medicalMoveMainVO));
        mosMainPushRecordEntity.setSourceType(medicalMoveMainVO.getSourceType());
        mosMainPushRecordEntity.setCreateTime(new Date());
        mosMainPushRecordEntity.setUpdateTime(new Date());
        mosMainPushRecordMapper.insert(mosMainPushRecordEntity);

        // System remark of type REMARK by ADMIN noting that the order was completed automatically;
        // it is separate from the optional remark sent by the caller.
        DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
        drugRemarkEntity.setMainId(medicalMoveMainVO.getDrugMainEntity().getxId());
        drugRemarkEntity.setxRemark("极速购药，自动完成订单");
        drugRemarkEntity.setRemarkType(RemarkTypeEnum.REMARK.getValue());
        drugRemarkEntity.setxCreateTime(new Date());
        drugRemarkEntity.setxUpdateTime(new Date());
        drugRemarkEntity.setRemarkContent(drugRemarkEntity.getxRemark());
        drugRemarkEntity.setRemarkUser("ADMIN");
        drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
        mosDrugRemarkMapper.insert(drugRemarkEntity);

        log.info("药店开方完成！");
    }

    /**
     * 患者推送处方
     *
     * @param medicalMoveMainVO
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void patientPushMain(MedicalMoveMainUpVO medicalMoveMainVO) {
        // Records a prescription pushed from a partner pharmacy on the patient side. A duplicate
        // main id returns quietly, the external store code is resolved to an internal store, and
        // the item status depends on the logistics type. The method then inserts the main, detail
        // lines, prescription, diagnostic and a PAID order; for courier delivery it also adds a
        // logistics order and its registration row, and it ends with a sync remark.
        if (Objects.isNull(medicalMoveMainVO) || Objects.isNull(medicalMoveMainVO.getDrugMainEntity()) || StringUtils.isEmpty(medicalMoveMainVO.getDrugMainEntity().getxId()) ||
                Objects.isNull(medicalMoveMainVO.getDrugPrescriptionEntity()) || Objects.isNull(medicalMoveMainVO.getDiagnosticEntity())) {
            throw new BusinessException("参数错误");
        }
        if (CollectionUtils.isEmpty(medicalMoveMainVO.getDrugDetailEntity())) {
            throw new BusinessException("没有药品");
        }

        if (StringUtils.isBlank(medicalMoveMainVO.getDrugMainEntity().getStoreId())) {
            throw new BusinessException("处方所属药店为空");
        }
        // The order seq is generated before anything else because the pickup code below is cut
        // from it.
        String orderSeq = GenSeqUtils.genOrderSeq("");
        DrugMainEntity mainEntity = mosDrugMainMapper.queryById(medicalMoveMainVO.getDrugMainEntity().getxId());
        if (Objects.nonNull(mainEntity)) {
            log.error("已经存在该处方");
            return;
        }
        // The store id in the request is an external code; when it resolves to an internal store,
        // the main's store id is replaced by the internal id, otherwise the external code stays.
        SearchPharmacyVo searchPharmacyVo = mosDrugStoreMapper.selectStoreByThreeMlCode(medicalMoveMainVO.getDrugMainEntity().getStoreId(), null);
        DrugStoreEntity drugStoreEntity = null;
        if (Objects.nonNull(searchPharmacyVo)){
            drugStoreEntity = mosDrugStoreMapper.queryById(searchPharmacyVo.getStoreId());
        }

        //自提
        if (Integer.valueOf(1).equals(medicalMoveMainVO.getLogisticsType())){
            // For logistics type 1 the pickup code is the last six characters of the order seq,
            // and the status is TO_TAKE; any other value, including null, gives TO_SEND.
            medicalMoveMainVO.getDrugMainEntity().setFetchMedicalCode(orderSeq.substring(orderSeq.length() - 6));
            medicalMoveMainVO.getDrugMainEntity().setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
        }else {
            medicalMoveMainVO.getDrugMainEntity().setItemStatus(DrugMainStatusEnum.TO_SEND.getValue());
        }
        if (Objects.nonNull(drugStoreEntity)){
            medicalMoveMainVO.getDrugMainEntity().setStoreId(drugStoreEntity.getxId());
        }
        medicalMoveMainVO.getDrugMainEntity().setxRowid(null);
        // The prescription id is generated before the main insert so the detail lines below can
        // carry it as presDetailsHisId; details keep the caller's own ids and prices.
        medicalMoveMainVO.getDrugPrescriptionEntity().setxId(GenSeqUtils.getUniqueNo());
        mosDrugMainMapper.insert(medicalMoveMainVO.getDrugMainEntity());

        for (DrugDetailEntityPushVO drugDetailEntityPushVO : medicalMoveMainVO.getDrugDetailEntity()) {
            drugDetailEntityPushVO.setPresDetailsHisId(medicalMoveMainVO.getDrugPrescriptionEntity().getxId());
            drugDetailEntityPushVO.setMainId(medicalMoveMainVO.getDrugMainEntity().getxId());
            mosDrugDetailMapper.insert(drugDetailEntityPushVO);
        }

        // Diagnostic id first, then prescription admId points to it, then diagnostic admId points
        // back to the prescription id: the same two-way link as threeHisPushMain, but here the
        // prescription is inserted first.
        medicalMoveMainVO.getDiagnosticEntity().setxId(GenSeqUtils.getUniqueNo());
        medicalMoveMainVO.getDrugPrescriptionEntity().setMainId(medicalMoveMainVO.getDrugMainEntity().getxId());
        medicalMoveMainVO.getDrugPrescriptionEntity().setxRowid(null);
        medicalMoveMainVO.getDrugPrescriptionEntity().setAdmId(medicalMoveMainVO.getDiagnosticEntity().getxId());

        mosDrugPrescriptionMapper.insert(medicalMoveMainVO.getDrugPrescriptionEntity());
        medicalMoveMainVO.getDiagnosticEntity().setxRowid(null);
        medicalMoveMainVO.getDiagnosticEntity().setAdmId(medicalMoveMainVO.getDrugPrescriptionEntity().getxId());
        mosDiagnosticMapper.insert(medicalMoveMainVO.getDiagnosticEntity());

        // Order type is copied from the logistics type, the pay time is the main's create time
        // from the request, and all four amounts come from the pushed prescription price, not from
        // summing lines.
        DrugOrderEntity orderEntity = new DrugOrderEntity();
        orderEntity.setxId(GenSeqUtils.getUniqueNo());
        orderEntity.setOrderType(medicalMoveMainVO.getLogisticsType());
        orderEntity.setOrderSource(OrderSourceEnum.PATIENT_ORDER.getValue());
        orderEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        orderEntity.setxUpdateTime(orderEntity.getxCreateTime());
        orderEntity.setMainId(medicalMoveMainVO.getDrugMainEntity().getxId());
        orderEntity.setPayTime(medicalMoveMainVO.getDrugMainEntity().getxCreateTime());
        orderEntity.setOrderSeq(orderSeq);
        orderEntity.setOrderAmount(medicalMoveMainVO.getDrugPrescriptionEntity().getPrice());
        orderEntity.setPayAmount(medicalMoveMainVO.getDrugPrescriptionEntity().getPrice());
        orderEntity.setSelfAmount(medicalMoveMainVO.getDrugPrescriptionEntity().getPrice());
        orderEntity.setTotalDrugAmount(medicalMoveMainVO.getDrugPrescriptionEntity().getPrice());
        orderEntity.setOrganCode(medicalMoveMainVO.getDrugMainEntity().getPresOrgan());
        orderEntity.setStatus(OrderStatusEnum.PAID.getValue());
        orderEntity.setPayMethod(PayMethodEnum.NCEFY_OFFLINE_MEDICAL_INS_PAY.getValue());
        orderEntity.setChannelCode(PayChannelEnum.NCEFY_OFFLINE_MEDICAL_INS.getValue());
        mosDrugOrderMapper.insert(orderEntity);

        // Only the courier value F (2) creates a logistics order; pickup orders get none.
        if (Integer.valueOf(F).equals(medicalMoveMainVO.getLogisticsType())){
            DrugLogisticsOrderEntity logisticsOrderEntity = new DrugLogisticsOrderEntity();
            String logisticsOrderSeq = GenSeqUtils.genOrderSeq("");
            logisticsOrderEntity.setPayMethod(orderEntity.getPayMethod());
            // The logistics order starts as TOPAY with a zero pay amount and reuses the drug
            // order's pay method; confirmPay later marks orders of this kind PAID.
            logisticsOrderEntity.setPayAmount(BigDecimal.ZERO);
            logisticsOrderEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
            logisticsOrderEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
            logisticsOrderEntity.setOrderSeq(logisticsOrderSeq);
            logisticsOrderEntity.setDestProvince(medicalMoveMainVO.getDestProvince());
            logisticsOrderEntity.setDestCity(medicalMoveMainVO.getDestCity());
            logisticsOrderEntity.setDestDistrict(medicalMoveMainVO.getDestDistrict());
            logisticsOrderEntity.setDestDetailAddress(medicalMoveMainVO.getDestDetailAddress());
            // The full address is the province, city, district and detail address joined in that
            // order with no separators.
            logisticsOrderEntity.setDestAddress(medicalMoveMainVO.getDestProvince() + medicalMoveMainVO.getDestCity() + medicalMoveMainVO.getDestDistrict()
                    + medicalMoveMainVO.getDestDetailAddress());
            logisticsOrderEntity.setDestName(medicalMoveMainVO.getDestName());
            logisticsOrderEntity.setDestPhone(medicalMoveMainVO.getDestPhone());
            logisticsOrderEntity.setAppCode(medicalMoveMainVO.getDrugMainEntity().getPresOrgan());
            logisticsOrderEntity.setDepositumInfo("药品");
            //发货药店信息
            if (Objects.nonNull(drugStoreEntity)){
                logisticsOrderEntity.setSrcAddress(drugStoreEntity.getDetailAddress());
                logisticsOrderEntity.setSrcPhone(drugStoreEntity.getStoreTelephone());
                logisticsOrderEntity.setSrcName(drugStoreEntity.getStoreName());
                logisticsOrderEntity.setDeliveryStoreId(drugStoreEntity.getxId());
            }
            // The product code is CHINESE_HERBAL when the main's prescription type equals
            // DrugTypeEnum.CM, and OTHER otherwise.
            if (DrugTypeEnum.CM.getValue().equals(medicalMoveMainVO.getDrugMainEntity().getPresType())){
                logisticsOrderEntity.setProductCode("CHINESE_HERBAL");
            }else {
                logisticsOrderEntity.setProductCode("OTHER");
            }
            // The logistics name holds the logistics type number as text, for example "2".
            logisticsOrderEntity.setLogisticsName(medicalMoveMainVO.getLogisticsType().toString());
            logisticsOrderEntity.setOrderStatus(OrderStatusEnum.TOPAY.getValue());
            logisticsOrderEntity.setRemark("患者姓名："+medicalMoveMainVO.getDrugMainEntity().getPatientName());
            mosDrugLogisticsOrderMapper.insert(logisticsOrderEntity);
            // The id read back after the insert is what links the registration row to this
            // logistics order; confirmPay later follows that link from the main id.
            Long id = logisticsOrderEntity.getId();
            log.info("============物流的订单id{}:",id);

            //新增处方物流注册表
            DrugLogisticsOrderRegEntity logisticsOrderRegEntity = new DrugLogisticsOrderRegEntity();
            logisticsOrderRegEntity.setMainId(medicalMoveMainVO.getDrugMainEntity().getxId());
            logisticsOrderRegEntity.setLogisticsOrderId(String.valueOf(id));
            logisticsOrderRegEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
            logisticsOrderRegEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
            mosDrugLogisticsOrderRegMapper.insert(logisticsOrderRegEntity);
        }
        // Closing remark of type ADD_PRES by ADMIN recording the sync; it is the only remark this
        // method writes.
        DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
        drugRemarkEntity.setMainId(medicalMoveMainVO.getDrugMainEntity().getxId());
        drugRemarkEntity.setxRemark("示例药房，同步处方");
        drugRemarkEntity.setRemarkType(RemarkTypeEnum.ADD_PRES.getValue());
        drugRemarkEntity.setxCreateTime(new Date());
        drugRemarkEntity.setxUpdateTime(new Date());
        drugRemarkEntity.setRemarkContent(drugRemarkEntity.getxRemark());
        drugRemarkEntity.setRemarkUser("ADMIN");
        drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
        mosDrugRemarkMapper.insert(drugRemarkEntity);

        log.info("示例药房推送处方完成！");
    }

    /**
     * 新增处方
     *
     * @param drugPayReqVO
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String commerceCreateMain(DrugPayReqVO drugPayReqVO) {
        // Creates an unpaid prescription from an e-commerce order and returns its main id. It
        // needs either prescription images or an organization id, plus at least one drug. Each
        // drug is priced from the store catalogue, and the summed total is stored on the
        // prescription together with the image URLs. No order row is written here.
        if (Objects.isNull(drugPayReqVO) || Objects.isNull(drugPayReqVO.getCommerceCreateMainVO())
                || (CollectionUtils.isEmpty(drugPayReqVO.getCommerceCreateMainVO().getPrescriptionImageUrls()) && StringUtils.isBlank(drugPayReqVO.getCommerceCreateMainVO().getOrganId()))) {
            throw new BusinessException("请上传处方图片或者选择开方医院");
        }
        if (CollectionUtils.isEmpty(drugPayReqVO.getCommerceCreateMainVO().getDrugListVOS())) {
            throw new BusinessException("请选择药品");
        }
        // When the request has no store id, the delivery store of the logistics part is used, so
        // that part must be present in this case.
        if (StringUtils.isBlank(drugPayReqVO.getStoreId()) ) {
                drugPayReqVO.setStoreId( drugPayReqVO.getLogisticsPayReqVO().getDeliveryStoreId());
        }
        DrugMainEntity drugMainEntity = new DrugMainEntity();
        drugMainEntity.setxId(GenSeqUtils.getUniqueNo());
        drugMainEntity.setxCreateTime(new Date());
        drugMainEntity.setxUpdateTime(new Date());
        drugMainEntity.setRemark("电商小程序生成");
        // The main starts as ZRYH_UNPAID, the same unpaid status the HIS paths use, with
        // e-commerce source and type.
        drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_UNPAID.getValue());

        drugMainEntity.setAppCode(drugPayReqVO.getAppCode());
        // The app code fills both the app code and the prescribing organization, so detail lines
        // and the drug lookup use the app code as the organization.
        drugMainEntity.setPresOrgan(drugPayReqVO.getAppCode());

        drugMainEntity.setPresOrganName(drugPayReqVO.getCommerceCreateMainVO().getOrganName());
        drugMainEntity.setOrganId(drugPayReqVO.getCommerceCreateMainVO().getOrganId());
        drugMainEntity.setPatientUserId(drugPayReqVO.getPatientUserId());
        drugMainEntity.setPatientId(drugPayReqVO.getCommerceCreateMainVO().getPatientId());
        drugMainEntity.setPatientName(drugPayReqVO.getCommerceCreateMainVO().getPatientName());
        drugMainEntity.setPatientPhone(drugPayReqVO.getCommerceCreateMainVO().getPatientPhone());
        drugMainEntity.setPatientAge(drugPayReqVO.getCommerceCreateMainVO().getPatientAge());
        drugMainEntity.setPatientGender(drugPayReqVO.getCommerceCreateMainVO().getPatientSex());

        drugMainEntity.setStatus(BaseStatusEnum.NORMAL.getValue());

        // Failure time is now plus 3 days; the prescription type is set to 4 on both the main and
        // the prescription row.
        drugMainEntity.setFailureTime(DateUtils.addDay(new Date(), 3));
        drugMainEntity.setPresType(4);

        drugMainEntity.setPrescriptionSource(PrescriptionSourceEnum.E_COMMERCE.getValue());

        drugMainEntity.setPrescriptionType(MainTypeEnum.E_COMMERCE_STORE_DRUG_MAIN.getValue());
        mosDrugMainMapper.insert(drugMainEntity);

        DrugPrescriptionEntity drugPrescriptionEntity = new DrugPrescriptionEntity();
        // The prescription id is generated before the loop so every detail line can reference it;
        // the prescription row itself is inserted after the loop, once the total is known.
        drugPrescriptionEntity.setxId(GenSeqUtils.getUniqueNo());
        BigDecimal totalPrice = BigDecimal.ZERO;
        for (CommerceCreateMainDrugListVO drugListVO : drugPayReqVO.getCommerceCreateMainVO().getDrugListVOS()) {
            if (StringUtils.isBlank(drugListVO.getDrugId())) {
                throw new BusinessException("处方详情药品id为空");
            }
            if (Objects.isNull(drugListVO.getBuyQty())) {
                throw new BusinessException("药品数量为空");
            }
            // Lookup mode with the first argument null and the drug id as the second argument,
            // scoped to the chosen store and app code; a drug that is missing or delisted rejects
            // the whole request.
            DrugItemBO drugItemBO = mosDrugItemMapper.selectDrugBOByDrugIdANDCompanyId(null, drugListVO.getDrugId(), drugPayReqVO.getStoreId(), drugPayReqVO.getAppCode());
            if (Objects.isNull(drugItemBO)) {
                throw new BusinessException("购买的药品不存在或已下架");
            }
            DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
            drugDetailEntity.setxId(GenSeqUtils.getUniqueNo());
            drugDetailEntity.setxCreateTime(new Date());
            drugDetailEntity.setxUpdateTime(new Date());
            drugDetailEntity.setMainId(drugMainEntity.getxId());
            drugDetailEntity.setOrganCode(drugMainEntity.getPresOrgan());
            drugDetailEntity.setAmountUnit(drugItemBO.getWholePackingUnitName());
            drugDetailEntity.setWholePackingUnit(drugItemBO.getWholePackingUnitId());
            drugDetailEntity.setMinBillPackingUnit(drugItemBO.getMinBillPackingUnitName());
            drugDetailEntity.setMinBillPackingNum(drugItemBO.getMeasureNum());
            drugDetailEntity.setMeasureNum(drugItemBO.getMeasureNum());
            drugDetailEntity.setMeasureUnit(drugItemBO.getMeasureUnitName());
            drugDetailEntity.setPresId(drugPrescriptionEntity.getxId());
            drugDetailEntity.setDrugId(drugItemBO.getId());
            drugDetailEntity.setDrugName(drugItemBO.getCommonName());
            //处方详情表记录金额信息
            drugDetailEntity.setUnitPrice(drugItemBO.getPrice());
            drugDetailEntity.setDrugCommonCode(drugItemBO.getCommonCode());
            drugDetailEntity.setManufacturer(drugItemBO.getManufacturer());
            drugDetailEntity.setDrugSpec(drugItemBO.getDrugSpec());
            drugDetailEntity.setWholePackingUnit(drugItemBO.getWholePackingUnitName());
            // Buy quantity is cut to an int before becoming the amount; with a unit price of 19.90
            // and quantity 2 the line total is 39.80, and that adds to the running total.
            drugDetailEntity.setAmount(new BigDecimal(drugListVO.getBuyQty().intValue()));
            drugDetailEntity.setTotalPrice(drugDetailEntity.getUnitPrice().multiply(drugDetailEntity.getAmount()));
            totalPrice = totalPrice.add(drugDetailEntity.getTotalPrice());
            mosDrugDetailMapper.insert(drugDetailEntity);
        }
        //处方表
        drugPrescriptionEntity.setxCreateTime(new Date());
        drugPrescriptionEntity.setxUpdateTime(new Date());
        drugPrescriptionEntity.setMainId(drugMainEntity.getxId());
        drugPrescriptionEntity.setPresType(4);
        drugPrescriptionEntity.setStorePrice(totalPrice);
        drugPrescriptionEntity.setPrice(totalPrice);
        // Image URLs are stored as a JSON array string; recipe date is the current time as a
        // yyyy-MM-dd HH:mm:ss string.
        drugPrescriptionEntity.setMainImageUrls(JSON.toJSONString(drugPayReqVO.getCommerceCreateMainVO().getPrescriptionImageUrls()));
        drugPrescriptionEntity.setRecipeDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));

        mosDrugPrescriptionMapper.insert(drugPrescriptionEntity);
        DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
        drugRemarkEntity.setMainId(drugMainEntity.getxId());
        drugRemarkEntity.setxRemark("电商下单，开具处方");
        drugRemarkEntity.setRemarkType(RemarkTypeEnum.ADD_PRES.getValue());
        drugRemarkEntity.setxCreateTime(new Date());
        drugRemarkEntity.setxUpdateTime(new Date());
        drugRemarkEntity.setRemarkContent(drugRemarkEntity.getxRemark());
        drugRemarkEntity.setRemarkUser("ADMIN");
        drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
        mosDrugRemarkMapper.insert(drugRemarkEntity);

        log.info("电商开方完成");
        return drugMainEntity.getxId();
    }

    /**
     * 医药云推送处方
     *
     * @param medicalMoveMainVO
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void medicalPushMain(MedicalMoveMainVO medicalMoveMainVO) {
        // Inserts or overwrites a prescription sent by the medical cloud, keyed by the caller's
        // main id. It does nothing if the incoming or the stored item status is not ZRYH_UNPAID.
        // Main, prescription and diagnostic are updated or inserted, extend and detail lines are
        // replaced, optional audit, outpatient link and remark rows are added, and the push
        // records are rotated. Only a new main gets an expiry message and a failure time.
        log.info("执行了医药云推送处方接口");
        if (Objects.isNull(medicalMoveMainVO) || Objects.isNull(medicalMoveMainVO.getDrugMainEntity())
                || StringUtils.isEmpty(medicalMoveMainVO.getDrugMainEntity().getxId())) {
            throw new BusinessException("参数错误");
        }

        // This check uses the status in the request, before any database read; an incoming paid
        // status stops the method with only a log entry.
        if (!DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(medicalMoveMainVO.getDrugMainEntity().getItemStatus())){
            log.error("推过来的处方已经支付不能修改");
            return;
        }
        DrugMainEntity mainEntity = mosDrugMainMapper.queryById(medicalMoveMainVO.getDrugMainEntity().getxId());
        DrugMainEntity mainEntityNew = new DrugMainEntity();
        // Properties are copied into fresh entities and the prescription type is forced to NORMAL.
        // BeanUtils.copyProperties rejects a null source, so the prescription and diagnostic parts
        // are needed.
        BeanUtils.copyProperties(medicalMoveMainVO.getDrugMainEntity(), mainEntityNew);
        mainEntityNew.setPrescriptionType(MainTypeEnum.NORMAL.getValue());
        DrugPrescriptionEntity drugPrescriptionEntity = new DrugPrescriptionEntity();
        BeanUtils.copyProperties(medicalMoveMainVO.getDrugPrescriptionEntity(), drugPrescriptionEntity);
        DiagnosticEntity diagnosticEntity = new DiagnosticEntity();
        BeanUtils.copyProperties(medicalMoveMainVO.getDiagnosticEntity(), diagnosticEntity);
        // For an existing main the stored status is checked again, so a main paid since the last
        // push is not overwritten.
        if (Objects.nonNull(mainEntity)) {
            log.info("推送的处方，当前库中已经存在");
            if (!DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(mainEntity.getItemStatus())){
                log.error("处方状态异常，{}",mainEntity.getItemStatus());
                return;
            }
            mosDrugMainMapper.updateByPrimaryKeySelective(mainEntityNew);
            mosDrugPrescriptionMapper.updateByPrimaryKeySelective(drugPrescriptionEntity);
            // As in threeHisUpdateMain, the diagnostic row uses the full update, while main and
            // prescription use the selective form.
            mosDiagnosticMapper.updateByPrimaryKey(diagnosticEntity);
        } else {
            // Insert branch: row ids are cleared so the caller's xRowid values are not written.
            mainEntityNew.setxRowid(null);
            drugPrescriptionEntity.setxRowid(null);
            diagnosticEntity.setxRowid(null);
            mosDrugMainMapper.insert(mainEntityNew);
            drugPrescriptionEntity.setxRowid(null);
            mosDrugPrescriptionMapper.insert(drugPrescriptionEntity);
            diagnosticEntity.setxRowid(null);
            mosDiagnosticMapper.insert(diagnosticEntity);
        }
        // The extend row is replaced by deleting and then inserting under the given id, and only
        // when the request carries an extend id.
        if (Objects.nonNull(medicalMoveMainVO.getDrugExtendEntity()) && StringUtils.isNotBlank(medicalMoveMainVO.getDrugExtendEntity().getxId())) {
            mosDrugExtendMapper.deleteByPrimaryKey(medicalMoveMainVO.getDrugExtendEntity().getxId());
            DrugExtendEntity drugExtendEntity = new DrugExtendEntity();
            BeanUtils.copyProperties(medicalMoveMainVO.getDrugExtendEntity(), drugExtendEntity);
            drugExtendEntity.setxRowid(null);
            mosDrugExtendMapper.insert(drugExtendEntity);
        }

        // Detail lines are deleted by main id alone, with a null prescription id, and the
        // request's lines are then inserted as the new set.
        mosDrugDetailMapper.deleteDetailsByMainId(mainEntityNew.getxId(), null);
        for (DrugDetailEntityPushVO drugDetailEntityPushVO : medicalMoveMainVO.getDrugDetailEntity()) {
            DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
            BeanUtils.copyProperties(drugDetailEntityPushVO, drugDetailEntity);
            drugDetailEntity.setxRowid(null);
            mosDrugDetailMapper.insert(drugDetailEntity);
        }
        // An audit row is inserted only when the audit flag equals 1.
        if (Integer.valueOf(1).equals(medicalMoveMainVO.getIsHaveAudit())) {
            DrugTJAuditEntity drugTJAuditEntity = new DrugTJAuditEntity();
            BeanUtils.copyProperties(medicalMoveMainVO.getDrugTJAuditEntity(), drugTJAuditEntity);
            drugTJAuditMapper.insert(drugTJAuditEntity);
        }

        // The outpatient link is inserted only when none exists yet for this main, so repeated
        // pushes don't add more links.
        if (Objects.nonNull(medicalMoveMainVO.getMosOutpatientMainRelEntity())) {
            MosOutpatientMainRelEntity mosOutpatientMainRelEntityOld = mosOutpatientMainRelMapper.getByMainId(mainEntityNew.getxId());
            if (Objects.isNull(mosOutpatientMainRelEntityOld)) {
                MosOutpatientMainRelEntity mosOutpatientMainRelEntity = new MosOutpatientMainRelEntity();
                BeanUtils.copyProperties(medicalMoveMainVO.getMosOutpatientMainRelEntity(), mosOutpatientMainRelEntity);
                mosOutpatientMainRelMapper.insert(mosOutpatientMainRelEntity);
            }
        }

        if (Objects.nonNull(medicalMoveMainVO.getDrugRemarkEntity())) {
            DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
            BeanUtils.copyProperties(medicalMoveMainVO.getDrugRemarkEntity(), drugRemarkEntity);
            drugRemarkEntity.setxRowid(null);
            mosDrugRemarkMapper.insert(drugRemarkEntity);
        }

        //将之前的推送记录都改为不再回调状态
        mosMainPushRecordMapper.updateStatus(0, mainEntityNew.getxId());
        //插入数据，推送记录
        MosMainPushRecordEntity mosMainPushRecordEntity = new MosMainPushRecordEntity();
        // Just before this record is built, updateStatus(0, mainId) sets the earlier push records
        // of this main to 0, so the new status-1 record is the one current.
        mosMainPushRecordEntity.setMainId(mainEntityNew.getxId());
        mosMainPushRecordEntity.setCallBackUrl(medicalMoveMainVO.getCallBackUrl());
        mosMainPushRecordEntity.setIsNeedCallBack(medicalMoveMainVO.getIsCallBack());
        mosMainPushRecordEntity.setStatus(1);
        mosMainPushRecordEntity.setCreateTime(new Date());
        //是否审核
        mosMainPushRecordEntity.setIsHaveAudit(medicalMoveMainVO.getIsHaveAudit());
        mosMainPushRecordEntity.setRequestBody(JSON.toJSONString(medicalMoveMainVO));
        mosMainPushRecordEntity.setSourceType(medicalMoveMainVO.getSourceType());
        mosMainPushRecordEntity.setCreateTime(new Date());
        mosMainPushRecordEntity.setUpdateTime(new Date());
        mosMainPushRecordMapper.insert(mosMainPushRecordEntity);
        // Only a newly inserted main gets an expiry message: source MEDICAL_HIS gets 259200
        // seconds and a failure time of now plus 3 days, any other source gets 86400 seconds and
        // now plus 1 day.
        if (Objects.isNull(mainEntity)) {
            log.info("准备参数，加入mq队列");
            if (MainSourceTypeEnum.MEDICAL_HIS.getValue().equals(medicalMoveMainVO.getSourceType())) {
                //加入消息队列,处理 三天未支付 过期的订单信息
                RabbitMqUtils.addMainNoPay(rabbitTemplate, medicalMoveMainVO.getDrugMainEntity().getxId(),
                        SEVENTY_TWO_HOURS);
                mainEntityNew.setFailureTime(DateTimeUtil.addDay(new Date(), 3));

            } else {
                //加入消息队列,处理 24小时未支付 过期的订单信息
                RabbitMqUtils.addMainNoPay(rabbitTemplate, medicalMoveMainVO.getDrugMainEntity().getxId(),
                        TWENTY_FOUR_HOURS);
                mainEntityNew.setFailureTime(DateTimeUtil.addDay(new Date(), 1));
            }
        }

        // The last selective update targets the main id that the prescription part carries; for a
        // new main this is what stores the failure time set above.
        mainEntityNew.setxId(medicalMoveMainVO.getDrugPrescriptionEntity().getMainId());
        mosDrugMainMapper.updateByPrimaryKeySelective(mainEntityNew);
    }

    /**
     * Builds export rows from the mapper's query for the given main ids, one row per result,
     * numbered from 1. It maps status and gender codes to labels and builds a usage text from
     * dose, unit, route and frequency.
     */
    @Override
    public List<DrugDetailExcel> exportDrugDetailExcel(List<String> mainIds) {
        //组装数据
        List<QueryDrugDetailDto> queryDrugDetailDtoList =  mosDrugMainMapper.exportDrugDetailExcel(mainIds);
        List<DrugDetailExcel> result = new ArrayList<>();
        int index = 1;
        for (QueryDrugDetailDto queryDrugDetailDto : queryDrugDetailDtoList) {
            DrugDetailExcel drugDetailExcel = new DrugDetailExcel();
            drugDetailExcel.setId(String.valueOf(index++));
            drugDetailExcel.setPresCode(queryDrugDetailDto.getPresCode());
            String itemStatusStr;
            // Status codes 80 and 100 get fixed labels before the enum lookup; any other code
            // takes its description from DrugMainStatusEnum.
            switch (queryDrugDetailDto.getItemStatus().intValue()) {
                case 80:
                    itemStatusStr = "已退款";
                    break;
                case 100:
                    itemStatusStr = "待签收";
                    break;
                default:
                    itemStatusStr = DrugMainStatusEnum.getDesc(queryDrugDetailDto.getItemStatus());
                    break;
            }
            drugDetailExcel.setItemStatus(itemStatusStr);
            drugDetailExcel.setPatientName(queryDrugDetailDto.getPatientName());
            // A null gender gives an empty cell; a value equal to SexEnum.MALE (as a Short) gives
            // the male label, and any other value gives the female label.
            drugDetailExcel.setPatientGender(Objects.isNull(queryDrugDetailDto.getPatientGender()) ? "" : (queryDrugDetailDto.getPatientGender().equals(Short.valueOf(SexEnum.MALE.getValue() + "")) ? "男" : "女"));
            drugDetailExcel.setPatientAge(queryDrugDetailDto.getPatientAge());
            drugDetailExcel.setPatientNo(queryDrugDetailDto.getPatientNo());
            drugDetailExcel.setPatientPhone(queryDrugDetailDto.getPatientPhone());

            drugDetailExcel.setPatientCredNo(queryDrugDetailDto.getPatientCredNo());
            drugDetailExcel.setPresDoctorName(queryDrugDetailDto.getPresDoctorName());
            drugDetailExcel.setPresDoctorCode(queryDrugDetailDto.getPresDoctorCode());
            drugDetailExcel.setPresDoctorPhone(queryDrugDetailDto.getPresDoctorPhone());
            drugDetailExcel.setPresOrganName(queryDrugDetailDto.getPresOrganName());

            drugDetailExcel.setPresDeptName(queryDrugDetailDto.getPresDeptName());
            drugDetailExcel.setRecipeDate(DateUtils.formatDateTime(queryDrugDetailDto.getXCreateTime()));
            drugDetailExcel.setStoreName(queryDrugDetailDto.getStoreName());
            drugDetailExcel.setPharmaceuticalCompanyName(queryDrugDetailDto.getPharmaceuticalCompanyName());

            drugDetailExcel.setDrugName(queryDrugDetailDto.getDrugName());
            drugDetailExcel.setDrugSpec(queryDrugDetailDto.getDrugSpec());
            drugDetailExcel.setManufacturer(queryDrugDetailDto.getManufacturer());
            // Usage text is the fixed prefix, the single dose (0 when null), the measure unit, the
            // route and the frequency; with dose 0.5 and unit mg the text starts with the prefix
            // followed by 0.5mg.
            drugDetailExcel.setDrugUsage("每次" + String.valueOf(queryDrugDetailDto.getSingleDose() == null ? BigDecimal.ZERO : queryDrugDetailDto.getSingleDose()) + queryDrugDetailDto.getMeasureUnit() + "," + queryDrugDetailDto.getUsageDesc() + "," + queryDrugDetailDto.getFrequencyDesc());

            // Amount goes out through doubleValue, so an amount of 2 is shown as 2.0; a null
            // amount is shown as 0.
            drugDetailExcel.setAmount(queryDrugDetailDto.getAmount() != null ? String.valueOf(queryDrugDetailDto.getAmount().doubleValue()) : "0");
            drugDetailExcel.setUnitPrice(String.valueOf(queryDrugDetailDto.getUnitPrice()));
            drugDetailExcel.setTotalPrice(String.valueOf(queryDrugDetailDto.getTotalPrice()));
            drugDetailExcel.setBankTradeNo(queryDrugDetailDto.getBankTradeNo());
            // Applied after every field is set, so it sees the complete row before the row is
            // added to the result.
            BeanHelper.nullToEmpty(drugDetailExcel);
            result.add(drugDetailExcel);
        }
        return result;
    }

    /**
     * Sets the unit price of one detail line, and optionally its catalogue drug, then recomputes
     * the line total and the prescription totals from all lines of the same main.
     */
    @Override
    public BaseResponse updatePresPrice(UpdatePresPriceReqVo updatePresPriceReqVo) {
        DrugDetailEntity drugDetailEntity = detailService.getById(updatePresPriceReqVo.getPresDetailId());
        BigDecimal price = new BigDecimal(updatePresPriceReqVo.getDrugPrice());
        // When a drug id is given, common code and manufacturer come from that catalogue item; the
        // drug id on the line is set from the request either way.
        if (Objects.nonNull(updatePresPriceReqVo.getDrugId())) {
            DrugItemEntity itemEntity = mosDrugItemMapper.selectById(updatePresPriceReqVo.getDrugId());
            drugDetailEntity.setDrugCommonCode(itemEntity.getCommonCode());
            drugDetailEntity.setManufacturer(itemEntity.getManufacturer());
        }
        drugDetailEntity.setUnitPrice(price);
        drugDetailEntity.setDrugId(updatePresPriceReqVo.getDrugId());
        //这里的totalPrice是dateTail表的小计
        drugDetailEntity.setTotalPrice(price.multiply(drugDetailEntity.getAmount()));
        drugDetailEntity.setAmountUnit(updatePresPriceReqVo.getWholePackingUnitName());
        drugDetailEntity.setWholePackingUnit(updatePresPriceReqVo.getWholePackingUnitName());
        // The line is written before the reload below, so the summed total includes the new price.
        detailService.updateById(drugDetailEntity);
        //获取当前处方对应的所有处方详情记录
        List<DrugDetailEntity> drugDetailEntityList = detailService.listByMainId(drugDetailEntity.getMainId());
        //计算出当前主表的总价
        BigDecimal totalCost = drugDetailEntityList.stream()
                .map(DrugDetailEntity::getTotalPrice).reduce(BigDecimal.ZERO, BigDecimal::add);

        // The sum is rounded HALF_UP to 2 decimals: lines of 12.345 and 7.5 sum to 19.845, stored
        // as 19.85 in both store price and price.
        DrugPrescriptionEntity drugPrescriptionEntity = mosDrugPrescriptionService.queryByMainId(drugDetailEntity.getMainId());
        drugPrescriptionEntity.setStorePrice(totalCost.setScale(2, BigDecimal.ROUND_HALF_UP));
        drugPrescriptionEntity.setPrice(totalCost.setScale(2, BigDecimal.ROUND_HALF_UP));
        mosDrugPrescriptionService.update(drugPrescriptionEntity);
        return BaseResponse.success();
    }

    /**
     * Confirms an in-store payment for a main in OFFLINE_CONFIRM. The entered amount must have at
     * most 2 decimals and lie between 0 and the total drug amount. E-commerce orders then clear
     * the paid cart items, queue a repurchase reminder and sync the patient's store. Pickup orders
     * move to TO_TAKE; other orders become courier orders in DEPLOYING and mark their logistics
     * order PAID.
     */
    @Override
    public BaseResponse confirmPay(ConfirmPayDtoReq confirmPayDtoReq) {
        log.info("======>>药房确认支付,信息是:{}", JSONObject.toJSONString(confirmPayDtoReq));
        BigDecimal payAmount;
        try {
            // A null result and a NumberFormatException from parsing give the same error message.
            payAmount = BigDecimalUtil.getPriceByString(confirmPayDtoReq.getPayAmount());
            if (Objects.isNull(payAmount)) {
                throw new BusinessException("实收金额格式错误！");
            }
        } catch (NumberFormatException e) {
            throw new BusinessException("实收金额格式错误！");
        }
        // Counts the characters after the last dot of the getNoZeros string: 12.345 has three and
        // is rejected, 12.5 has one and passes.
        String payAmountString = BigDecimalUtil.getNoZeros(payAmount);
        if (payAmountString.contains(".") && payAmountString.substring(payAmountString.lastIndexOf(".") + 1).length() > 2) {
            throw new BusinessException("实收金额格式只能为小数点后两位！");
        }
        String mainId = confirmPayDtoReq.getMainId();
        DrugMainEntity drugMainEntity = mosDrugMainService.queryById(mainId);
        DrugOrderEntity drugOrderEntity = mosDrugOrderService.queryByMainId(mainId);
        if (drugOrderEntity == null || drugMainEntity == null) {
            throw new BusinessException("确认支付查询订单或医嘱时发生异常！");
        }
        if (!DrugMainStatusEnum.OFFLINE_CONFIRM.getValue().equals(drugMainEntity.getItemStatus())) {
            throw new BusinessException("此状态不支持到店支付！");
        }
        // Bounds are inclusive: with a total drug amount of 50.00, both 0 and 50.00 are accepted
        // and 50.01 is rejected.
        if (payAmount.compareTo(new BigDecimal("0")) < 0 || payAmount.compareTo(drugOrderEntity.getTotalDrugAmount()) > 0) {
            throw new BusinessException("实收金额不能小于0或大于订单金额！");
        }
        // E-commerce branch: the cart snapshot is read from Redis, and the paid drug ids are
        // removed from the cart of the patient's login phone and store.
        if (OrderResourceTypeEnum.E_COMMERCE_STORE_ORDER.getValue().equals(drugOrderEntity.getOrderSource())) {
            //电商支付后处理
            Object value = redisUtil.get("CFLZ:ORDER:COMMERCE_SHOPPING_CART_" + drugMainEntity.getxId() + drugOrderEntity.getxId());
            // The cache key is deleted only when the snapshot parses to a non-empty list; a blank
            // or empty snapshot stays in Redis.
            if (Objects.nonNull(value) && StringUtils.isNotBlank(value.toString())) {
                List<CommerceCreateMainDrugListVO> drugListVOS = JSON.parseArray(value.toString(), CommerceCreateMainDrugListVO.class);
                if (CollectionUtils.isNotEmpty(drugListVOS)) {
                    shoppingCartService.afterPayment(new AfterPaymentVO(drugMainEntity.getPatientLoginPhone(), drugMainEntity.getStoreId(), drugListVOS.parallelStream().map(CommerceCreateMainDrugListVO::getDrugId).collect(Collectors.toList())));
                    //缓存中移除本次订单信息
                    redisUtil.del("CFLZ:ORDER:COMMERCE_SHOPPING_CART_" + drugMainEntity.getxId() + drugOrderEntity.getxId());
                }
            }
            //发起复购通知
            if (Objects.nonNull(drugOrderEntity.getNextBuyTime())) {
                try {
                    // Seconds until the next purchase: two days ahead gives 172800 and queues a
                    // reminder, while a time already passed gives a negative value and none.
                    // Errors here are only logged.
                    long time = (drugOrderEntity.getNextBuyTime().getTime() - (new Date()).getTime()) / 1000;
                    if (time > ZERO) {
                        RabbitMqUtils.commerceNextPayRemind(rabbitTemplate, drugOrderEntity.getxId(), time);
                    }
                } catch (Exception e) {
                    log.error("复购时间有异常,{}", drugOrderEntity.getxId());
                }
            }

            //间接联系药店
            mosDrugOrderService.syncPatientStore(drugMainEntity.getxId());
        }
        // For DRUG_ORDER the order is marked paid and the pay and self amounts become the entered
        // amount; other order types are marked paid and keep their stored amounts.
        if (OrderTypeEnum.DRUG_ORDER.getValue().equals(drugMainEntity.getOrderType())) {
            // The helper changes the order in place and returns the same instance.
            drugOrderEntity = getPayNotifyDrugOrderEntity(drugOrderEntity);
            drugOrderEntity.setPayAmount(BigDecimalUtil.getPriceByString(confirmPayDtoReq.getPayAmount()));
            drugOrderEntity.setSelfAmount(drugOrderEntity.getPayAmount());
        } else {
            drugOrderEntity = getPayNotifyDrugOrderEntity(drugOrderEntity);
        }
        mosDrugOrderService.update(drugOrderEntity);
        // Pickup path: the main becomes TO_TAKE, a delayed message is queued with
        // SEVENTY_TWO_HOURS, the status push runs on the pool, and the method returns before any
        // logistics work.
        if (OrderTypeEnum.DRUG_ORDER.getValue().equals(drugMainEntity.getOrderType())) {
            drugMainEntity.setOrderType(OrderTypeEnum.DRUG_ORDER.getValue());
            drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
            mosDrugMainService.update(drugMainEntity);
            RabbitMqUtils.senderDelayedPrescriptionOrder(rabbitTemplate, drugMainEntity.getxId(), SEVENTY_TWO_HOURS);
            threadPoolTaskExecutor.execute(() -> drugMainManage.sendPresStatusByMainId(drugMainEntity.getxId(), DrugMainStatusEnum.TO_TAKE.getValue()));
            return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
        } else {
            // Any order type other than DRUG_ORDER is switched to COURIER_ORDER with DEPLOYING
            // status before its logistics order is handled.
            drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOYING.getValue());
            drugMainEntity.setOrderType(OrderTypeEnum.COURIER_ORDER.getValue());
            mosDrugMainService.update(drugMainEntity);
        }
        //查询出来物流订单信息
        DrugLogisticsOrderRegEntity mosDrugLogisticsOrderRegEntity = mosDrugLogisticsOrderRegMapper.getByMainId1(drugMainEntity.getxId());
        // The registration row maps the main to its logistics order id. A missing logistics order,
        // or one already PAID, returns success without sending a status push.
        DrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByPrimaryKey(mosDrugLogisticsOrderRegEntity.getLogisticsOrderId());
        log.info("物流订单信息->{}", Objects.toString(mosDrugLogisticsOrderEntity, null));
        if (mosDrugLogisticsOrderEntity == null) return BaseResponse.success();
        if (OrderStatusEnum.PAID.getValue().equals(mosDrugLogisticsOrderEntity.getOrderStatus())) {
            return BaseResponse.success();
        }
        // The logistics order is marked PAID with the current time and the offline medical
        // insurance pay type, and only then is the DEPLOYING status pushed.
        mosDrugLogisticsOrderEntity.setOrderStatus(OrderStatusEnum.PAID.getValue());
        mosDrugLogisticsOrderEntity.setPayTime(new Date());
        mosDrugLogisticsOrderEntity.setPayMethod(PayTypeEnum.NCEFY_OFFLINE_MEDICAL_INS_PAY.getValue());
        mosDrugLogisticsOrderMapper.updateByPrimaryKeySelective(mosDrugLogisticsOrderEntity);
        threadPoolTaskExecutor.execute(() -> drugMainManage.sendPresStatusByMainId(drugMainEntity.getxId(), DrugMainStatusEnum.DEPLOYING.getValue()));
        return BaseResponse.success();
    }

    /**
     * Handles a batch of HIS order-item status changes for one hospital that is fixed in code.
     * Items with code D or C, in either case, count as revoked; the main linked to the item's HIS
     * id and that hospital gets status 0 if it is still ZRYH_UNPAID. Other items are only logged.
     */
    @Override
    public void updateOrdersState(UpdateOrdersStateReqVo updateOrdersStateReqVo) {
        log.info("执行了HIS撤销处方的接口");
        // The hospital is resolved by its fixed name once per batch, and its id scopes both the
        // lookup and the update below.
        OrganizationResDTO organizationResDTO = doctorRetmoteManage.getByHospitalName("南昌大学第二附属医院");
        //有可能一批里面有多个
        updateOrdersStateReqVo.getUpdateOEORIInfoList().stream().forEach(updateOEORIInfo -> {
            // Status starts at 1 and drops to 0 only for the D and C codes, and only status 0
            // leads to database work.
            Integer status = 1;
            //D 是医嘱停止(包含停止或持续用药到期)，C 是前台撤销，二者均按撤销处理
            if ("D".equalsIgnoreCase(updateOEORIInfo.getOeoriStatusCode())||"C".equalsIgnoreCase(updateOEORIInfo.getOeoriStatusCode())){
                status=0;
                log.info("状态为撤销");
            }else {
                log.info("状态为不撤销");
            }
            //如果为 撤销就将对应状态为 撤销
            if (status == 0) {
                // A return inside the lambda skips just this item, and the batch carries on with
                // the next one.
                DrugMainEntity drugMainEntity = mosDrugMainMapper.getByPresDetailHisIdAndHospitalId(updateOEORIInfo.getOeoriOrderItemID(), organizationResDTO.getId().toString());
                if (Objects.isNull(drugMainEntity)) {
                    return;
                }
                if (DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(drugMainEntity.getItemStatus())) {
                    log.info("当前处方撤销,mainId:{},状态:{}", drugMainEntity.getxId(), drugMainEntity.getItemStatus());
                    // The update uses the same HIS item id and hospital id as the lookup, and only
                    // runs when the status is unpaid.
                    mosDrugMainMapper.updateStatusByPresDetailHisIdAndHospitalId(status,updateOEORIInfo.getOeoriOrderItemID(), organizationResDTO.getId().toString());
                }
            }
        });
        log.info("撤销完毕");
    }

    /**
     * Revokes a prescription for the medical cloud by presNo, matched as the HIS recipe number. A
     * missing or paid main throws with code 500; otherwise the item status becomes USELESS and a
     * REVOKE remark is added that names the cancelling doctor and the reason.
     */
    @Override
    @Transactional
    public void revokeMain(RevokeMainVO revokeMainVO) {
        log.info("医药云--撤销处方接口被调用,参数为{}", JSON.toJSONString(revokeMainVO));


        //查询之前是否有推过处方
        DrugMainEntity oldHisDrugMainEntity = mosDrugMainMapper.getByHisRecipeNo(revokeMainVO.getPresNo());
        if (Objects.isNull(oldHisDrugMainEntity)) {
            log.error("当前处方找不到了~");
            throw new BusinessException("500", "当前处方找不到了~");


        } else {
            // Paid is decided numerically: any item status above the ZRYH_UNPAID value is
            // rejected, and that value or a lower one may be revoked.
            if (oldHisDrugMainEntity.getItemStatus() > DrugMainStatusEnum.ZRYH_UNPAID.getValue()) {
                log.error("当前处方已经支付，不能撤销");
                throw new BusinessException("500", "当前处方已经支付，不能撤销");

            }
            //更新 处方
            DrugMainEntity newDrugMainEntity = new DrugMainEntity();
            newDrugMainEntity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            // The main's remark holds the fixed revoke text with the current time in yyyy-MM-dd
            // HH:mm:ss format; the separate remark row below is derived from it.
            newDrugMainEntity.setxRemark("HIS撤销了处方，撤销时间：" + DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
            newDrugMainEntity.setxId(oldHisDrugMainEntity.getxId());
            mosDrugMainMapper.updateByPrimaryKeySelective(newDrugMainEntity);
            //备注更新
            DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
            drugRemarkEntity.setMainId(newDrugMainEntity.getxId());
            //撤销理由
            drugRemarkEntity.setxRemark(newDrugMainEntity.getxRemark().replace("HIS", revokeMainVO.getCancelDoctorName()) + "，撤销理由：" + revokeMainVO.getCancelReason());
            drugRemarkEntity.setRemarkType(RemarkTypeEnum.REVOKE.getValue());
            drugRemarkEntity.setxCreateTime(new Date());
            drugRemarkEntity.setxUpdateTime(new Date());
            drugRemarkEntity.setRemarkContent(drugRemarkEntity.getxRemark());
            drugRemarkEntity.setRemarkUser(revokeMainVO.getCancelDoctorName());
            drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
            mosDrugRemarkMapper.insert(drugRemarkEntity);

            log.info("医药云--撤销处方接口调用成功");


        }
    }

    /**
     * Marks the order PAID with the current time and an empty mchId, and returns the same instance
     * it was given.
     */
    private DrugOrderEntity getPayNotifyDrugOrderEntity(DrugOrderEntity drugOrderEntity) {
        drugOrderEntity.setStatus(OrderStatusEnum.PAID.getValue());
        drugOrderEntity.setPayTime(new Date());
        drugOrderEntity.setMchId("");
        return drugOrderEntity;
    }
}
