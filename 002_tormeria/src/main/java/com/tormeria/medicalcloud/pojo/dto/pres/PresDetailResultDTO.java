/*
 * Gathers everything a prescription detail screen shows into one flat response. It covers the
 * prescribing organization and doctor, the pharmacist audit and drug-use warnings, and status
 * codes with their text. It also holds order and payment totals, fee breakdowns, drug and remark
 * lists, the delivery address and a long block of logistics and courier data. Most numeric codes
 * are paired with a ready-made description field. The class has no behaviour beyond Lombok
 * accessors, so the code that fills it decides which groups are populated for a given
 * prescription.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.medicalcloud.pojo.dto.netinquiry.OutLineListResDTO;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 处方详情返回对象
 */
@Data
public class PresDetailResultDTO {

    /**
     * Same name and type as the mainId in PresDetailResDTO that asks for this object.
     */
    @ApiModelProperty("处方id")
    private String mainId;

    @ApiModelProperty("药房id")
    private String storeId;

    /**
     * The organization appears twice, as a String code here and as an Integer id below, so the two
     * cannot be assigned to each other directly.
     */
    @ApiModelProperty("开方机构code")
    private String presOrgan;

    @ApiModelProperty("机构id")
    private Integer organId;

    @ApiModelProperty("医院logo")
    private String logo;

    @ApiModelProperty("在线门诊订单id")
    private String orderId;

    @ApiModelProperty("就诊id")
    private String admissionId;

    @ApiModelProperty("服务编码")
    private String servCode;

    @ApiModelProperty("服务名称")
    private String servCodeName;

    @ApiModelProperty("医嘱意见")
    private String medicalOpinion;

    /**
     * Follow-up visit records typed by OutLineListResDTO; like every reference field here it stays
     * null unless set.
     */
    @ApiModelProperty("复诊列表")
    private List<OutLineListResDTO> outList;

    @ApiModelProperty("患者id")
    private String patientId;

    @ApiModelProperty("患者证件号")
    private String patientCredNo;

    @ApiModelProperty("开方医生id")
    private String presDoctorId;

    @ApiModelProperty("开方医生编码")
    private String presDoctorCode;

    @ApiModelProperty("开方医生姓名")
    private String presDoctorName;

    @ApiModelProperty("开方医生手机号")
    private String presDoctorPhone;

    @ApiModelProperty("开方医生头像")
    private String presDoctorAvatar;

    @ApiModelProperty("医生医院科室id")
    private Integer hospitalDeptId;

    @ApiModelProperty("开方科室编码")
    private String presDeptCode;

    @ApiModelProperty("标准一级科室名称")
    private String stdFirstDeptName;

    @ApiModelProperty("标准二级科室名称")
    private String stdSecondDeptName;

    /**
     * Combined first- and second-level department text, kept next to the separate stdFirstDeptName
     * and stdSecondDeptName fields.
     */
    @ApiModelProperty("医生科室（一级/二级）")
    private String doctorDeptName;

    @ApiModelProperty("审方药师")
    private String verifier;

    @ApiModelProperty("审方药师编码")
    private String verifierCode;

    @ApiModelProperty("审方药师手机号")
    private String verifierPhone;

    @ApiModelProperty("审方药师科室")
    private String verifierDeptName;

    @ApiModelProperty("审方药师机构")
    private String verifierOrganName;

    /**
     * auditStatus is the numeric audit state and verifyStatus its display text; the names differ,
     * so map them as a pair.
     */
    @ApiModelProperty("审核状态")
    private Integer auditStatus;

    @ApiModelProperty("审核状态描述")
    private String verifyStatus;

    /**
     * The three TJ fields hold the drug-use warning level, its text and the reviewer, all as
     * strings.
     */
    @ApiModelProperty("合理用药预警等级")
    private String warningLevelTJ;

    @ApiModelProperty("合理用药预警描述")
    private String warningShowTJ;

    @ApiModelProperty("合理用药审核人")
    private String warningShowUserNameTJ;

    /**
     * itemStatus and mainStatus form the same code-and-text pair found in PatientListResultDTO and
     * QueryPresStatusResultDTO.
     */
    @ApiModelProperty("处方状态值")
    private Integer itemStatus;

    @ApiModelProperty("处方状态描述")
    private String mainStatus;

    @ApiModelProperty("患者端状态提示文案")
    private String patientRemark;

    @ApiModelProperty("核销状态")
    private Integer writeOffStatus;

    @ApiModelProperty("处方类型")
    private Integer presType;

    @ApiModelProperty("处方类型描述")
    private String presTypeMsg;

    @ApiModelProperty("是否外配：0：医院可配送，1：外部药店购药，2：不支持配送")
    private Integer expressFlag;

    @ApiModelProperty("订单类型")
    private Integer orderType;

    @ApiModelProperty("订单类型描述")
    private String orderTypeMsg;

    @ApiModelProperty("订单状态")
    private Integer orderStatus;

    @ApiModelProperty("订单状态描述")
    private String orderStatusMsg;

    @ApiModelProperty("支付方式")
    private String payMethod;

    /**
     * price and otherAmount are exact BigDecimal totals, while askFee and distributionFee carry
     * the pickup and delivery breakdowns in their own types.
     */
    @ApiModelProperty("处方金额")
    private BigDecimal price;

    @ApiModelProperty("其他费用（服务费、配送费）")
    private BigDecimal otherAmount;

    @ApiModelProperty("到店取药费用")
    private AskFeeData askFee;

    @ApiModelProperty("配送费用")
    private DistributionFeeData distributionFee;

    /**
     * createTime is a Date object, while recipeDate is already text.
     */
    @ApiModelProperty("创建时间")
    private Date createTime;

    @ApiModelProperty("开方日期")
    private String recipeDate;

    /**
     * Both expiry fields are Long values labelled in seconds, while nowTime is in milliseconds, so
     * convert before comparing: 3600 seconds equals 3600000 ms.
     */
    @ApiModelProperty("处方失效时间（秒）")
    private Long expireTime;

    @ApiModelProperty("处方失效时间（秒）")
    private Long expireTimeFortyEightHours;

    @ApiModelProperty("当前时间毫秒值")
    private Long nowTime;

    @ApiModelProperty("药房信息")
    private DrugStoreEntity drugstore;

    @ApiModelProperty("药品种类数")
    private Integer drugKind;

    @ApiModelProperty("药品种类描述")
    private String drugKindSpec;

    @ApiModelProperty("药品列表")
    private List<DrugDetailData> drugDetailData;

    @ApiModelProperty("处方备注列表")
    private List<DrugRemarkData> drugRemarkData;

    @ApiModelProperty("退款原因")
    private String refundReason;

    /**
     * areaInfo and detailAddress hold the parts, and address holds the full text as its own stored
     * field rather than one derived here.
     */
    @ApiModelProperty("收货地址省市区")
    private String areaInfo;

    @ApiModelProperty("收货详细地址")
    private String detailAddress;

    @ApiModelProperty("收货完整地址")
    private String address;

    /**
     * logisticsOrderId is a Long, unlike the String orderId above.
     */
    @ApiModelProperty("物流订单id")
    private Long logisticsOrderId;

    @ApiModelProperty("物流单号")
    private String logisticsMainNo;

    @ApiModelProperty("物流订单流水号")
    private String logisticsOrderSeq;

    @ApiModelProperty("物流支付流水号")
    private String logisticsBankTradeNo;

    /**
     * The pay amount is a String, unlike the BigDecimal price, so it must be parsed before any
     * arithmetic.
     */
    @ApiModelProperty("物流支付金额")
    private String logisticsPayAmount;

    /**
     * logisticsPayMethod is a string code with logisticsPayMethodDesc as its text, whereas
     * logisticsOrderPayMethod is a separate Integer field.
     */
    @ApiModelProperty("物流支付方式")
    private String logisticsPayMethod;

    @ApiModelProperty("物流支付方式描述")
    private String logisticsPayMethodDesc;

    @ApiModelProperty("物流付款方式")
    private Integer logisticsOrderPayMethod;

    @ApiModelProperty("物流订单状态")
    private Integer logisticsOrderStatus;

    @ApiModelProperty("物流支付时间")
    private String logisticsPayTime;

    @ApiModelProperty("物流备注")
    private String logisticsRemark;

    @ApiModelProperty("物流公司")
    private String logisticsName;

    @ApiModelProperty("物流信息")
    private String logisticsInfo;

    /**
     * The courier's destination address is a field of its own, apart from the address fields
     * above.
     */
    @ApiModelProperty("收件地址")
    private String logisticsDestAddress;

    @ApiModelProperty("收件人")
    private String destName;

    @ApiModelProperty("收件人电话")
    private String destPhone;

    @ApiModelProperty("寄件人")
    private String srcName;

    @ApiModelProperty("寄件人电话")
    private String srcPhone;

    @ApiModelProperty("寄件地址")
    private String srcAddress;

    /**
     * deliveryStoreId is kept apart from storeId above and is set on its own.
     */
    @ApiModelProperty("发货药房id")
    private String deliveryStoreId;

    @ApiModelProperty("发货药房营业时间")
    private String businessTime;

    /**
     * sendType and distributionType are Integer codes whose values are not labelled in this class.
     */
    @ApiModelProperty("发货方式")
    private Integer sendType;

    @ApiModelProperty("配送方式")
    private Integer distributionType;

    /**
     * Two courier contact pairs exist, distributor with distributorPhone and deliveryName with
     * deliveryPhone, and each is set separately.
     */
    @ApiModelProperty("配送员")
    private String distributor;

    @ApiModelProperty("配送员电话")
    private String distributorPhone;

    @ApiModelProperty("派送员")
    private String deliveryName;

    @ApiModelProperty("派送员电话")
    private String deliveryPhone;

    @ApiModelProperty("配送总时长")
    private String acceptTotalTime;

    /**
     * 1 means within 100000 metres, that is 100 km, and 2 beyond it; as an Integer it is null when
     * unset.
     */
    @ApiModelProperty("配送距离标识 1：10万米以内 2：超出")
    private Integer isFlag;
}
