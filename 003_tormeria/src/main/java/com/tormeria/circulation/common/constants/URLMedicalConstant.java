/*
 * Relative paths for the prescription module's remote calls, grouped by target: doctor base data,
 * push channels, user center and cards, logistics, two HIS services, CA stamps, payment callbacks
 * and a third-party prescription push. The values are not full URLs. Some begin with a slash and
 * some do not, so the base each is joined to decides whether the result has one slash, two or
 * none. Several end in "=" so an id or sign is concatenated straight after them. Many repeat
 * values held in URLConstant.
 */
package com.tormeria.circulation.common.constants;

public class URLMedicalConstant {
    /**
     * 处方操作
     */
    public static final  String SERVICE_PRESCRIPTION_NAME = "/prescription/";

    /**
     * Its value is the same text as the APP_CODE segment inside the four pay and refund callback
     * paths further down.
     */
    public static final  String APP_CODE = "APP_CODE";

    /**
     * 门诊在线处方
     */
    public static final  String OUT_ON_LINE_URL = "/netinquiry/admission/querymedicalrecordslist";
    /**
     * Ends in "patientId=", so the id is concatenated directly; for example, appending 123 gives
     * .../getOrderListBypatientId?patientId=123.
     */
    public static final  String OUT_ON_LINE_LIST_URL = "/netinquiry/manager/order/getOrderListBypatientId?patientId=";

    /**
     * 支付 下单
     */
    public static final String PAY_CREATE_ORDER = "/trade/create-order";

    /**
     * Shares the /trade prefix with PAY_CREATE_ORDER above; URLConstant's PAY_CREATE_ORDER carries
     * an extra /payment segment that these two lack.
     */
    public static final String PAY_REFUND = "/trade/refund";
    /**
     * 查询UserId
     */
    public static final  String QUERY_USER_ID="cloud/doctoruser/user/querydoctorbydoctorid";
    /**
     * 在线接诊医生意见
     */
    public static final  String OUT_ON_LINE_OPINION_URL = "/netinquiry/doctor_admission/getDoctorMedicalOpinion";

    public static final  String IM_PUSH_SINGLE_MSG = "/cloud/imsys/impush/pushsinglemsg";

    /**
     * This path and the two push paths after it have no leading slash, unlike IM_PUSH_SINGLE_MSG
     * just above, which has one.
     */
    public static final  String SMS_PUSH_URL = "cloud/push/alismsapi/sendAuthCodeWithPhone";

    public static final  String ANDROID_PUSH_URL = "cloud/push/umapi/pushandroidunicast";

    public static final  String IOS_PUSH_URL = "cloud/push/umapi/pushiosunicast";

    public static final String GET_AUDIT_DOCTOR_WORK_INFO_URL = "/cloud/doctorbasedata/doctorWorkInfo/getDocWorkInfoService";

    /**
     * Same path as URLConstant.WECHAT_PUSH_URL but without its leading slash.
     */
    public static final String WECHAT_PUSH_URL = "cloud/push/wechat_message/subscribe_push";

    /**
     * Also relative without a leading slash, like the other cloud/push paths here.
     */
    public static final String GO_EASY_URL = "cloud/push/goeasy/pushgoeasyuserid";

    public static final String GET_WECHAT_OPENID_URL ="/usercenter/node/account/getWxAuth";

    /**
     * A page path rather than a service call; it ends in "mainId=" so the main id is appended
     * directly, as with WECHAT_PUSH_DRUG_PAID_PAGE_URL below.
     */
    public static final String WECHAT_PUSH_PRES_DETAIL_URL = "/prescription/pages/detial/detial?mainId=";

    public static final String GET_DOCTOR_DETAIL_URL = "/cloud/doctorbasedata/doctor/end/detailinfo";

    public static final String QUERY_ORGAN_DETAIL_URL="/cloud/doctorbasedata/organDetail";

    public static final String GET_DEPARTMENT_DETAIL_URL="/cloud/doctorbasedata/department/getDepartmentDetail";

    public static final String QUERY_ORGANIZATION_URL = "/cloud/doctorbasedata/organization/get_organ_info";

    public static final String WECHAT_PUSH_DRUG_PAID_PAGE_URL = "/prescription/pages/status/status?mainId=";

    public static final String GET_CLIENT_CODE = "/cloud/doctoruser/configuration/getdetail";

    /**
     * The doctor device path has no leading slash; the patient one below has one and sits under
     * /usercenter instead of cloud/doctoruser.
     */
    public static final String GET_DOCTOR_DEVICE_URL = "cloud/doctoruser/cloudaccount/getLastLoginDevice";

    public static final String GET_PATIENT_DEVICE_URL = "/usercenter/user/getLastLoginDevice";

    /**
     * No leading slash, unlike the /cloud/doctorbasedata path after it.
     */
    public static final String GET_DRUG_ITEM = "beijing-zryh-api/systemCorresponding/correspondingHospDrug";

    public static final String GET_PHARMACEUTIST_URL = "/cloud/doctorbasedata/doctor/getBusinessDoctorPage";

    /**
     * 患者信息
     */
    public static final  String PATIENT_INFO_URL = "/patientservice/getpatientinfobyid";

    public static final  String USER_BIND_PATIENT_INFO ="/usercenter/card/getUserBindPatientInfo";

    /**
     * No leading slash, and its first segment is upper case, unlike the /usercenter card paths
     * around it.
     */
    public static final String GET_HIS_CARD_DETAILS = "NCEFY/cardservice/card/getHisCardDetails";

    public static final String REGISTER_OR_BIND_CARD="/usercenter/card/registerorbind";

    public static final String PATIENT_CARD_DETAIL = "/usercenter/card/getByCardNo";

    public static final String PATIENT_GET_CARD_NO = "/netinquiry/order/getCardNo";


    /**
     * LOGISTICS_ORDER, the sieve, route and freight paths all share the /access/sfmedical prefix.
     * The sieve and freight values equal URLConstant's constants of the same names.
     */
    public static final String LOGISTICS_ORDER ="/access/sfmedical/batchAddOrder";
    public static final String LOGISTICS_SIVEORDER_URL = "/access/sfmedical/sieveOrder";

    public static final String LOGISTICS_ROUTE_URL = "/access/sfmedical/listOrderRoute";

    /**
     * This path and SAVE_MAIN_OR_DELETE sit under the same /prescription/ prefix as
     * SERVICE_PRESCRIPTION_NAME.
     */
    public static final String CHECK_MAIN_URL ="/prescription/checkMain";

    public static final  String SAVE_MAIN_OR_DELETE = "/prescription/saveOrDelete";

    public static final String LOGISTICS_FREIGHT_URL = "/access/sfmedical/freightQuery";

    /**
     * The three local order paths below sit under /access2 and end in "sign=", so a sign value
     * must be concatenated onto each.
     */
    public static final String SF_LOCAL_PRECREATE_URL = "/access2/sf/local/prCreateOrder?sign=";

    public static final String SF_LOCAL_CREATE_URL = "/access2/sf/local/createOrder?sign=";

    public static final String SF_LOCAL_STATUS_URL = "/access2/sf/local/listOrderFeed?sign=";

    /**
     * From here to HIS_HYT_SETTLEMENT the paths go to two HIS services, told apart by their first
     * segment, zryh-his or hyt-his. HIS_HYT_SYNC_PRES_URL, HIS_HYT_PRE_SETTLEMENT and
     * HIS_HYT_PRES_STATE_URL repeat values held in URLConstant.
     */
    public static final String PRES_DETAIL = "/zryh-his/api/v1/recipe/queryRecipeDetail";

    //查询用户是否是在线接诊处方
    public static final String HIS_SEND_EXPRESS_RECIPES_URL = "/zryh-his/api/v1/recipe/sendExpressRecipes";

    //将订单信息告知his，修改订单费用
    public static final String HIS_SAVE_FEE_URL ="/zryh-his/api/v1/recipe/saveFee";
    //同步物流信息到his
    public static final String HIS_SYNC_LOGISTICS_RECIPE_URL ="/zryh-his/api/v1/logistics/synLogisticsRecipe";
    //获取HIS中的处方信息--诊断信息
    public static final String HIS_GET_DIAGNOSIS_URL = "/zryh-his/api/v1/recipe/get_diagnosis";
    /**
     * 同步处方过来 在线
     */
    public static final String HIS_HYT_SYNC_PRES_URL = "/hyt-his/api/v1/card/queryPrescription";
    // 根据证件号或者就诊卡号 (居民身份证，门诊就诊卡，医院电子就诊卡）
    public static final String HIS_HYT_QUERY_ADM_URL = "/hyt-his/api/v1/registered/getRegisteredRecord";
    //处方重置 处理已经保存在his的处方
    public static final String HIS_HYT_PRES_RESET_URL = "/hyt-his/api/v1/card/resetPrescription";
    //处方上传  线下
    public static final String HIS_HYT_PRES_UPLOAD_URL = "/hyt-his/api/v1/card/prescriptionUpload";
    //查询患者信息
    public static final String HIS_HYT_QUERY_PATIENT_URL="/hyt-his/api/v1/prescription/getPriceInfo";
    //预结算
    public static final String HIS_HYT_PRE_SETTLEMENT = "/hyt-his/api/v1/prescription/preSettlement";
    //处方状态查询  线上
    public static final String HIS_HYT_PRES_STATE_URL = "/hyt-his/api/v1/prescription/getPrescriptionStatus";
    // 结算
    public static final String  HIS_HYT_SETTLEMENT= "/hyt-his/api/v1/prescription/settlement";

    /**
     * Two CA stamp paths under /cloud/ca; the NCEFY one is identical to
     * URLConstant.NCEFY_CA_STAMP_URL.
     */
    public static final String HYT_CA_STAMP_URL = "/cloud/ca/api/ht/getStamp";

    public static final String NCEFY_CA_STAMP_URL = "/cloud/ca/nd2/getNd2Stamp";

    public static final String NCEFY_HIS_GET_DIAGNOSIS_URL="/nandaer-front/diagnoses/getDiagnoses";

    /**
     * Relative without a leading slash, unlike the hyt-his drug paths after it.
     */
    public static final String HYT_DEPTCODE_URL = "cloud/doctorbasedata/department/department/listOrganDept";

    public static final String HIS_HYT_GET_DRUG_URL = "/hyt-his/api/v1/drug/getDrugList";

    public static final String HIS_HYT_GET_DRUG_COUNT_URL = "/hyt-his/api/v1/drug/getDrugCount";

    /**
     * Same value as URLConstant.QUERY_HOSPITAL_URL despite the different name.
     */
    public static final String HYT_QUERY_HOSPITALID = "/cloud/doctorbasedata/getOrganByOrganName";

    public static final String  GET_DOCTOR_INFO_BY_DOCTOR_HIS_CODE = "/cloud/doctorbasedata/doctor/getDoctorInfoByCode";

    /**
     * Four callback paths, for drug pay and refund and logistics pay and refund, each containing
     * the literal segment APP_CODE after /prescription.
     */
    public static final  String  DRUG_PAY_CALL_URL = "/prescription/APP_CODE/api/order/pay/v1/notifyurl";

    public static final  String  DRUG_REFUND_CALL_URL = "/prescription/APP_CODE/api/order/pay/v1/refund";

    public static final  String  LOGISTICS_PAY_CALL_URL = "/prescription/APP_CODE/api/order/pay/v1/logistics/payCall";

    public static final  String  LOGISTICS_REFUND_CALL_URL = "/prescription/APP_CODE/api/order/pay/v1/refund/logistics";

    public static final  String  OUT_ON_LINE_DIAGNOSTIC_URL = "/netinquiry/admission/queryFollowUpCaseRecord";


    /**
     * This path and the three query paths below it have no leading slash.
     */
    public static final  String  LOADMESS_URL = "json/loadMess";

    /**
     * Each of these three ends in "=", so the drug code or drug text is concatenated straight onto
     * the path.
     */
    public static final  String  DRUG_POINT_HINT_URL = "promptInformation/getDrugPointHint?strHisDrugCode=";
    public static final  String  HIS_DRUG_LIST_URL = "api/Van/getHisDrugList?strDrug=";
    public static final  String  DRUG_MANUAL_URL = "api/Van/getManualByHisDrugCode?strHisDrugCode=";

    //国药对接推送处方相关的接口 start


    public static final String GN_PAYPLAT_GETTOKEN = "GNYFY/medicalcloud/api/thirdApi/rsc/getRscAccessToken";

    /**
     * The token and sign paths share the GNYFY/medicalcloud/api/thirdApi/rsc prefix without a
     * leading slash; the send path below uses a shorter rsc/api prefix.
     */
    public static final String GN_PAYPLAT_GETSIGN = "GNYFY/medicalcloud/api/thirdApi/rsc/getRscSign";

    public static final String GN_PAYPLAT_SENDPRESINFO = "rsc/api/recipe_close";

    /**
     * The status, order and logistics send paths start with /medicalcloud and lack the GNYFY
     * segment that the token and sign paths carry.
     */
    public static final String SEND_PRES_STATUS = "/medicalcloud/api/prescription/v1/saveMainStatus";

    public static final String SEND_ORDER_INFO = "/medicalcloud/api/prescription/v1/saveOrderInfo";

    public static final String SEND_EMS_INFO = "/medicalcloud/api/prescription/v1/saveLogisticsInfo";
    //国药对接推送处方相关的接口 end


}
