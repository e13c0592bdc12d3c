/*
 * Serves prescription (drug order) reads and state changes for patient, doctor, pharmacist and
 * system callers, plus an order dashboard with Excel export. Detail and list calls load rows
 * through MyBatis mappers, then enrich them in place step by step: remarks, drug lines and store,
 * status labels and fees, remote doctor and patient data, and logistics. In a detail call these
 * steps must keep their order, because later steps read fields that earlier ones set. Reading an
 * UNPAID row that is past its expiry also writes USELESS back through validOrder. Delivery and
 * pickup confirmation update the main row and add a remark, then hand status sync, pushes and SMS
 * to a thread pool, while the dashboard runs one mapper query per series index 0 to 3.
 */
package com.tormeria.circulation.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elrivia.basedata.api.vo.DepartmentDetailVo;
import com.doctoruser.api.pojo.vo.OrganBasicInfoRespVO;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.doctoruser.api.pojo.vo.basedata.doctor.DoctorEntityInfoVO;
import com.doctoruser.api.pojo.vo.basedata.organization.QueryOrganDetailVO;
import com.tormeria.circulation.abstracts.DynamicInvokePlatformServer;
import com.tormeria.circulation.common.enums.AuditStatusEnum;
import com.tormeria.circulation.common.enums.DoctorTypeEnum;
import com.tormeria.circulation.common.enums.DrugMainStatusEnum;
import com.tormeria.circulation.common.enums.DrugTypeEnum;
import com.tormeria.circulation.common.enums.DynamicMethodTypeEnum;
import com.tormeria.circulation.common.enums.DynamicServerTypeEnum;
import com.tormeria.circulation.common.enums.GranularityTypeEnum;
import com.tormeria.circulation.common.enums.GyhhStatusEnum;
import com.tormeria.circulation.common.enums.LogisticsStatusEnum;
import com.tormeria.circulation.common.enums.LogisticsTypeEnum;
import com.tormeria.circulation.common.enums.MLDrugMainOptionEnum;
import com.tormeria.circulation.common.enums.OrderStatusEnum;
import com.tormeria.circulation.common.enums.OrderTypeEnum;
import com.tormeria.circulation.common.enums.PayTypeEnum;
import com.tormeria.circulation.common.enums.PrescriptionSourceEnum;
import com.tormeria.circulation.common.enums.PushWeChatMessageActionTypeEnum;
import com.tormeria.circulation.common.enums.RemarkTypeEnum;
import com.tormeria.circulation.common.enums.TJAuditStatusEnum;
import com.tormeria.circulation.common.enums.VerifyStatusEnum;
import com.tormeria.circulation.config.CommonConfig;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.manage.DoctorRetmoteManage;
import com.tormeria.circulation.manage.DrugMainManage;
import com.tormeria.circulation.manage.PatientInfoRemoteManage;
import com.tormeria.circulation.manage.PushManage;
import com.tormeria.circulation.mapper.MosDrugDetailMapper;
import com.tormeria.circulation.mapper.MosDrugExtendMapper;
import com.tormeria.circulation.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.circulation.mapper.MosDrugLogisticsRouteMapper;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugOrderMapper;
import com.tormeria.circulation.mapper.MosDrugPrescriptionMapper;
import com.tormeria.circulation.mapper.MosDrugRemarkMapper;
import com.tormeria.circulation.mapper.MosDrugStoreMapper;
import com.tormeria.circulation.mapper.PharmaceuticalCompanyMapper;
import com.tormeria.circulation.mapper.UserAddressMapper;
import com.tormeria.circulation.pojo.entity.DrugDetailEntity;
import com.tormeria.circulation.pojo.entity.DrugExtendEntity;
import com.tormeria.circulation.pojo.entity.DrugLogisticsOrderEntity;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.circulation.pojo.entity.DrugRemarkEntity;
import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.circulation.pojo.entity.MosDrugLogisticsRouteEntity;
import com.tormeria.circulation.pojo.entity.PharmaceuticalCompanyEntity;
import com.tormeria.circulation.pojo.entity.UserAddressEntity;
import com.tormeria.circulation.pojo.vo.DocGetPatientListReqVo;
import com.tormeria.circulation.pojo.vo.PatientListResDTO;
import com.tormeria.circulation.service.MosDrugPrescriptionService;
import com.tormeria.circulation.service.MosDrugStoreService;
import com.tormeria.circulation.service.gnSpecial.OrderSyncService;
import com.tormeria.circulation.utils.BigDecimalUtil;
import com.tormeria.circulation.utils.DateUtils;
import com.tormeria.circulation.utils.GenSeqUtils;
import com.tormeria.circulation.utils.StringUtil;
import com.tormeria.circulation.utils.database.JdbcTemplateDao;
import com.tormeria.circulation.utils.medicalcloud.AppCodeUtil;
import com.tormeria.circulation.utils.medicalcloud.PageUtil;
import com.tormeria.circulation.utils.medicalcloud.RabbitMqUtils;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.DateTimeUtil;
import com.tormeria.medicalcloud.pojo.dto.netinquiry.OutLineListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.AskFeeData;
import com.tormeria.medicalcloud.pojo.dto.pres.DistributionFeeData;
import com.tormeria.medicalcloud.pojo.dto.pres.DoctorListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.DoctorListResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.DrugDetailData;
import com.tormeria.medicalcloud.pojo.dto.pres.DrugRemarkData;
import com.tormeria.medicalcloud.pojo.dto.pres.OtherFeeData;
import com.tormeria.medicalcloud.pojo.dto.pres.PatientListResVO;
import com.tormeria.medicalcloud.pojo.dto.pres.PatientListResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.QueryPresStatusResultDTO;
import com.tormeria.medicalcloud.pojo.vo.ConfireResVO;
import com.tormeria.medicalcloud.pojo.vo.ConfirmMedicineReqVO;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;
import com.tormeria.medicalcloud.pojo.vo.PatientInfoRespVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataEChartReqVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataEChartResCommonVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataEChartResDTO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataEChartResVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataReqVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataResCommonPercentVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataResCommonVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataResVO;
import com.tormeria.ml.pojo.vo.MLUpdateSynchronizationMainStatusVO;
import com.tormeria.three.push.vo.WeChatPushDoctorRemindVO;
import com.github.pagehelper.PageHelper;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.text.ParseException;
import java.time.DayOfWeek;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("mosDrugPrescriptionService")
public class MosDrugPrescriptionServiceImpl implements MosDrugPrescriptionService {
    private static final Logger log = LoggerFactory.getLogger(MosDrugPrescriptionServiceImpl.class);
    /**
     * Display names shared by the chart and the export. The four order names label the chart
     * series in the same order as the mapper series indexes 0 to 3, and the amount names head the
     * export rows and columns, so changing a value changes both the chart legend and the
     * spreadsheet text.
     */
    public final static String INTER_ORDER = "新增订单";
    public final static String PAYMENT_ORDER = "实际支付订单";
    public final static String REFUND_ORDER = "退款订单";
    public final static String INVALID_ORDER = "失效订单";
    public final static String YYYY_MM_DD = "yyyy-MM-dd";
    public final static String ACTUAL_ORDER = "实际支付订单金额";
    public final static String REFUND_ORDER_AMOUNT = "退款订单金额";
    public final static String INVALID_ORDER_AMOUNT = "失效订单金额";

    /**
     * Runs the follow-up work of confirmDelivery and confirmMedicine (status sync, order sync,
     * SMS) on another thread, so those calls return before that work finishes and any exception it
     * throws never reaches their caller.
     */
    @Autowired
    private ThreadPoolTaskExecutor threadPoolTaskExecutor;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private MosDrugDetailMapper mosDrugDetailMapper;

    @Autowired
    private MosDrugStoreMapper mosDrugStoreMapper;

    @Autowired
    private MosDrugPrescriptionMapper mosDrugPrescriptionMapper;

    @Autowired
    private UserAddressMapper userAddressMapper;

    @Autowired
    private DynamicInvokePlatformServer dynamicInvokePlatformServer;

    @Autowired
    private DrugMainManage drugMainManage;


    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;

    @Autowired
    private PatientInfoRemoteManage patientInfoRemoteManage;

    @Autowired
    private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;

    @Autowired
    private MosDrugStoreService mosDrugStoreService;

    @Autowired
    private MosDrugRemarkMapper mosDrugRemarkMapper;

    /**
     * Used only to send the delayed logistics-order message when delivery is confirmed.
     */
    @Autowired
    private RabbitTemplate rabbitTemplate;

    @Autowired
    private MosDrugLogisticsRouteMapper mosDrugLogisticsRouteMapper;

    @Autowired
    private PharmaceuticalCompanyMapper pharmaceuticalCompanyMapper;

    @Autowired
    private PushManage pushManage;

    @Autowired
    private OrderSyncService orderSyncService;

    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    /**
     * Runs the raw count query on mos_drug_order that decides whether a GNYFY prescription also
     * gets an order sync.
     */
    @Autowired
    private JdbcTemplateDao jdbcTemplateDao;

    @Autowired
    private MosDrugExtendMapper drugExtendMapper;

    public static final int FIVE = 5;

    public static final int NINTY_TWO = 92;

    public static final int THIRTY_ONE = 31;

    public static final String YI_YAO_YUN = "yyy";

    public static final String ONE_STR = "1";

    /**
     * THIRD does double duty: it is the number of days added to failureTime on delivery and
     * pickup, and the fourth column index on the second export sheet, where FOUR is the fifth
     * column.
     */
    public static final int THIRD = 3;


    public static final int ZERO = 0;

    public static final int ONE = 1;

    public static final int FOUR = 4;

    public static final int TWO = 2;

    /**
     * MySQL DATE_FORMAT patterns handed to the chart query. Each bucket key the mapper returns
     * must equal the timeParam strings built in the x-axis loop: days as year-month-day, months as
     * year-month, and weeks as year plus a two-digit week, where %u counts Monday-first weeks and
     * can yield week 00.
     */
    public static final String MYSQL_FORMAT_REG_DAY = "%Y-%m-%d";

    public static final String MYSQL_FORMAT_REG_WEEK = "%Y-%u";

    public static final String MYSQL_FORMAT_REG_MONTH = "%Y-%m";

    private static List<String> unitList = new ArrayList<>();

    /**
     * 72小时（秒）
     */
    public static final int SEVENTY_TWO_HOURS = 259200;

    static {
        unitList.add("袋");
        unitList.add("条");
    }

    /**
     * Returns the row read back by the entity's xId rather than the passed object, so the xId must
     * be known once the insert returns.
     */
    @Override
    public DrugPrescriptionEntity insert(DrugPrescriptionEntity drugPrescriptionEntity) {
        mosDrugPrescriptionMapper.insert(drugPrescriptionEntity);
        return mosDrugPrescriptionMapper.selectByPrimaryKey(drugPrescriptionEntity.getxId());
    }

    @Override
    public DrugPrescriptionEntity queryById(String xId) {
        return mosDrugPrescriptionMapper.queryById(xId);
    }

    @Override
    public BaseResponse<PageResult<PatientListResultDTO>> pagingPatient(PageResult<PatientListResDTO> param) {
        log.info("=======>患者端处方列表参数----->{}", JSON.toJSONString(param));
        // Only the first element of content is used as the query, so content must hold at least
        // one element or get(0) throws. Its organ code is replaced in place by
        // AppCodeUtil.tranCode before the query and the row post-processing use it.
        param.getContent().get(0).setOrganCode(AppCodeUtil.tranCode(param.getContent().get(0).getOrganCode()));
        PageResult<PatientListResultDTO> result = new PageResult<>();
        List<PatientListResultDTO> list = new ArrayList<>();
        //只有存在就诊人才能拿到mainList
        if (CollectionUtils.isNotEmpty(param.getContent().get(0).getPatientIdList())) {
            // PageHelper pages only the next mapper query on this thread, so startPage must stay
            // directly before queryByPatient. With no patient IDs neither runs and an empty page
            // is returned; the result carries page number and size but no total.
            PageHelper.startPage(param.getPageNum(), param.getPageSize());
            list = mosDrugMainMapper.queryByPatient(param.getContent().get(0).getPatientIdList(), param.getContent().get(0).getOrganCode(), param.getContent().get(0).getKeyword(), param.getContent().get(0).getMainType());
        }
        // Post-processes every row in place and drops rows still APPROVING or UNPAID, so a page
        // can hold fewer rows than pageSize.
        extracted(param.getContent().get(0).getOrganCode(), param.getContent().get(0).getMainType(), list, param.getContent().get(0).getVersion());
        result.setOrderBy("x_create_time");
        result.setPageNum(param.getPageNum());
        result.setPageSize(param.getPageSize());
        result.setContent(list);
        return BaseResponse.success(result);
    }

    /**
     * 处方详情
     *
     * @param dto
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<PresDetailResultDTO> presDetail(PresDetailResDTO dto) {
        // The transaction covers the USELESS write that validOrder may make while the view is
        // built. A missing row gives a success response with no data rather than an error.
        String id = dto.getMainId();
        log.info("=======>处方详情 - 医嘱ID - mainId:{}", id);
        PresDetailResultDTO reqDTO = mosDrugMainMapper.queryPresDetail(id);
        if (reqDTO == null) {
            return BaseResponse.success();
        }
        //更改为不显示手机号
        reqDTO.setPresDoctorPhone("");
        reqDTO.setVerifierPhone("");
        //更改为不显示医生
        reqDTO.setPresDoctorName(CommonConfig.MAIN_DOCTOR_HIDE_STRING);
        reqDTO.setPresDoctorCode(CommonConfig.MAIN_DOCTOR_HIDE_STRING);
        // Setting verifierCode to the hide string also makes extracted skip its verifier lookup,
        // whose condition excludes that value. presDoctorId is left as is and is still used there
        // for the doctor lookups.
        reqDTO.setVerifierCode(CommonConfig.MAIN_DOCTOR_HIDE_STRING);
        reqDTO.setVerifier(CommonConfig.MAIN_DOCTOR_HIDE_STRING);
        // A null expressFlag is reported as 1.
        if (reqDTO.getExpressFlag() == null) {
            reqDTO.setExpressFlag(1);
        }

        // 合理用药预警状态
        if (StringUtils.isNotEmpty(reqDTO.getWarningLevelTJ())) {
            // warningLevelTJ must resolve to a TJAuditStatusEnum entry here, since getInfo is
            // called on the lookup result directly.
            reqDTO.setWarningShowTJ(TJAuditStatusEnum.getStatus(reqDTO.getWarningLevelTJ()).getInfo());
            reqDTO.setWarningShowUserNameTJ("合理用药系统审核");
        }
        // The three setters below run in a fixed order. setPresDetailData reads the first remark
        // loaded by setDrugRemarkData to detect a refund on rejection, and its fee step reads the
        // drugstore chosen by setDrugDetaillData; moved earlier, it would lose that flag and fall
        // back to zero store fees.
        reqDTO.setNowTime(System.currentTimeMillis());

        // 处方单备注列表数据
        setDrugRemarkData(reqDTO);
        // 处方单药品单列表数据
        setDrugDetaillData(reqDTO);
        // 处方单列表数据
        setPresDetailData(reqDTO, dto.getType(), dto.getPrescriptionSource());

        // Remote lookups run only when the row has both an order ID and an admission ID. The
        // medical opinion is fetched only for patient-side calls (empty type), and the service
        // code pair only when either part is missing, with each blank result stored as an empty
        // string.
        if (StringUtils.isNotEmpty(reqDTO.getOrderId()) && StringUtils.isNotEmpty(reqDTO.getAdmissionId())) {
            if (StringUtils.isEmpty(dto.getType())) {
                String medicalOpinion = drugMainManage.getMedicalOpinion(reqDTO.getAdmissionId(), reqDTO.getPresOrgan());
                reqDTO.setMedicalOpinion(StringUtils.isEmpty(medicalOpinion) ? "" : medicalOpinion);
            }
            if (StringUtils.isEmpty(reqDTO.getServCode()) || StringUtils.isEmpty(reqDTO.getServCodeName())) {
                FromOutlineVO fromOutlineVO = drugMainManage.getOutLineInfo(reqDTO.getOrderId(), reqDTO.getAdmissionId(), reqDTO.getPresOrgan());
                if (fromOutlineVO != null) {
                    reqDTO.setServCode(StringUtils.isEmpty(fromOutlineVO.getServCode()) ? "" : fromOutlineVO.getServCode());
                    reqDTO.setServCodeName(StringUtils.isEmpty(fromOutlineVO.getServCodeName()) ? "" : fromOutlineVO.getServCodeName());
                }
            }
        }

        // Only SYSTEM callers get the patient's outline list, and an empty list leaves outList
        // untouched.
        if (StringUtils.isNotEmpty(dto.getType()) && DoctorTypeEnum.SYSTEM.getValue().equals(dto.getType()) && StringUtils.isNotEmpty(reqDTO.getPatientId())) {
            List<OutLineListResDTO> outLineList = drugMainManage.getOutLineList(reqDTO.getPatientId(), reqDTO.getPresOrgan());
            if (CollectionUtils.isNotEmpty(outLineList)) {
                reqDTO.setOutList(outLineList);
            }
        }
        // Runs after the masking above, so for this call the verifier branch in extracted is
        // skipped and only the credential number, doctor avatar, organ, logo and department name
        // are filled.
        extracted(reqDTO);

        // expireTime is copied unchanged. The write-off status set next maps the current item
        // status, which may already be USELESS, through replacementWriteOffCode, and stays null
        // when the status is null.
        reqDTO.setExpireTimeFortyEightHours(reqDTO.getExpireTime());
        //设置物流单信息
        setLogisticsOrder(reqDTO, dto);

        //覆写核销状态
        reqDTO.setWriteOffStatus(reqDTO.getItemStatus() != null ? this.replacementWriteOffCode(reqDTO.getItemStatus()) : reqDTO.getItemStatus());
        log.info("=======返回信息" + JSONObject.toJSONString(reqDTO));
        return BaseResponse.success(reqDTO);
    }

    /**
     * Fills patient and doctor fields from remote managers. When the credential number is missing,
     * patientId and presDoctorId are trimmed and parsed as long, so both must be numeric, and the
     * doctor returned must carry an organ ID; the same doctor is fetched again in the next branch.
     */
    private void extracted(PresDetailResultDTO reqDTO) {
        // 处方单的患者证件号赋值
        if (StringUtils.isEmpty(reqDTO.getPatientCredNo())) {
            PatientInfoRespVO patientInfoRespVO = patientInfoRemoteManage.getPatientInfoById(Long.parseLong(reqDTO.getPatientId().trim()),
                    reqDTO.getPresOrgan(), doctorRetmoteManage.getDoctorDetailById(Long.parseLong(reqDTO.getPresDoctorId().trim())).getOrganId().toString());
            reqDTO.setPatientCredNo(patientInfoRespVO != null && StringUtils.isNotEmpty(patientInfoRespVO.getCredNo()) ? patientInfoRespVO.getCredNo() : "");
        }
        // 医生的医院科室ID等信息赋值
        if (StringUtils.isNotBlank(reqDTO.getPresDoctorId())) {
            // The doctor's organ ID also selects the organ whose logo is shown; a missing organ or
            // a blank logo yields an empty logo.
            DoctorEntityInfoVO doctorVo = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(reqDTO.getPresDoctorId()));
            if (doctorVo != null) {
                reqDTO.setPresDoctorAvatar(doctorVo.getHeadPortrait());
                reqDTO.setHospitalDeptId(doctorVo.getHospitalDeptId());
                reqDTO.setOrganId(doctorVo.getOrganId());

                OrganBasicInfoRespVO organBasicInfoRespVO = doctorRetmoteManage.queryOrganization(doctorVo.getOrganId());
                reqDTO.setLogo(organBasicInfoRespVO != null && StringUtils.isNotEmpty(organBasicInfoRespVO.getLogo()) ? organBasicInfoRespVO.getLogo() : "");
            }
        }

        // The verifier is looked up as a doctor only when a real, unmasked code is present and the
        // department name is still empty; that code must then parse as long.
        if (StringUtils.isNotEmpty(reqDTO.getVerifierCode()) && !CommonConfig.MAIN_DOCTOR_HIDE_STRING.equals(reqDTO.getVerifierCode()) && StringUtils.isEmpty(reqDTO.getVerifierDeptName())) {
            DoctorEntityInfoVO verifierVO = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(reqDTO.getVerifierCode()));
            if (verifierVO != null) {
                reqDTO.setVerifierDeptName(verifierVO.getHospitalDeptName());
                QueryOrganDetailVO organDetailVO = doctorRetmoteManage.queryOrganDetail(verifierVO.getOrganId());
                reqDTO.setVerifierOrganName(organDetailVO != null && StringUtils.isNotEmpty(organDetailVO.getOrganName()) ? organDetailVO.getOrganName() : "");
                reqDTO.setVerifierPhone(StringUtils.isEmpty(verifierVO.getContactMobile()) ? "" : verifierVO.getContactMobile());
            }
        }


        // Department text is the first and second standard names joined by a slash. When both
        // stored names are empty and a department code exists, the names come from the remote
        // department; in every other case the else branch joins whatever the two stored names
        // hold.
        if (StringUtils.isEmpty(reqDTO.getStdFirstDeptName()) && StringUtils.isEmpty(reqDTO.getStdSecondDeptName()) && StringUtils.isNotBlank(reqDTO.getPresDeptCode())) {
            DepartmentDetailVo departmentDetailVo = doctorRetmoteManage.queryDeptByDeptCode(reqDTO.getPresDeptCode());
            if (departmentDetailVo != null) {
                reqDTO.setDoctorDeptName(departmentDetailVo.getStdFirstDeptName() + "/" + departmentDetailVo.getStdSecondDeptName());
            }
        } else {
            reqDTO.setDoctorDeptName(reqDTO.getStdFirstDeptName() + "/" + reqDTO.getStdSecondDeptName());
        }
    }

    /**
     * Copies the logistics order for the main ID onto the detail view; without one, every
     * logistics field stays as the detail query left it. It also resolves the store's business
     * time, the carrier display name, a distance flag and the courier contact from the route
     * history.
     */
    private void setLogisticsOrder(PresDetailResultDTO reqDTO, PresDetailResDTO dto) {
        DrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByMainId(dto.getMainId());
        log.info("======查询到的物流信息" + JSONObject.toJSONString(mosDrugLogisticsOrderEntity));
        if (Objects.nonNull(mosDrugLogisticsOrderEntity)) {
            reqDTO.setLogisticsBankTradeNo(mosDrugLogisticsOrderEntity.getBankTradeNo());
            reqDTO.setLogisticsOrderId(mosDrugLogisticsOrderEntity.getId());
            reqDTO.setLogisticsMainNo(mosDrugLogisticsOrderEntity.getMainNo());
            // The logistics pay amount is shown rounded half-up to two decimals (12.345 becomes
            // 12.35), and only for COURIER_ORDER orders that have a recorded amount.
            if (mosDrugLogisticsOrderEntity.getPayAmount() != null && OrderTypeEnum.COURIER_ORDER.getValue().equals(reqDTO.getOrderType())) {
                reqDTO.setLogisticsPayAmount(mosDrugLogisticsOrderEntity.getPayAmount().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }
            reqDTO.setLogisticsPayMethod(mosDrugLogisticsOrderEntity.getPayMethod());
            reqDTO.setLogisticsOrderSeq(mosDrugLogisticsOrderEntity.getOrderSeq());
            reqDTO.setLogisticsRemark(mosDrugLogisticsOrderEntity.getRemark());
            reqDTO.setLogisticsOrderPayMethod(mosDrugLogisticsOrderEntity.getLogisticsPayMethod());
            reqDTO.setLogisticsOrderStatus(mosDrugLogisticsOrderEntity.getOrderStatus());
            reqDTO.setSendType(mosDrugLogisticsOrderEntity.getSendType());
            reqDTO.setDistributor(mosDrugLogisticsOrderEntity.getDistributor());
            reqDTO.setDistributorPhone(mosDrugLogisticsOrderEntity.getDistributorPhone());
            // Any non-blank pay method other than WECHAT_PAY and ALI_PAY is labelled with the
            // NCEFY_OFFLINE_MEDICAL_INS_PAY description.
            if (StringUtils.isNotBlank(mosDrugLogisticsOrderEntity.getPayMethod())) {
                if (PayTypeEnum.WECHAT_PAY.getValue().equals(mosDrugLogisticsOrderEntity.getPayMethod())) {
                    reqDTO.setLogisticsPayMethodDesc(PayTypeEnum.WECHAT_PAY.getDesc());
                } else if (PayTypeEnum.ALI_PAY.getValue().equals(mosDrugLogisticsOrderEntity.getPayMethod())) {
                    reqDTO.setLogisticsPayMethodDesc(PayTypeEnum.ALI_PAY.getDesc());
                } else {
                    reqDTO.setLogisticsPayMethodDesc(PayTypeEnum.NCEFY_OFFLINE_MEDICAL_INS_PAY.getDesc());
                }
            }
            reqDTO.setLogisticsPayTime(DateUtils.formatDate(mosDrugLogisticsOrderEntity.getPayTime(), "yyyy-MM-dd HH:mm:ss"));
            reqDTO.setLogisticsDestAddress(mosDrugLogisticsOrderEntity.getDestAddress());
            reqDTO.setDestName(mosDrugLogisticsOrderEntity.getDestName());
            reqDTO.setDestPhone(mosDrugLogisticsOrderEntity.getDestPhone());
            reqDTO.setLogisticsDestAddress(mosDrugLogisticsOrderEntity.getDestAddress());
            reqDTO.setDistributionType(mosDrugLogisticsOrderEntity.getDistributionType());
            reqDTO.setSrcName(mosDrugLogisticsOrderEntity.getSrcName());
            reqDTO.setSrcPhone(mosDrugLogisticsOrderEntity.getSrcPhone());
            reqDTO.setSrcAddress(mosDrugLogisticsOrderEntity.getSrcAddress());
            reqDTO.setDeliveryStoreId(mosDrugLogisticsOrderEntity.getDeliveryStoreId());
            // The business time comes from the delivery store; when that store is not found,
            // businessTime stays unset.
            DrugStoreEntity drugstoreEntity = mosDrugStoreService.queryById(mosDrugLogisticsOrderEntity.getDeliveryStoreId());
            if (drugstoreEntity != null) {
                reqDTO.setBusinessTime(drugstoreEntity.getBusinessTime());
            }
            // SF_KD keeps its code value while GYHH_KD is replaced by its description; any other
            // carrier name is copied as stored.
            if (LogisticsTypeEnum.SF_KD.getValue().equals(mosDrugLogisticsOrderEntity.getLogisticsName())) {
                reqDTO.setLogisticsName(LogisticsTypeEnum.SF_KD.getValue());
            } else if (LogisticsTypeEnum.GYHH_KD.getValue().equals(mosDrugLogisticsOrderEntity.getLogisticsName())) {
                reqDTO.setLogisticsName(LogisticsTypeEnum.GYHH_KD.getDesc());
            } else {
                reqDTO.setLogisticsName(mosDrugLogisticsOrderEntity.getLogisticsName());
            }
            // isFlag is 1 when the stored delivery distance is below 100000 and 2 otherwise, and
            // stays unset when the distance is null. The value must be parseable by the BigDecimal
            // constructor.
            if (Objects.nonNull(mosDrugLogisticsOrderEntity.getDestDeliveryDistance())) {
                if (new BigDecimal(mosDrugLogisticsOrderEntity.getDestDeliveryDistance()).compareTo(new BigDecimal(100000)) < 0) {
                    reqDTO.setIsFlag(1);
                } else {
                    reqDTO.setIsFlag(2);
                }
            }
            // Route rows are read for this logistics order. Their order as returned by the mapper
            // decides which row counts as the last one below.
            List<MosDrugLogisticsRouteEntity> mosDrugLogisticsRouteEntityList = mosDrugLogisticsRouteMapper.selectListByLogisticsOrderId(mosDrugLogisticsOrderEntity.getId());
            log.info("=======物流说明" + JSONObject.toJSONString(mosDrugLogisticsRouteEntityList));
            if (!CollectionUtils.isEmpty(mosDrugLogisticsRouteEntityList)) {
                // Each matching route (FORTY_FOUR, or the GYHH TO_DELIVERY, SIGN_IN and SENT
                // codes) overwrites the courier name and phone, so the last matching row wins.
                // acceptTotalTime ends up from the last row whatever its code, and opCode must be
                // non-null.
                mosDrugLogisticsRouteEntityList.stream().forEach(mosDrugLogisticsRouteEntity -> {
                    if (mosDrugLogisticsRouteEntity.getOpCode().equals(LogisticsStatusEnum.FORTY_FOUR.getValue())) {
                        reqDTO.setDeliveryName(mosDrugLogisticsRouteEntity.getDeliveryName());
                        reqDTO.setDeliveryPhone(mosDrugLogisticsRouteEntity.getDeliveryPhone());
                    } else if (mosDrugLogisticsRouteEntity.getOpCode().equals(GyhhStatusEnum.TO_DELIVERY.getValue())
                            || mosDrugLogisticsRouteEntity.getOpCode().equals(GyhhStatusEnum.SIGN_IN.getValue())
                            || mosDrugLogisticsRouteEntity.getOpCode().equals(GyhhStatusEnum.SENT.getValue())) {
                        reqDTO.setDeliveryName(mosDrugLogisticsRouteEntity.getDeliveryName());
                        reqDTO.setDeliveryPhone(mosDrugLogisticsRouteEntity.getDeliveryPhone());
                    }
                    reqDTO.setAcceptTotalTime(mosDrugLogisticsRouteEntity.getAcceptTotalTime());
                });
                // 取最后一条路由的备注作为物流信息
                MosDrugLogisticsRouteEntity mosDrugLogisticsRouteEntity = mosDrugLogisticsRouteEntityList.get(mosDrugLogisticsRouteEntityList.size() - 1);
                // The final row's remark becomes the logistics text, whatever that row's op code.
                reqDTO.setLogisticsInfo(mosDrugLogisticsRouteEntity.getRemark());
            }
        }
    }

    /**
     * 设置处方单相应的详情 需要关联其他表
     *
     * @param reqDTO             处方详情
     * @param type               当type 为null 就是患者端
     * @param prescriptionSource 处方来源
     */
    void setPresDetailData(PresDetailResultDTO reqDTO, String type, Integer prescriptionSource) {
        Map<String, String> map = null;
        boolean remarkFlag = false;
        // itemStatus is unboxed, so a null status throws here. 41 is treated as 40 for every
        // comparison in this method, but reqDTO keeps 41 unless the row expires below.
        int itemStatus = reqDTO.getItemStatus();
        if (itemStatus == 41) {
            itemStatus = 40;
        }
        // Verification text follows the numeric order of statuses. Anything above PHARMACIST_BACK
        // counts as verified, equal is NO_VERIFY, APPROVING is VERIFY_ING, and other statuses fall
        // back to auditStatus, or to an empty string when that is null.
        if (itemStatus > DrugMainStatusEnum.PHARMACIST_BACK.getValue()) {
            reqDTO.setVerifyStatus(VerifyStatusEnum.VERIFY.getDesc());
        } else if (itemStatus == DrugMainStatusEnum.PHARMACIST_BACK.getValue()) {
            // Only the first remark is checked, and only for an exact text match.
            // setDrugRemarkData must already have run, otherwise the remark list is null and the
            // flag stays false.
            String remarkContent =CollectionUtils.isEmpty(reqDTO.getDrugRemarkData()) ? null : reqDTO.getDrugRemarkData().get(0).getRemarkContent();
            if (StringUtils.isNotEmpty(remarkContent) && remarkContent.equals("审核不通过退款")){
                remarkFlag = true;
            }
            reqDTO.setVerifyStatus(VerifyStatusEnum.NO_VERIFY.getDesc());
        } else if (itemStatus == DrugMainStatusEnum.APPROVING.getValue()) {
            reqDTO.setVerifyStatus(VerifyStatusEnum.VERIFY_ING.getDesc());
        } else {
            reqDTO.setVerifyStatus(reqDTO.getAuditStatus() == null ? "" : VerifyStatusEnum.getDesc(reqDTO.getAuditStatus()));
        }


        // 设置赋值支付方式
        reqDTO.setPayMethod(StringUtils.isEmpty(reqDTO.getPayMethod()) ? "" : PayTypeEnum.getDesc(reqDTO.getPayMethod()));
        // 设置赋值处方类型
        reqDTO.setPresTypeMsg(DrugTypeEnum.getDesc(reqDTO.getPresType()));
        // 设置赋值: 订单类型
        reqDTO.setOrderTypeMsg(OrderTypeEnum.getDesc(reqDTO.getOrderType()));
        // 设置赋值: 订单状态
        reqDTO.setOrderStatusMsg(OrderStatusEnum.getDesc(reqDTO.getOrderStatus()));
        // A blank recipeDate falls back to the creation time formatted by DateUtils.getDateString.
        if (StringUtils.isEmpty(reqDTO.getRecipeDate())) {
            reqDTO.setRecipeDate(DateUtils.getDateString(reqDTO.getCreateTime()));
        }

        // 处方单订单状态是否可以判断失效
        boolean flag = validOrder(itemStatus, reqDTO.getExpireTime() * 1000L, reqDTO.getMainId());
        // expireTime is in seconds on this path, so it is scaled by 1000 before validOrder
        // compares it with the clock. An overdue UNPAID row is saved as USELESS and shown as such
        // from here on; expireTime must be non-null.
        if (flag) {
            itemStatus = DrugMainStatusEnum.USELESS.getValue();
            reqDTO.setItemStatus(itemStatus);
        }


        // mainStatus starts as the enum description for the adjusted status and may be replaced
        // below by caller-specific wording.
        reqDTO.setMainStatus(DrugMainStatusEnum.getDesc(itemStatus));

        // 设置赋值: 处方单状态文案提示
        String remark = getPatientRemark(itemStatus, remarkFlag, reqDTO.getPresOrgan(), type);
        // The patient remark uses the adjusted status, so an expired row gets the USELESS text and
        // status 41 gets the text for 40.
        reqDTO.setPatientRemark(remark);

        // Caller-specific overrides follow. DOCTOR sees a passed label, PHARMACEUTIST sees
        // reasonable or unreasonable, and PATIENT and SYSTEM see paid or refunded for DEPLOYING
        // and DEPLOY_BACK. ZRYH_UNPAID joins the passed range through an explicit equality test
        // next to the above-PHARMACIST_BACK comparison.
        if (StringUtils.isNotEmpty(type) && DoctorTypeEnum.DOCTOR.getValue().equals(type) && (itemStatus > DrugMainStatusEnum.PHARMACIST_BACK.getValue() || DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(itemStatus))) {
            reqDTO.setMainStatus("已通过");
        }
        if (StringUtils.isNotEmpty(type) && DoctorTypeEnum.PHARMACEUTIST.getValue().equals(type)) {
            if (itemStatus > DrugMainStatusEnum.PHARMACIST_BACK.getValue() || DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(itemStatus)) {
                reqDTO.setMainStatus("合理");
            }
            if (DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(itemStatus)) {
                reqDTO.setMainStatus("不合理");
            }
        }
        if (StringUtils.isNotEmpty(type) && (DoctorTypeEnum.PATIENT.getValue().equals(type) || DoctorTypeEnum.SYSTEM.getValue().equals(type))) {
            if (DrugMainStatusEnum.DEPLOYING.getValue().equals(itemStatus)) {
                reqDTO.setMainStatus("已支付");
            }
            if (DrugMainStatusEnum.DEPLOY_BACK.getValue().equals(itemStatus)) {
                reqDTO.setMainStatus("已退款");
            }
        }

        // Applied last, so for prescriptionSource 1 an APPROVING row always reads as awaiting
        // pharmacist review, whatever the caller type.
        if (prescriptionSource != null && prescriptionSource == 1) {
            if (DrugMainStatusEnum.APPROVING.getValue().equals(itemStatus)) {
                reqDTO.setMainStatus("待药师审核");
            }
        }

        // 设置赋值处方单对应的地址信息
        UserAddressEntity userAddressEntity = userAddressMapper.queryByMainId(reqDTO.getMainId());
        // The full address is areaInfo followed directly by detailAddress. Without an address row
        // all three fields stay unset.
        if (userAddressEntity != null) {
            reqDTO.setAreaInfo(userAddressEntity.getAreaInfo());
            reqDTO.setDetailAddress(userAddressEntity.getDetailAddress());
            reqDTO.setAddress(userAddressEntity.getAreaInfo() + userAddressEntity.getDetailAddress());

        }

        // 设置赋值处方单对应的费用计算
        setFeeData(reqDTO);
    }

    @Override
    public DrugPrescriptionEntity queryByMainId(String mainId) {

        return mosDrugPrescriptionMapper.queryByMainId(mainId);
    }


    @Override
    public DrugPrescriptionEntity update(DrugPrescriptionEntity mosDrugPrescription) {
        // Returns the row re-read by xId after the update rather than the passed object.
        mosDrugPrescriptionMapper.updateByPrimaryKeySelective(mosDrugPrescription);
        return this.queryById(mosDrugPrescription.getxId());
    }


    /**
     * 设置处方单--药品详情数据
     *
     * @param reqDTO
     */
    void setDrugDetaillData(PresDetailResultDTO reqDTO) {
        // Builds the drug lines, the chosen store with its company name, and the summary text for
        // the detail view. The detail query result is iterated directly, so the mapper must return
        // a list, which may be empty.
        DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
        List<DrugDetailData> list = new ArrayList<>();
        drugDetailEntity.setMainId(reqDTO.getMainId());
        List<DrugDetailEntity> drugDetailList = mosDrugDetailMapper.query(drugDetailEntity);


        //根据参数取得对应的药店信息
        //有storeId时直接查询药店，否则通过药品列表查询得到关联的药店
        String storeId = reqDTO.getStoreId();
        // An explicit storeId wins. Otherwise the store is resolved from the first drug line's
        // organCode and storeId, and with no lines the drugstore stays unset. Either way a found
        // store has its storeAddress overwritten with its detailAddress on the returned entity.
        if (StringUtils.isNotBlank(storeId)) {
            DrugStoreEntity drugstoreEntity = mosDrugStoreMapper.queryById(storeId);
            if (Objects.nonNull(drugstoreEntity)) {
                drugstoreEntity.setStoreAddress(drugstoreEntity.getDetailAddress());
            }
            reqDTO.setDrugstore(drugstoreEntity);
        } else {
            if (CollectionUtils.isNotEmpty(drugDetailList)) {
                DrugStoreEntity drugstoreEntity = mosDrugStoreMapper.queryStoreByCode(drugDetailList.get(0).getOrganCode(), drugDetailList.get(0).getStoreId());
                if (Objects.nonNull(drugstoreEntity)) {
                    drugstoreEntity.setStoreAddress(drugstoreEntity.getDetailAddress());
                }
                reqDTO.setDrugstore(drugstoreEntity);
            }
        }


        // The company name is filled only when both the store and its pharmaceutical company
        // exist.
        if (Objects.nonNull(reqDTO.getDrugstore())) {
            PharmaceuticalCompanyEntity pharmaceuticalCompanyEntity = pharmaceuticalCompanyMapper.selectPharmacistById(reqDTO.getDrugstore().getPharmaceuticalCompanyId());
            if (Objects.nonNull(pharmaceuticalCompanyEntity)) {
                reqDTO.getDrugstore().setPharmaceuticalCompanyName(pharmaceuticalCompanyEntity.getPharmaceuticalCompanyName());
            }
        }

        // drugKind counts detail rows, not distinct drug names.
        reqDTO.setDrugKind(drugDetailList.size());
        for (DrugDetailEntity entity : drugDetailList) {
            DrugDetailData drugDetailData = new DrugDetailData();
            drugDetailData.setPresDetailId(entity.getxId());
            drugDetailData.setDrugName(entity.getDrugName());
            drugDetailData.setDrugSpec(entity.getDrugSpec());
            drugDetailData.setDuration(entity.getDuration());
            drugDetailData.setManufacturer(entity.getManufacturer());
            //拼接单次
            if (entity.getSingleDose() != null && StringUtils.isNotEmpty(entity.getMeasureUnit()) && StringUtils.isNotEmpty(entity.getUsageDesc()) && entity.getDuration() != null) {
                // The dosage text is built only when dose, measure unit, usage and duration are
                // all present; frequencyDesc is appended as it stands. StringUtil.getNoZeros is
                // applied to the dose text here and to the amount before display.
                drugDetailData.setDosage("每次" + StringUtil.getNoZeros(entity.getSingleDose().toString()) + entity.getMeasureUnit() + "," + entity.getUsageDesc() + "," + entity.getFrequencyDesc());
            }
            if (entity.getAmount() != null) {
                drugDetailData.setAmount(new BigDecimal(StringUtil.getNoZeros(entity.getAmount().toString())));
            }
            drugDetailData.setMeasureUnit(entity.getMeasureUnit());
            drugDetailData.setSingleDose(entity.getSingleDose());
            drugDetailData.setFrequencyId(entity.getFrequencyId());
            drugDetailData.setReasonId(entity.getReasonId());
            drugDetailData.setUsageId(entity.getUsageId());
            // Unit and total price are rendered half-up to two decimals, so 3.5 becomes 3.50; both
            // prices must be non-null.
            drugDetailData.setUnitPrice(entity.getUnitPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            drugDetailData.setTotalPrice(entity.getTotalPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            drugDetailData.setReasonDesc(entity.getReasonDesc());
            drugDetailData.setDocRemark(entity.getDocRemark());
            drugDetailData.setVerifyRemark(entity.getVerifyRemark());

            // A blank amountUnit falls back to the whole-packing unit.
            if (StringUtils.isBlank(entity.getAmountUnit())){
                drugDetailData.setAmountUnit(entity.getWholePackingUnit());
            }else {
                drugDetailData.setAmountUnit(entity.getAmountUnit());
            }

            // For CM prescriptions the computed dosage is discarded and the amount unit is forced
            // to g, overriding the fallback above. Only the HYT organ gets usage and frequency
            // back as the dosage.
            if (DrugTypeEnum.CM.getValue().equals(reqDTO.getPresType())) {
                // 饮片：药品数量按克显示，HYT 的用法用量显示为 药品用法 + 频次
                drugDetailData.setDosage("");
                drugDetailData.setAmountUnit("g");
                if ("HYT".equals(reqDTO.getPresOrgan())) {
                    drugDetailData.setDosage(entity.getUsageDesc() + "," + entity.getFrequencyDesc());
                }
            }

            list.add(drugDetailData);
        }
        // The summary names the first drug: one line gives 含A共1种药品 and three lines give
        // 含A...等共3种药品. With no lines drugKindSpec stays unset.
        if (list.size() == 1) {
            reqDTO.setDrugKindSpec("含" + list.get(0).getDrugName() + "共" + list.size() + "种药品");
        } else if (!list.isEmpty()) {
            reqDTO.setDrugKindSpec("含" + list.get(0).getDrugName() + "...等共" + list.size() + "种药品");
        }
        reqDTO.setDrugDetailData(list);
    }

    /**
     * 设置处方单-备注数据
     *
     * @param reqDTO
     */
    void setDrugRemarkData(PresDetailResultDTO reqDTO) {
        // Maps every remark of the prescription into view rows in mapper order. That order matters
        // because setPresDetailData looks only at the first entry.
        List<DrugRemarkData> list = new ArrayList<>();
        DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
        drugRemarkEntity.setMainId(reqDTO.getMainId());
        List<DrugRemarkEntity> drugRemarkEntityList = mosDrugRemarkMapper.query(drugRemarkEntity);
        for (DrugRemarkEntity entity : drugRemarkEntityList) {
            DrugRemarkData data = new DrugRemarkData();
            data.setRemarkUser(entity.getRemarkUser());
            data.setRemarkContent(entity.getRemarkContent());
            data.setRemarkType(entity.getRemarkType());
            data.setRemarkTypeMsg(RemarkTypeEnum.getDesc(entity.getRemarkType()));
            // remarkTime is epoch seconds from integer division, so a creation time of 1500 ms
            // becomes 1; xCreateTime must be non-null.
            data.setRemarkTime(entity.getxCreateTime().getTime() / 1000);
            // refundReason takes the content of the last REFUND remark, as each match overwrites
            // the one before.
            if (RemarkTypeEnum.REFUND.getValue().equals(entity.getRemarkType())) {
                reqDTO.setRefundReason(entity.getRemarkContent());
            }

            list.add(data);
        }

        reqDTO.setDrugRemarkData(list);
    }


    /**
     * 患者端处方列表
     *
     * @param resVO
     * @return
     */
    @Override
    public BaseResponse<PageResult<PatientListResultDTO>> pagingPatientList(PatientListResVO resVO) {
        // Same flow as pagingPatient but with a flat request object. The organ code is translated
        // in place on it and no version is passed, so the WCTM merge in extracted never applies
        // here.
        log.info("=======>患者端处方列表参数----->{}", JSON.toJSONString(resVO));
        resVO.setOrganCode(AppCodeUtil.tranCode(resVO.getOrganCode()));
        PageResult<PatientListResultDTO> result = new PageResult<>();

        result.setOrderBy("x_create_time");
        result.setPageNum(resVO.getPageNum());
        result.setPageSize(resVO.getPageSize());
        List<PatientListResultDTO> list = new ArrayList<>();
        //只有存在就诊人才能拿到mainList
        if (CollectionUtils.isNotEmpty(resVO.getPatientIdList())) {
            PageHelper.startPage(resVO.getPageNum(), resVO.getPageSize());
            list = mosDrugMainMapper.queryByPatientList(resVO);
        }
        extracted(resVO.getOrganCode(), resVO.getMainType(), list, null);
        result.setContent(list);
        return BaseResponse.success(result);
    }

    /**
     * Post-processes patient list rows in place and removes some through the iterator. Per row it
     * expires an overdue UNPAID row (also saving it), optionally merges WM and CTM into WCTM, sets
     * labels and the patient remark, attaches the store for DRUG_ORDER rows, builds the drug
     * summary, then drops rows still APPROVING or UNPAID. expireTime is a Date here, passed in
     * milliseconds, and must be non-null.
     */
    private void extracted(String organCode, Integer mainType, List<PatientListResultDTO> list, String version) {
        Iterator<PatientListResultDTO> iterator = list.iterator();
        while (iterator.hasNext()) {
            int drugCount = 0;
            String drugName = "";
            PatientListResultDTO dto = iterator.next();
            boolean remarkFlag = false;
            boolean flag = validOrder(dto.getItemStatus(), dto.getExpireTime().getTime(), dto.getMainId());

            if (flag) {
                dto.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            }

            // Only version 0508 merges WM and CTM into WCTM. The merge runs before presTypeMsg is
            // derived, so the label follows the merged type.
            if ((DrugTypeEnum.WM.getValue().equals(dto.getPresType()) || DrugTypeEnum.CTM.getValue().equals(dto.getPresType())) && StringUtils.isNotEmpty(version) && "0508".equals(version)) {
                dto.setPresType(DrugTypeEnum.WCTM.getValue());

            }

            dto.setMainStatus(DrugMainStatusEnum.getDesc(dto.getItemStatus()));
            dto.setOrderTypeMsg(OrderTypeEnum.getDesc(dto.getOrderType()));
            dto.setPayStatusMsg(OrderStatusEnum.getDesc(dto.getPayStatus()));

            // Only PHARMACIST_BACK rows trigger an extra remark query, and as in the detail path
            // only the first remark's exact text sets the flag.
            if (DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(dto.getItemStatus())){
                DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
                drugRemarkEntity.setMainId(dto.getMainId());
                List<DrugRemarkEntity> drugRemarkEntityList = mosDrugRemarkMapper.query(drugRemarkEntity);
                String remarkContent =CollectionUtils.isEmpty(drugRemarkEntityList) ? null : drugRemarkEntityList.get(0).getRemarkContent();
                if (StringUtils.isNotEmpty(remarkContent) && remarkContent.equals("审核不通过退款")){
                    remarkFlag = true;
                }
            }

            String remark = getPatientRemark(dto.getItemStatus(), remarkFlag,organCode, null);
            dto.setPatientRemark(remark);
            // Each DRUG_ORDER row costs one detail query to find its store from the first line;
            // rows without lines get no store.
            if (OrderTypeEnum.DRUG_ORDER.getValue().equals(dto.getOrderType())) {
                DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
                drugDetailEntity.setMainId(dto.getMainId());
                List<DrugDetailEntity> detailList = mosDrugDetailMapper.query(drugDetailEntity);
                if (detailList.size() > 0) {
                    DrugStoreEntity drugstoreEntity = mosDrugStoreMapper.queryStoreByCode(detailList.get(0).getOrganCode(), detailList.get(0).getStoreId());
                    dto.setDrugstore(drugstoreEntity);
                }
            }
            // A stored species count of 0 triggers a detail query for the count and the first drug
            // name, while a non-zero count uses the stored values. With no detail lines the count
            // stays 0 and falls into the plural wording.
            if (dto.getDrugSpeciesNum() == 0) {
                DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
                drugDetailEntity.setMainId(dto.getMainId());
                List<DrugDetailEntity> drugDetailList = mosDrugDetailMapper.query(drugDetailEntity);
                if (CollectionUtils.isNotEmpty(drugDetailList)) {
                    drugCount = drugDetailList.size();
                    drugName = drugDetailList.get(0).getDrugName();
                }
            } else {
                drugCount = dto.getDrugSpeciesNum();
                drugName = dto.getDrugName();
            }
            if (drugCount == 1) {
                dto.setDrugDesc("含" + drugName + "共" + drugCount + "种药品");
            } else {
                dto.setDrugDesc("含" + drugName + "...等共" + drugCount + "种药品");
            }

            dto.setPresTypeMsg(DrugTypeEnum.getDesc(dto.getPresType()));

            // These run after the earlier mainStatus assignment and replace it for DEPLOYING and
            // DEPLOY_BACK.
            if (DrugMainStatusEnum.DEPLOYING.getValue().equals(dto.getItemStatus())) {
                dto.setMainStatus(DrugMainStatusEnum.DEPLOYING.getDesc());
            }
            if (DrugMainStatusEnum.DEPLOY_BACK.getValue().equals(dto.getItemStatus())) {
                dto.setMainStatus("已退款");
            }

            // Rows still APPROVING or UNPAID after the expiry check are dropped from the page,
            // while an expired UNPAID row has become USELESS and stays. The remaining steps below
            // still run on a dropped object, which no longer appears in the result.
            if (dto.getItemStatus().equals(DrugMainStatusEnum.APPROVING.getValue())) {
                iterator.remove();
            }

            if (dto.getItemStatus().equals(DrugMainStatusEnum.UNPAID.getValue())) {
                iterator.remove();
            }

            // createTime arrives with milliseconds and is rewritten to second precision. A string
            // that does not match the pattern is logged and left as is.
            try {
                dto.setCreateTime(DateUtils.formatDate(DateUtils.parseDate(dto.getCreateTime(), "yyyy-MM-dd HH:mm:ss.SSS"), "yyyy-MM-dd HH:mm:ss"));
            } catch (ParseException e) {
                log.info("出现异常",e);
            }

            // When an organ code was given and the row has no mainType, the row gets 0 if the
            // request asked for 0, and 1 otherwise, including a null request mainType.
            if (Objects.nonNull(organCode)) {
                dto.setMainType(!Objects.isNull(dto.getMainType()) ? dto.getMainType() : Integer.valueOf(0).equals(mainType) ? 0 : 1);
            }

        }
    }


    /**
     * 医生处方列表
     *
     * @param param
     * @return
     */
    @Override
    public BaseResponse<PageResult<DoctorListResultDTO>> pagingDoctor(PageResult<DoctorListResDTO> param) {
        // Doctor list: pages the mapper query, normalises each row in place, then runs a separate
        // countDoctor for the total and page count. Only content's first element is read for
        // organCode, and it is translated only when appCode is empty.
        log.info("=======>医生端处方列表参数----->{}", JSON.toJSONString(param));
        if (StringUtils.isEmpty(param.getContent().get(0).getAppCode())) {
            param.getContent().get(0).setOrganCode(AppCodeUtil.tranCode(param.getContent().get(0).getOrganCode()));
        }
        PageResult<DoctorListResultDTO> result = new PageResult<>();
        // startPage binds to pageQueryDoctor, the next query. countDoctor runs without paging and
        // supplies the total.
        PageHelper.startPage(param.getPageNum(), param.getPageSize());
        List<DoctorListResultDTO> list = mosDrugMainMapper.pageQueryDoctor(param);

        log.info("医生端处方列表查询数据库结果list:{}", JSON.toJSONString(list));
        list.stream().forEach(dto -> {
            // Unlike the detail path, 41 is rewritten to 40 on the row itself, so the caller sees
            // 40. Every row's presType is then forced to WCTM before its label is derived.
            if (dto.getItemStatus() == 41) {
                dto.setItemStatus(40);
            }
            dto.setPresType(DrugTypeEnum.WCTM.getValue());
            int drugCount = 0;
            String drugName = "";
            // Expiry here uses failureTime in milliseconds and the row's xId as the main ID;
            // failureTime must be non-null.
            boolean flag = validOrder(dto.getItemStatus(), dto.getFailureTime().getTime(), dto.getxId());
            if (flag) {
                dto.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            }
            if (dto.getDrugSpeciesNum() == 0) {
                DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
                drugDetailEntity.setMainId(dto.getxId());
                List<DrugDetailEntity> drugDetailList = mosDrugDetailMapper.query(drugDetailEntity);
                if (CollectionUtils.isNotEmpty(drugDetailList)) {
                    drugCount = drugDetailList.size();
                    drugName = drugDetailList.get(0).getDrugName();
                }
            } else {
                drugCount = dto.getDrugSpeciesNum();
                drugName = dto.getDrugName();
            }
            if (drugCount == 1) {
                dto.setDrugDesc("含" + drugName + "共" + drugCount + "种药品");
            } else {
                dto.setDrugDesc("含" + drugName + "...等共" + drugCount + "种药品");
            }
            dto.setPresTypeMsg(DrugTypeEnum.getDesc(dto.getPresType()));
            dto.setMainStatus(DrugMainStatusEnum.getDesc(dto.getItemStatus()));

            // Statuses above 60 and the values 55 and 20 are shown as passed, replacing the enum
            // description.
            if (dto.getItemStatus() > 60 || dto.getItemStatus() == 55 || dto.getItemStatus() == 20) {
                dto.setMainStatus("已通过");
            }
        });
        // total and totalPages come from this count, run with the same param object, including the
        // organ code translated above.
        int count = mosDrugMainMapper.countDoctor(param);
        int totalPage = PageUtil.getTotalPage(count, param.getPageSize());
        result.setPageNum(param.getPageNum());
        result.setPageSize(param.getPageSize());
        result.setTotalPages(totalPage);
        result.setTotal(count);
        result.setContent(list);


        log.info("医生端处方列表result:{}", JSON.toJSONString(result));
        return BaseResponse.success(result);
    }

    /**
     * 查询处方单状态
     *
     * @param mainId
     * @return
     */
    @Override
    public BaseResponse<QueryPresStatusResultDTO> queryPresStatus(String mainId) {
        // Returns only the status code and its description. A blank ID or a missing row gives an
        // error response, and unlike the list and detail paths no expiry check runs here.
        if (StringUtil.isEmpty(mainId)) {
            return BaseResponse.error("参数缺失");
        }
        log.info("=======>查询处方医嘱状态 - 医嘱ID - mainId:{}", mainId);
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
        if (drugMainEntity == null) {
            return BaseResponse.error("医嘱信息不存在");
        }
        QueryPresStatusResultDTO resultDTO = new QueryPresStatusResultDTO();
        resultDTO.setItemStatus(drugMainEntity.getItemStatus());
        resultDTO.setMainStatus(DrugMainStatusEnum.getDesc(drugMainEntity.getItemStatus()));
        return BaseResponse.success(resultDTO);
    }

    /**
     * Records shipment for one prescription. It updates the logistics order with carrier or
     * distributor details, creates or updates the extend row, adds a shipment remark, moves the
     * main row to SENT with a three-day failure time and schedules a delayed message. It then
     * triggers a platform push and an async status sync.
     */
    @Override
    public BaseResponse<Object> confirmDelivery(ConfireResVO vo) {
        log.info("=======>确认发货传参----->{}", JSON.toJSONString(vo));
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
        if (drugMainEntity == null) {
            return BaseResponse.error("未查询到医嘱记录");
        }
        // A missing or zero send type is answered with a success response carrying a prompt, and
        // nothing is written.
        if (vo.getSendType() == null || vo.getSendType() == ZERO) {
            return BaseResponse.success("请选择发货方式");
        }

        // A logistics order must already exist for this main ID, since it is dereferenced
        // directly.
        DrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByMainId(drugMainEntity.getxId());
        mosDrugLogisticsOrderEntity.setSendType(vo.getSendType());
        // Send type 1 records carrier name and waybill number; any other non-zero type records a
        // distributor and phone instead, and the fields of the other mode keep their old values.
        if (vo.getSendType() == ONE) {
            mosDrugLogisticsOrderEntity.setLogisticsName(vo.getLogisticsName());
            mosDrugLogisticsOrderEntity.setMainNo(vo.getMainNo());
        } else {
            mosDrugLogisticsOrderEntity.setDistributor(vo.getDistributor());
            mosDrugLogisticsOrderEntity.setDistributorPhone(vo.getDistributorPhone());
        }
        mosDrugLogisticsOrderEntity.setRemark(vo.getSendRemark());
        mosDrugLogisticsOrderMapper.updateByPrimaryKey(mosDrugLogisticsOrderEntity);

        List<String> mainList = new ArrayList<>();
        mainList.add(vo.getMainId());
        // A one-element list, so the lambda runs once for the requested main ID; drugMainEntity is
        // captured and changed inside it.
        mainList.stream().forEach(mainId -> {
            DrugExtendEntity drugExtendEntity = drugExtendMapper.getByMainId(mainId);

            // A new extend row gets deploy, create and update times of now, the PASS_STATUS audit
            // status and a generated ID, while an existing row only gets its update time
            // refreshed. Both get sender, send time and send remark.
            if (drugExtendEntity == null) {
                drugExtendEntity = new DrugExtendEntity();
                drugExtendEntity.setDeployTime(DateUtils.getThisDateTime(new Date()));
                drugExtendEntity.setMainId(drugMainEntity.getxId());
                drugExtendEntity.setxId(GenSeqUtils.getUniqueNo());
                drugExtendEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                drugExtendEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                drugExtendEntity.setAuditStatus(AuditStatusEnum.PASS_STATUS.getValue());
                drugExtendEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));

                drugExtendEntity.setSender(vo.getSender());
                drugExtendEntity.setSendTime(new Date());
                drugExtendEntity.setSendRemark(vo.getSendRemark());
                drugExtendMapper.insert(drugExtendEntity);

            } else {
                drugExtendEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                drugExtendEntity.setSender(vo.getSender());
                drugExtendEntity.setSendTime(new Date());
                drugExtendEntity.setSendRemark(vo.getSendRemark());
                drugExtendMapper.updateByPrimaryKey(drugExtendEntity);
            }
            //前端备注插入
            DrugRemarkEntity remarkEntity = new DrugRemarkEntity();
            // A CONFIRMSHIPMENT remark is added on each call, so repeated confirmations add
            // repeated remarks.
            remarkEntity.setRemarkType(RemarkTypeEnum.CONFIRMSHIPMENT.getValue());
            remarkEntity.setMainId(mainId);
            remarkEntity.setRemarkUser(vo.getSender());
            remarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            remarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            remarkEntity.setxId(GenSeqUtils.getUniqueNo());
            remarkEntity.setRemarkContent(vo.getSendRemark());
            mosDrugRemarkMapper.insert(remarkEntity);


            //确认发货
            drugMainEntity.setItemStatus(DrugMainStatusEnum.SENT.getValue());
            drugMainEntity.setxUpdateTime(new Date());
            // 发送物流订单的72小时延时消息
            drugMainEntity.setFailureTime(DateTimeUtil.addDay(new Date(), THIRD));
            // failureTime moves three days ahead and the delayed message for the order sequence
            // uses SEVENTY_TWO_HOURS seconds, the same span. The message is sent before the main
            // row is saved.
            RabbitMqUtils.senderDelayedLogisticsOrder(rabbitTemplate, mosDrugLogisticsOrderEntity.getOrderSeq(), MosDrugPrescriptionServiceImpl.SEVENTY_TWO_HOURS);

            mosDrugMainMapper.updateByPrimaryKeySelective(drugMainEntity);
        });


        // The platform push is skipped for E_COMMERCE and PATIENT_COMMERCE sources; otherwise
        // organId must parse as an integer.
        if (!PrescriptionSourceEnum.E_COMMERCE.getValue().equals(drugMainEntity.getPrescriptionSource()) && !PrescriptionSourceEnum.PATIENT_COMMERCE.getValue().equals(drugMainEntity.getPrescriptionSource())) {
            dynamicInvokePlatformServer.adapterConfig(DynamicServerTypeEnum.DOCKING_WE_CHAT_PUSH, Integer.valueOf(drugMainEntity.getOrganId()), new WeChatPushDoctorRemindVO(drugMainEntity.getxId(), PushWeChatMessageActionTypeEnum.MAIN_LOGISTICS_ORDER_SEND_SUCCESS.name()));
        }


        // Runs after the method has returned. For GNYFY prescriptions the order sync fires only
        // when mos_drug_order holds at least one row with order_source 3 for this main ID; the
        // SENT status is then sent for every prescription.
        threadPoolTaskExecutor.execute(() -> {
            // GNYFY机构且存在对应订单时同步处方状态
            if ("GNYFY".equals(drugMainEntity.getPresOrgan())) {
                StringBuilder sb = new StringBuilder();
                sb.append("select count(1) from mos_drug_order");
                sb.append(" where main_id = ? and order_source = '3'");
                int count = jdbcTemplateDao.count(sb.toString(), new Object[]{drugMainEntity.getxId()});
                if (count > 0) {
                    orderSyncService.gnSendPresStatus(vo.getMainId());
                }
            }
            drugMainManage.sendPresStatusByMainId(drugMainEntity.getxId(), DrugMainStatusEnum.SENT.getValue());
        });


        return BaseResponse.success("发货信息填写成功");
    }


    /**
     * Completes a pickup. The row must exist, be TO_TAKE and carry the submitted fetch code; it
     * then becomes FINISH with a three-day failure time and a TAKE_MEDICAL remark in the patient's
     * name. Each failed check returns an error response before any write.
     */
    @Override
    public BaseResponse<Object> confirmMedicine(ConfirmMedicineReqVO vo) {
        log.info("=======>确认取药 - 医嘱ID - mainId:{}", vo.getMainId());
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
        if (drugMainEntity == null) {
            return BaseResponse.error("未查询到医嘱记录");
        }
        // The status is checked before the code, so a wrong code on a row that is not TO_TAKE
        // reports the status error.
        if (!DrugMainStatusEnum.TO_TAKE.getValue().equals(drugMainEntity.getItemStatus())) {
            return BaseResponse.error("当前订单状态不支持取药");
        }
        if (StringUtils.isEmpty(vo.getFetchMedicalCode())) {
            return BaseResponse.error("请填写取药码");
        }
        // Exact, case-sensitive comparison with the stored code; a null stored code never matches.
        if (!vo.getFetchMedicalCode().equals(drugMainEntity.getFetchMedicalCode())) {
            return BaseResponse.error("取货码错误，患者认证失败");
        }
        drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
        drugMainEntity.setFailureTime(DateTimeUtil.addDay(new Date(), THIRD));
        DrugRemarkEntity remarkEntity = new DrugRemarkEntity();
        remarkEntity.setRemarkType(RemarkTypeEnum.TAKE_MEDICAL.getValue());
        remarkEntity.setMainId(vo.getMainId());
        remarkEntity.setRemarkUser(drugMainEntity.getPatientName());
        remarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        remarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        remarkEntity.setxId(GenSeqUtils.getUniqueNo());
        mosDrugRemarkMapper.insert(remarkEntity);
        mosDrugMainMapper.updateByPrimaryKeySelective(drugMainEntity);


        // Sources other than the two commerce ones notify the store platform of ML_MAIN_SUCCESS
        // through DRUG_STORE_UPDATE_MAIN_STATUS; organId must parse as an integer.
        if (!PrescriptionSourceEnum.PATIENT_COMMERCE.getValue().equals(drugMainEntity.getPrescriptionSource()) && !PrescriptionSourceEnum.E_COMMERCE.getValue().equals(drugMainEntity.getPrescriptionSource())) {
            MLUpdateSynchronizationMainStatusVO mlUpdateSynchronizationMainStatusVO = new MLUpdateSynchronizationMainStatusVO();
            mlUpdateSynchronizationMainStatusVO.setStatus(MLDrugMainOptionEnum.ML_MAIN_SUCCESS.getValue().toString());
            mlUpdateSynchronizationMainStatusVO.setMainId(drugMainEntity.getxId());
            dynamicInvokePlatformServer.adapterConfig(DynamicMethodTypeEnum.DRUG_STORE_UPDATE_MAIN_STATUS.name(), Integer.valueOf(drugMainEntity.getOrganId()), mlUpdateSynchronizationMainStatusVO);

        }


        // Async follow-up: the GNYFY order sync under the same count rule as delivery, then an SMS
        // to the patient, then the FINISH status sync.
        threadPoolTaskExecutor.execute(() -> {
            // GNYFY机构且存在对应订单时同步处方状态
            if ("GNYFY".equals(drugMainEntity.getPresOrgan())) {
                StringBuilder sb = new StringBuilder();
                sb.append("select count(1) from mos_drug_order");
                sb.append(" where main_id = ? and order_source = '3'");
                int count = jdbcTemplateDao.count(sb.toString(), new Object[]{drugMainEntity.getxId()});
                if (count > 0) {
                    orderSyncService.gnSendPresStatus(vo.getMainId());
                }
            }

            try {
                // The SMS sign code is read from the organ's sms client configuration at the JSON
                // path signCode.patientCode. The template code is fixed and the only template
                // parameter is the doctor's name.
                UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
                String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("doctorName", drugMainEntity.getPresDoctorName());
                pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(), signCode,
                        "yyy-hzdyyqy",
                        drugMainEntity.getPatientPhone(),
                        hashMap
                );
            } catch (Exception e) {
                // Any failure is logged and rethrown on the pool thread, where the caller, already
                // holding its success response, never sees it.
                log.error(e.getMessage(),e);
                throw new BusinessException(e.getMessage());
            } finally {
                // Runs whether the SMS succeeded or failed, and before a rethrown exception leaves
                // the task.
                drugMainManage.sendPresStatusByMainId(drugMainEntity.getxId(), DrugMainStatusEnum.FINISH.getValue());
            }
        });


        return BaseResponse.success("取货码正确，患者认证成功");
    }

    /**
     * Summary board: four mapper calls with series index 0 (new), 1 (paid), 2 (refunded) and 3
     * (invalid) over the same filters, each fee formatted, then the count and fee shares of the
     * new total. The mapper must return a row for each index, as each result is used directly.
     */
    @Override
    public BaseResponse<PrescriptionDataResVO> getDataBoard(PrescriptionDataReqVO prescriptionDataReqVO) {
        String appCode = prescriptionDataReqVO.getAppCode();
        String organId = prescriptionDataReqVO.getOrganId();
        String startTime = prescriptionDataReqVO.getStartTime();
        String endTime = prescriptionDataReqVO.getEndTime();

        // 时间处理
        if (StringUtil.isNotEmpty(startTime)) {
            // Dates are widened to whole days by appending start-of-day and end-of-day times, so
            // both endpoints are included; an empty value passes through unchanged.
            startTime = startTime + " 00:00:00";
        }
        if (StringUtil.isNotEmpty(endTime)) {
            endTime = endTime + " 23:59:59";
        }

        PrescriptionDataResVO prescriptionDataResVO = new PrescriptionDataResVO();
        // NumberFormat.getInstance uses the default locale, so output can include grouping
        // separators; with at most two decimals, 1234.567 becomes 1,234.57 in an English locale.
        NumberFormat numberFormat = NumberFormat.getInstance();
        // 设置精确到小数点后2位
        numberFormat.setMaximumFractionDigits(2);

        PrescriptionDataResCommonVO newData = mosDrugMainMapper.getDataBoard(0, appCode, organId, startTime, endTime);
        newData.setFee(numberFormat.format(newData.getFeeFloat()));
        PrescriptionDataResCommonVO payData = mosDrugMainMapper.getDataBoard(1, appCode, organId, startTime, endTime);
        payData.setFee(numberFormat.format(payData.getFeeFloat()));
        PrescriptionDataResCommonVO refundData = mosDrugMainMapper.getDataBoard(2, appCode, organId, startTime, endTime);
        refundData.setFee(numberFormat.format(refundData.getFeeFloat()));
        PrescriptionDataResCommonVO uselessData = mosDrugMainMapper.getDataBoard(3, appCode, organId, startTime, endTime);
        uselessData.setFee(numberFormat.format(uselessData.getFeeFloat()));
        // Only the invalid series gets unlessCount, from a separate unpaid count over the same
        // window.
        uselessData.setUnlessCount(mosDrugMainMapper.getUnPayCount(appCode, organId, startTime, endTime));

        prescriptionDataResVO.setNewData(newData);
        prescriptionDataResVO.setPayData(payData);
        prescriptionDataResVO.setRefundData(refundData);
        prescriptionDataResVO.setUselessData(uselessData);

        PrescriptionDataResCommonPercentVO countPercent = new PrescriptionDataResCommonPercentVO();
        // Shares are relative to new orders: 3 paid out of 8 new gives 3*100/8 = 37.5%. With no
        // new orders every share is a dash.
        if (newData.getCount() != 0) {
            countPercent.setPay(numberFormat.format((float) payData.getCount() * 100 / (float) newData.getCount()) + "%");
            countPercent.setRefund(numberFormat.format((float) refundData.getCount() * 100 / (float) newData.getCount()) + "%");
            countPercent.setUnless(numberFormat.format((float) uselessData.getCount() * 100 / (float) newData.getCount()) + "%");
        } else {
            countPercent.setPay("-");
            countPercent.setRefund("-");
            countPercent.setUnless("-");
        }
        prescriptionDataResVO.setCountPercent(countPercent);

        PrescriptionDataResCommonPercentVO feePercent = new PrescriptionDataResCommonPercentVO();
        // Fee shares follow the same rule on feeFloat, so 25 paid over 200 new gives 12.5%, and a
        // zero new fee gives dashes.
        if (newData.getFeeFloat() != 0) {
            feePercent.setPay(numberFormat.format((float) payData.getFeeFloat() * 100 / (float) newData.getFeeFloat()) + "%");
            feePercent.setRefund(numberFormat.format((float) refundData.getFeeFloat() * 100 / (float) newData.getFeeFloat()) + "%");
            feePercent.setUnless(numberFormat.format((float) uselessData.getFeeFloat() * 100 / (float) newData.getFeeFloat()) + "%");
        } else {
            feePercent.setPay("-");
            feePercent.setRefund("-");
            feePercent.setUnless("-");
        }
        prescriptionDataResVO.setFeePercent(feePercent);

        log.info("返回的看板数据:{}", JSON.toJSONString(prescriptionDataResVO));
        return BaseResponse.success(prescriptionDataResVO);
    }

    /**
     * Chart data: aligns start and end to whole weeks or months for those granularities, queries
     * four series with the matching MySQL key format, and builds x-axis labels and keys by walking
     * the range. Each series is then laid onto those keys, with 0 for gaps.
     */
    @Override
    public BaseResponse<PrescriptionDataEChartResVO> getDataBoardEChart(PrescriptionDataEChartReqVO prescriptionDataEChartReqVO) {
        String appCode = prescriptionDataEChartReqVO.getAppCode();
        String organId = prescriptionDataEChartReqVO.getOrganId();
        String startTime = prescriptionDataEChartReqVO.getStartTime();
        String endTime = prescriptionDataEChartReqVO.getEndTime();
        Integer granularityType = prescriptionDataEChartReqVO.getGranularityType();


        // 时间处理
        String mysqlFormatReg = MYSQL_FORMAT_REG_DAY;
        // Weeks: the start goes through getDayByDateInBoundary with MONDAY; unless getWeekDay
        // reports 0 for the end, the end is stepped back seven days and then passed through it
        // with SUNDAY.
        if (GranularityTypeEnum.WEEKS.getValue().equals(granularityType)) {
            mysqlFormatReg = MYSQL_FORMAT_REG_WEEK;
            Date startDate = DateUtils.getDayByDateInBoundary(DateUtils.parseY_M_DDate(startTime), DayOfWeek.MONDAY);
            startTime = DateUtils.formatDate(startDate);
            if (DateUtils.getWeekDay(DateUtils.parseY_M_DDate(endTime)) != ZERO) {
                Date lastWeedDate = DateUtils.addDay(DateUtils.parseY_M_DDate(endTime), -7);
                Date endDate = DateUtils.getDayByDateInBoundary(lastWeedDate, DayOfWeek.SUNDAY);
                endTime = DateUtils.formatDate(endDate);
            }
        } else if (GranularityTypeEnum.MONTHS.getValue().equals(granularityType)) {
            // Months: the start goes through getDayByDateInBoundary with firstDayOfMonth. When the
            // end is not already its month's last day, it moves back one month and then to that
            // month's last day, so a partial final month is not charted.
            mysqlFormatReg = MYSQL_FORMAT_REG_MONTH;
            Date startDate = DateUtils.getDayByDateInBoundary(DateUtils.parseY_M_DDate(startTime), TemporalAdjusters.firstDayOfMonth());
            startTime = DateUtils.formatDate(startDate);
            Date endDate = DateUtils.getDayByDateInBoundary(DateUtils.parseY_M_DDate(endTime), TemporalAdjusters.lastDayOfMonth());
            if (!DateUtils.parseY_M_DDate(endTime).equals(endDate)) {
                Calendar rightNow = Calendar.getInstance();
                rightNow.setTime(DateUtils.parseY_M_DDate(endTime));
                rightNow.add(Calendar.MONTH, -1);
                endTime = DateUtils.formatDate(DateUtils.getDayByDateInBoundary(rightNow.getTime(), TemporalAdjusters.lastDayOfMonth()));
            }
        }


        PrescriptionDataEChartResVO prescriptionDataEChartResVO = new PrescriptionDataEChartResVO();
        // The response carries the adjusted dates, so the client sees the range that was actually
        // charted.
        prescriptionDataEChartResVO.setStartTime(startTime);
        prescriptionDataEChartResVO.setEndTime(endTime);

        String[] typeNameArray = {INTER_ORDER, PAYMENT_ORDER, REFUND_ORDER, INVALID_ORDER};

        prescriptionDataEChartResVO.setTypeName(Arrays.asList(typeNameArray));
        // Whole-day times are appended only after the adjusted dates were stored in the response,
        // so the response keeps plain dates while the queries and the loop use full timestamps.
        if (StringUtil.isNotEmpty(startTime)) {
            startTime = startTime + " 00:00:00";
        }
        if (StringUtil.isNotEmpty(endTime)) {
            endTime = endTime + " 23:59:59";
        }

        // Series indexes 0 to 3 match those of getDataBoard and the order of typeNameArray and of
        // the series list built below.
        List<PrescriptionDataEChartResDTO> newData = mosDrugMainMapper.getDataBoardEChart(0, mysqlFormatReg, appCode, organId, startTime, endTime);
        List<PrescriptionDataEChartResDTO> payData = mosDrugMainMapper.getDataBoardEChart(1, mysqlFormatReg, appCode, organId, startTime, endTime);
        List<PrescriptionDataEChartResDTO> refundData = mosDrugMainMapper.getDataBoardEChart(2, mysqlFormatReg, appCode, organId, startTime, endTime);
        List<PrescriptionDataEChartResDTO> uselessData = mosDrugMainMapper.getDataBoardEChart(3, mysqlFormatReg, appCode, organId, startTime, endTime);

        List<String> xAxis = new ArrayList<>();
        List<String> xAxisParams = new ArrayList<>();
        // start is midnight of the first day and trueEnd is 23:59:59 of the last, so the loop
        // includes the last day.
        Date start = DateUtils.parseFullFormatDate(startTime);
        Date trueEnd = DateUtils.parseFullFormatDate(endTime);
        Date end;
        String time;
        String timeParam;
        Calendar rightNow = Calendar.getInstance();
        // Each pass yields one display label and one key, then start becomes the day after the
        // bucket's end. A three-day range by day gives three buckets, and by week each bucket
        // spans start plus six days.
        while (start.before(trueEnd)) {
            rightNow.setTime(start);
            // Day buckets: the label uses yyyy-MM-dd and the key uses DateUtils.formatDate's
            // default format, which must equal the mapper's %Y-%m-%d output.
            if (GranularityTypeEnum.DAYS.getValue().equals(granularityType)) {
                end = start;
                time = DateUtils.formatDate(start, YYYY_MM_DD);
                timeParam = DateUtils.formatDate(start);
            } else if (GranularityTypeEnum.WEEKS.getValue().equals(granularityType)) {
                // Calendar.add on DAY_OF_WEEK moves by days, so the bucket ends six days after
                // start and the label reads start 至 end.
                rightNow.add(Calendar.DAY_OF_WEEK, 6);
                end = rightNow.getTime();
                StringBuffer timeBuffer = new StringBuffer();
                time = timeBuffer.append(DateUtils.formatDate(start, YYYY_MM_DD)).append(" 至 ").append(DateUtils.formatDate(end, YYYY_MM_DD)).toString();
                StringBuffer timeParamBuffer = new StringBuffer();
                Integer weekOfYear = DateUtils.getWeekOfYearByDate(start);
                String weekOfYearStr = weekOfYear + "";
                // Week numbers below 10 are zero-padded so the key matches %Y-%u output such as
                // year-07; the year part is the start date's calendar year.
                if (weekOfYear < 10){
                    weekOfYearStr = "0" + weekOfYear;
                }
                timeParam = timeParamBuffer.append(DateUtils.formatDate(start, "yyyy")).append("-").append(weekOfYearStr).toString();
            } else {
                // Month buckets end one month later minus a day, the month's last day when start
                // is the first. Label and key are both yyyy-MM.
                rightNow.add(Calendar.MONTH, 1);
                rightNow.add(Calendar.DAY_OF_WEEK, -1);
                end = rightNow.getTime();
                time = DateUtils.formatDate(start, "yyyy-MM");
                timeParam = DateUtils.formatDate(start, "yyyy-MM");
            }
            // The next bucket starts the day after this bucket's end, so consecutive buckets
            // neither overlap nor leave gaps.
            rightNow.setTime(end);
            rightNow.add(Calendar.DAY_OF_WEEK, 1);
            start = rightNow.getTime();
            xAxis.add(time);
            xAxisParams.add(timeParam);
        }

        prescriptionDataEChartResVO.setXAxis(xAxis);

        List<PrescriptionDataEChartResCommonVO> series = new ArrayList<>();
        series.add(organizeEChartData(INTER_ORDER, xAxisParams, newData));
        series.add(organizeEChartData(PAYMENT_ORDER, xAxisParams, payData));
        series.add(organizeEChartData(REFUND_ORDER, xAxisParams, refundData));
        series.add(organizeEChartData(INVALID_ORDER, xAxisParams, uselessData));
        prescriptionDataEChartResVO.setSeries(series);

        log.info("返回的看板图表数据:{}", JSON.toJSONString(prescriptionDataEChartResVO));
        return BaseResponse.success(prescriptionDataEChartResVO);
    }

    /**
     * First merges each week-00 entry into the entry just before it, then maps each x-axis key to
     * its value with 0.0 for missing keys. Day and month keys never end in -00 with the formats
     * used, so only week data is affected; a -00 entry at index 0 has no predecessor and is not
     * merged.
     */
    private PrescriptionDataEChartResCommonVO organizeEChartData(String name, List<String> xAxis, List<PrescriptionDataEChartResDTO> data) {
        // 第00周的数据并入前一周
        for (int i = 1;i < data.size();i++){
            PrescriptionDataEChartResDTO pd =  data.get(i);
            if (pd.getTime().endsWith("-00")){
                PrescriptionDataEChartResDTO lastWeedPd = data.get(i - 1);
                lastWeedPd.setValue(lastWeedPd.getValue() + pd.getValue());
            }
        }
        PrescriptionDataEChartResCommonVO dataResult = new PrescriptionDataEChartResCommonVO();
        dataResult.setName(name);

        List<Double> dataList = new ArrayList<>();


        // toMap throws on duplicate time keys, so the query must return at most one row per
        // bucket.
        Map<String, Double> dataMap = data.stream().collect(Collectors.toMap(PrescriptionDataEChartResDTO::getTime, PrescriptionDataEChartResDTO::getValue));

        // Output follows the x-axis order with one value per key: keys x1, x2, x3 with data only
        // for x2 = 4 give [0.0, 4.0, 0.0].
        for (String time : xAxis) {
            Double currValue = dataMap.get(time);
            if (Objects.isNull(currValue)) {
                dataList.add(0.0);
            } else {
                dataList.add(currValue);
            }
        }
        dataResult.setData(dataList);
        return dataResult;
    }

    /**
     * Builds a two-sheet workbook from getDataBoard and getDataBoardEChart, then streams it as an
     * attachment. granularityType is unboxed by the switch below, so it must be non-null.
     */
    @Override
    public void exportExcelDataBoard(PrescriptionDataEChartReqVO prescriptionDataEChartReqVO, HttpServletResponse response) {
        String appCode = prescriptionDataEChartReqVO.getAppCode();
        String organId = prescriptionDataEChartReqVO.getOrganId();
        String startTime = prescriptionDataEChartReqVO.getStartTime();
        String endTime = prescriptionDataEChartReqVO.getEndTime();
        Integer granularityType = prescriptionDataEChartReqVO.getGranularityType();

        PrescriptionDataReqVO pParam = new PrescriptionDataReqVO();
        pParam.setAppCode(appCode);
        pParam.setOrganId(organId);
        pParam.setStartTime(startTime);
        pParam.setEndTime(endTime);
        // The summary sheet uses the dates as given, while the chart sheet shows the aligned range
        // from the chart response, so for week and month granularity the two sheets can cover
        // different spans.
        BaseResponse<PrescriptionDataResVO> db = getDataBoard(pParam);
        PrescriptionDataResVO bData = db.getData();

        BaseResponse<PrescriptionDataEChartResVO> b = getDataBoardEChart(prescriptionDataEChartReqVO);
        PrescriptionDataEChartResVO bEChartData = b.getData();
        try {
            // 创建工作簿
            Workbook workbook = new XSSFWorkbook();
            // 创建工作表
            Sheet sheet1 = workbook.createSheet();
            // Column widths are in 1/256 of a character, so 4000 and 7000 are about 15 and 27
            // characters.
            sheet1.setColumnWidth(0, 4000);
            sheet1.setColumnWidth(1, 7000);
            workbook.setSheetName(0, "指标数据");
            // 创建行
            Row rowHeader;

            rowHeader = sheet1.createRow(0);
            rowHeader.createCell(0).setCellValue("时间范围：");
            rowHeader.createCell(1).setCellValue(startTime + " 至 " + endTime);


            rowHeader = sheet1.createRow(1);
            rowHeader.createCell(0).setCellValue("表格内容");
            rowHeader.createCell(1).setCellValue("指标数据");

            // 设置单元格居中
            CellStyle cellStyle = workbook.createCellStyle();
            cellStyle.setVerticalAlignment(VerticalAlignment.CENTER);

            // Each block merges column A over four rows (indexes 3-6, 9-12, 15-18, 21-24) for the
            // block name, with count caption, count, amount caption and amount in column B. Only
            // the top cell of a merged region shows its value and style.
            CellRangeAddress region = new CellRangeAddress(3, 6, 0, 0);
            sheet1.addMergedRegion(region);
            rowHeader = sheet1.createRow(3);
            Cell cell = rowHeader.createCell(0);
            cell.setCellStyle(cellStyle);
            cell.setCellValue(INTER_ORDER);
            rowHeader.createCell(1).setCellValue("新增订单数");
            rowHeader = sheet1.createRow(4);
            rowHeader.createCell(1).setCellValue(bData.getNewData().getCount() + "");
            rowHeader = sheet1.createRow(5);
            rowHeader.createCell(1).setCellValue("新增订单金额");
            rowHeader = sheet1.createRow(6);
            rowHeader.createCell(1).setCellValue(bData.getNewData().getFee());


            region = new CellRangeAddress(9, 12, 0, 0);
            sheet1.addMergedRegion(region);
            rowHeader = sheet1.createRow(9);
            cell = rowHeader.createCell(0);
            cell.setCellStyle(cellStyle);
            cell.setCellValue(PAYMENT_ORDER);
            rowHeader.createCell(1).setCellValue("实际支付订单数");
            rowHeader = sheet1.createRow(10);
            rowHeader.createCell(1).setCellValue(bData.getPayData().getCount() + "");
            rowHeader = sheet1.createRow(11);
            rowHeader.createCell(1).setCellValue(ACTUAL_ORDER);
            rowHeader = sheet1.createRow(12);
            rowHeader.createCell(1).setCellValue(bData.getPayData().getFee());


            region = new CellRangeAddress(15, 18, 0, 0);
            sheet1.addMergedRegion(region);
            rowHeader = sheet1.createRow(15);
            cell = rowHeader.createCell(0);
            cell.setCellStyle(cellStyle);
            cell.setCellValue(REFUND_ORDER);
            rowHeader.createCell(1).setCellValue("退款订单数");
            rowHeader = sheet1.createRow(16);
            rowHeader.createCell(1).setCellValue(bData.getRefundData().getCount() + "");
            rowHeader = sheet1.createRow(17);
            rowHeader.createCell(1).setCellValue(REFUND_ORDER_AMOUNT);
            rowHeader = sheet1.createRow(18);
            rowHeader.createCell(1).setCellValue(bData.getRefundData().getFee());


            region = new CellRangeAddress(21, 24, 0, 0);
            sheet1.addMergedRegion(region);
            rowHeader = sheet1.createRow(21);
            cell = rowHeader.createCell(0);
            cell.setCellStyle(cellStyle);
            cell.setCellValue(INVALID_ORDER);
            rowHeader.createCell(1).setCellValue("失效订单数");
            rowHeader = sheet1.createRow(22);
            rowHeader.createCell(1).setCellValue(bData.getUselessData().getCount() + "");
            rowHeader = sheet1.createRow(23);
            rowHeader.createCell(1).setCellValue(INVALID_ORDER_AMOUNT);
            rowHeader = sheet1.createRow(24);
            rowHeader.createCell(1).setCellValue(bData.getUselessData().getFee());


            // The share tables start at row indexes 27 and 32 and hold the formatted share
            // strings, which may be a dash.
            rowHeader = sheet1.createRow(27);
            rowHeader.createCell(0).setCellValue("订单数量");
            rowHeader.createCell(1).setCellValue("占比");

            rowHeader = sheet1.createRow(28);
            rowHeader.createCell(0).setCellValue("实际支付订单数量");
            rowHeader.createCell(1).setCellValue(bData.getCountPercent().getPay());

            rowHeader = sheet1.createRow(29);
            rowHeader.createCell(0).setCellValue("退款订单数量");
            rowHeader.createCell(1).setCellValue(bData.getCountPercent().getRefund());

            rowHeader = sheet1.createRow(30);
            rowHeader.createCell(0).setCellValue("失效订单数量");
            rowHeader.createCell(1).setCellValue(bData.getCountPercent().getUnless());

            rowHeader = sheet1.createRow(32);
            rowHeader.createCell(0).setCellValue("订单金额");
            rowHeader.createCell(1).setCellValue("占比");

            rowHeader = sheet1.createRow(33);
            rowHeader.createCell(0).setCellValue("实际支付订单金额");
            rowHeader.createCell(1).setCellValue(bData.getFeePercent().getPay());

            rowHeader = sheet1.createRow(34);
            rowHeader.createCell(0).setCellValue("退款订单金额");
            rowHeader.createCell(1).setCellValue(bData.getFeePercent().getRefund());

            rowHeader = sheet1.createRow(35);
            rowHeader.createCell(0).setCellValue("失效订单金额");
            rowHeader.createCell(1).setCellValue(bData.getFeePercent().getUnless());


            // 创建工作表
            Sheet sheet2 = workbook.createSheet();
            sheet2.setColumnWidth(0, 7000);
            sheet2.setColumnWidth(1, 7000);
            sheet2.setColumnWidth(2, 7000);
            sheet2.setColumnWidth(THIRD, 7000);
            sheet2.setColumnWidth(FOUR, 7000);
            workbook.setSheetName(1, "指标对比");

            rowHeader = sheet2.createRow(0);
            rowHeader.createCell(0).setCellValue("时间范围：");
            rowHeader.createCell(1).setCellValue(bEChartData.getStartTime() + " 至 " + bEChartData.getEndTime());
            String granularityTypeStr;
            // 0 and 1 get the day and week labels; any other value gets the month label.
            switch (granularityType) {
                case 0:
                    granularityTypeStr = "日粒度";
                    break;
                case 1:
                    granularityTypeStr = "周粒度";
                    break;
                default:
                    granularityTypeStr = "月粒度";
            }
            rowHeader.createCell(2).setCellValue(granularityTypeStr);

            rowHeader = sheet2.createRow(1);
            rowHeader.createCell(0).setCellValue("表格内容");
            rowHeader.createCell(1).setCellValue("指标对比");

            rowHeader = sheet2.createRow(4);
            rowHeader.createCell(0).setCellValue("时间");
            rowHeader.createCell(1).setCellValue("新增订单金额");
            rowHeader.createCell(2).setCellValue(ACTUAL_ORDER);
            rowHeader.createCell(THIRD).setCellValue(REFUND_ORDER_AMOUNT);
            rowHeader.createCell(FOUR).setCellValue(INVALID_ORDER_AMOUNT);

            // One row per x-axis bucket from row index 5, in the series order new, paid, refunded,
            // invalid; values are written as the text of each Double, such as 3.0.
            for (int i = 0; i < bEChartData.getXAxis().size(); i++) {
                rowHeader = sheet2.createRow(i + 5);
                rowHeader.createCell(0).setCellValue(bEChartData.getXAxis().get(i));
                rowHeader.createCell(1).setCellValue(bEChartData.getSeries().get(0).getData().get(i) + "");
                rowHeader.createCell(2).setCellValue(bEChartData.getSeries().get(1).getData().get(i) + "");
                rowHeader.createCell(THIRD).setCellValue(bEChartData.getSeries().get(2).getData().get(i) + "");
                rowHeader.createCell(FOUR).setCellValue(bEChartData.getSeries().get(THIRD).getData().get(i) + "");
            }


            // 将excel写入响应输出流
            response.setCharacterEncoding("UTF-8");
            // Headers are set before the body is written, and the filename is URL-encoded as UTF-8
            // for the Content-Disposition header.
            response.setHeader("Access-Control-Allow-Origin", "*");
            response.setHeader("content-Type", "application/vnd.ms-excel");
            response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode("医药云数据报表.xlsx", "UTF-8"));

            // On any exception while building or writing, the error is logged and the response
            // status set to 500 instead of rethrowing.
            workbook.write(response.getOutputStream());
        } catch (Exception e) {
            log.error("数据报表导出excel文件异常{}",e);
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * askFee total = drug price + service fee; distributionFee total = that + express fee;
     * otherAmount = service fee for orderType 1, otherwise service + express. Price 50, service 5
     * and express 8 give 55, 63, and 5 or 13. reqDTO.getPrice() must be non-null.
     */
    void setFeeData(PresDetailResultDTO reqDTO) {
        BigDecimal totalPrice = new BigDecimal("0.0");
        BigDecimal totalAmount = new BigDecimal("0.0");
        BigDecimal otherAmount = new BigDecimal("0.0");
        List<OtherFeeData> askFeeDataList = new ArrayList<>();
        List<OtherFeeData> distributionFeeDataList = new ArrayList<>();
        OtherFeeData serviceData = null;
        OtherFeeData courierData = null;

        String courierPrice = "0";

        String serviceFee = "0";
        // The drugstore is the one set by setDrugDetaillData; without it both fees stay "0".
        if (reqDTO.getDrugstore() != null) {
            //配送费
            courierPrice = reqDTO.getDrugstore().getExpressFee();
            //服务费
            serviceFee = reqDTO.getDrugstore().getServiceFee();
        }
        //服务费
        serviceData = new OtherFeeData("药师服务费及保险费", BigDecimalUtil.getPriceByString(serviceFee), ONE);
        //配送费
        courierData = new OtherFeeData("配送费", BigDecimalUtil.getPriceByString(courierPrice), ONE);

        //设置金额
        AskFeeData askFeeData = new AskFeeData();
        totalPrice = totalPrice.add(reqDTO.getPrice()).add(BigDecimalUtil.getPriceByString(serviceFee));
        totalAmount = totalPrice;
        askFeeData.setTotalPrice(totalPrice);
        askFeeData.setTotalAmount(totalAmount);
        askFeeDataList.add(serviceData);
        askFeeData.setOtherFeeData(askFeeDataList);
        reqDTO.setAskFee(askFeeData);
        //配送费
        DistributionFeeData distributionFeeData = new DistributionFeeData();
        totalPrice = totalPrice.add(BigDecimalUtil.getPriceByString(courierPrice));
        totalAmount = totalPrice;
        distributionFeeData.setTotalPrice(totalPrice);
        distributionFeeData.setTotalAmount(totalAmount);
        // The same serviceData object is placed in both fee lists.
        distributionFeeDataList.add(serviceData);
        distributionFeeDataList.add(courierData);
        distributionFeeData.setOtherFeeData(distributionFeeDataList);
        reqDTO.setDistributionFee(distributionFeeData);

        // A null orderType leaves otherAmount unset.
        if (reqDTO.getOrderType() != null) {
            if (reqDTO.getOrderType() == 1) {
                otherAmount = otherAmount.add(BigDecimalUtil.getPriceByString(serviceFee));
            } else {
                otherAmount = otherAmount.add(BigDecimalUtil.getPriceByString(serviceFee)).add(BigDecimalUtil.getPriceByString(courierPrice));
            }
            reqDTO.setOtherAmount(otherAmount);
        }


    }


    /**
     * Maps a status to patient-facing text. The status must resolve to an enum constant, since
     * switching on a null enum throws. For PHARMACEUTIST callers type changes the PHARMACIST_BACK,
     * APPROVING and passed texts, and statuses not listed give null.
     */
    private String getPatientRemark(Integer itemStatus, boolean remarkFlag,String appCode, String type) {
        DrugMainStatusEnum statusEnum = DrugMainStatusEnum.getEnum(itemStatus);
        String remark = null;
        switch (statusEnum) {
            case DEPLOY_BACK:
                remark = "因药房缺货,款项已成功退回";
                break;
            case PHARMACIST_BACK:
                remark = "处方审核未通过，该处方已退回";
                if (StringUtils.isNotEmpty(type) && DoctorTypeEnum.PHARMACEUTIST.getValue().equals(type)) {
                    remark = "处方审核未通过，已退回给医生";
                }
                break;
            case UNPAID:
                remark = "";
                break;
            case USELESS:
                remark = "未在有效期成功缴费";
                break;
            case APPROVING:
                if (StringUtils.isNotEmpty(type) && DoctorTypeEnum.PHARMACEUTIST.getValue().equals(type)) {
                    remark = "请尽快审核处方";
                } else {
                    remark = "等待药师审核";
                }
                break;
            case DEPLOYING:
                remark = "等待药师配药";
                break;
            case TO_TAKE:
                remark = "药师配药完成，等待取药";
                break;
            case GET_MEDICINE:
                remark = "取药完成";
                break;
            case TO_SEND:
                remark = "等待物流揽件";
                break;
            case SENT:
                remark = "快递已发出,请注意查收";
                break;
            case SIGN_IN:
                remark = "快递已签收";
                break;


            default:
                break;
        }

        // Checked after the switch, so for statuses above 60 or equal to 55 it replaces whatever
        // text the switch chose.
        if (itemStatus > 60 || itemStatus == 55) {
            if (StringUtils.isNotEmpty(type) && DoctorTypeEnum.PHARMACEUTIST.getValue().equals(type)) {
                remark = "处方审核已通过，已发送向患者";
            } else {
                remark = "处方审核已通过，该处方已发送患者";
            }

        }

        return remark;
    }

    /**
     * 判断处方单是否满足订单前端过期判断
     *
     * @param itemStatus -------- 当前处方单状态
     * @param expireTime -------- 过期时间
     * @return
     */
    private boolean validOrder(Integer itemStatus, Long expireTime, String mainId) {
        // Only UNPAID rows can expire, and for them expireTime, in epoch milliseconds, must be
        // non-null. An overdue row is saved as USELESS with an entity holding only ID and status,
        // so reading a list or detail changes stored data. Returns true only when that write was
        // issued.
        boolean flag = false;
        if (DrugMainStatusEnum.UNPAID.getValue().equals(itemStatus)) {
            Long nowTime = System.currentTimeMillis();
            if (expireTime < nowTime) {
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
     * 将处方状态转换为核销状态：待核销、已核销、已过期，其余保持原状态
     *
     * @param Status
     * @return
     */
    private Integer replacementWriteOffCode(Integer Status) {
        // Status must be non-null because equals is called on it; both callers check first. FINISH
        // and SENT count as written off, while DEPLOY_BACK counts as expired.
        if (Status.equals(DrugMainStatusEnum.ZRYH_UNPAID.getValue()) ||
                Status.equals(DrugMainStatusEnum.OFFLINE_CONFIRM.getValue()) ||
                Status.equals(DrugMainStatusEnum.DEPLOYING.getValue()) ||
                Status.equals(DrugMainStatusEnum.TO_TAKE.getValue()) ||
                Status.equals(DrugMainStatusEnum.TO_SEND.getValue())) {
            return DrugMainStatusEnum.NOTWRITTEROff.getValue();
        } else if (Status.equals(DrugMainStatusEnum.FINISH.getValue()) ||
                Status.equals(DrugMainStatusEnum.SENT.getValue())) {
            return DrugMainStatusEnum.WRITTEROff.getValue();
        } else if (Status.equals(DrugMainStatusEnum.USELESS.getValue()) ||
                Status.equals(DrugMainStatusEnum.UNPAID_TIME_OUT.getValue()) ||
                Status.equals(DrugMainStatusEnum.DEPLOY_BACK.getValue())) {
            return DrugMainStatusEnum.EXPIRED.getValue();
        } else {

            return Status;
        }
    }

    /**
     * 根据时间参数查医生的处方和物流信息
     * @param date 查询的时间
     * @param prsOrgan   医院编码
     * @return
     */
    @Override
    public BaseResponse<List<PresDetailResultDTO>> queryPresAndExpress(String date,String prsOrgan) {
        // Batch form of presDetail for every prescription the mapper finds for the date and organ.
        // The same masking, enrichment order and logistics steps run per row, and the dto from the
        // time query supplies type, prescription source and main ID.
        List<PresDetailResDTO> presDetailResDTOS = mosDrugMainMapper.queryByTimeAndAppCode(date,prsOrgan);
        List<PresDetailResultDTO> presDetailResultDTOList = new ArrayList<>();
        for (PresDetailResDTO dto : presDetailResDTOS){
            String id = dto.getMainId();
            log.info("=======>处方详情 - 医嘱ID - mainId:{}", id);
            PresDetailResultDTO reqDTO = mosDrugMainMapper.queryPresDetail(id);
            // A row whose detail query returns nothing is left out of the result rather than
            // failing the batch.
            if (reqDTO == null) {
                continue;
            }
            //更改为不显示手机号
            reqDTO.setPresDoctorPhone("");
            reqDTO.setVerifierPhone("");
            //更改为不显示医生
            reqDTO.setPresDoctorName(CommonConfig.MAIN_DOCTOR_HIDE_STRING);
            reqDTO.setPresDoctorCode(CommonConfig.MAIN_DOCTOR_HIDE_STRING);
            reqDTO.setVerifierCode(CommonConfig.MAIN_DOCTOR_HIDE_STRING);
            reqDTO.setVerifier(CommonConfig.MAIN_DOCTOR_HIDE_STRING);
            if (reqDTO.getExpressFlag() == null) {
                reqDTO.setExpressFlag(1);
            }

            // 合理用药预警状态
            if (StringUtils.isNotEmpty(reqDTO.getWarningLevelTJ())) {
                reqDTO.setWarningShowTJ(TJAuditStatusEnum.getStatus(reqDTO.getWarningLevelTJ()).getInfo());
                reqDTO.setWarningShowUserNameTJ("合理用药系统审核");
            }
            reqDTO.setNowTime(System.currentTimeMillis());

            // 处方单备注列表数据
            setDrugRemarkData(reqDTO);
            // 处方单药品单列表数据
            setDrugDetaillData(reqDTO);
            // 处方单列表数据
            setPresDetailData(reqDTO, dto.getType(), dto.getPrescriptionSource());

            if (StringUtils.isNotEmpty(reqDTO.getOrderId()) && StringUtils.isNotEmpty(reqDTO.getAdmissionId())) {
                if (StringUtils.isEmpty(dto.getType())) {
                    String medicalOpinion = drugMainManage.getMedicalOpinion(reqDTO.getAdmissionId(), reqDTO.getPresOrgan());
                    reqDTO.setMedicalOpinion(StringUtils.isEmpty(medicalOpinion) ? "" : medicalOpinion);
                }
                if (StringUtils.isEmpty(reqDTO.getServCode()) || StringUtils.isEmpty(reqDTO.getServCodeName())) {
                    FromOutlineVO fromOutlineVO = drugMainManage.getOutLineInfo(reqDTO.getOrderId(), reqDTO.getAdmissionId(), reqDTO.getPresOrgan());
                    if (fromOutlineVO != null) {
                        reqDTO.setServCode(StringUtils.isEmpty(fromOutlineVO.getServCode()) ? "" : fromOutlineVO.getServCode());
                        reqDTO.setServCodeName(StringUtils.isEmpty(fromOutlineVO.getServCodeName()) ? "" : fromOutlineVO.getServCodeName());
                    }
                }
            }

            if (StringUtils.isNotEmpty(dto.getType()) && DoctorTypeEnum.SYSTEM.getValue().equals(dto.getType()) && StringUtils.isNotEmpty(reqDTO.getPatientId())) {
                List<OutLineListResDTO> outLineList = drugMainManage.getOutLineList(reqDTO.getPatientId(), reqDTO.getPresOrgan());
                if (CollectionUtils.isNotEmpty(outLineList)) {
                    reqDTO.setOutList(outLineList);
                }
            }
            extracted(reqDTO);

            reqDTO.setExpireTimeFortyEightHours(reqDTO.getExpireTime());
            //设置物流单信息
            setLogisticsOrder(reqDTO, dto);

            //覆写核销状态
            reqDTO.setWriteOffStatus(reqDTO.getItemStatus() != null ? this.replacementWriteOffCode(reqDTO.getItemStatus()) : reqDTO.getItemStatus());
            log.info("=======返回信息" + JSONObject.toJSONString(reqDTO));
            presDetailResultDTOList.add(reqDTO);
        }

        return BaseResponse.success(presDetailResultDTOList);
    }

    @Override
    public BaseResponse<PageResult<PatientListResultDTO>> pagingPatientV2(DocGetPatientListReqVo param) {
        // Same as pagingPatient but with a flat request. The organ code is translated in place,
        // paging runs only when patient IDs exist, and rows are post-processed with the request's
        // version, so 0508 merges WM and CTM.
        log.info("=======>医生端处方列表参数----->{}", JSON.toJSONString(param));
        param.setOrganCode(AppCodeUtil.tranCode(param.getOrganCode()));
        PageResult<PatientListResultDTO> result = new PageResult<>();
        List<PatientListResultDTO> list = new ArrayList<>();
        //只有存在就诊人才能拿到mainList
        if (CollectionUtils.isNotEmpty(param.getPatientIdList())) {
            PageHelper.startPage(param.getPageNum(), param.getPageSize());
            list = mosDrugMainMapper.queryByPatient(param.getPatientIdList(), param.getOrganCode(), param.getKeyword(), param.getMainType());
        }
        extracted(param.getOrganCode(), param.getMainType(), list, param.getVersion());
        result.setOrderBy("x_create_time");
        result.setPageNum(param.getPageNum());
        result.setPageSize(param.getPageSize());
        result.setContent(list);
        return BaseResponse.success(result);
    }

}
