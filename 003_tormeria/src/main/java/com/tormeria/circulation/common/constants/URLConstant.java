/*
 * Relative endpoint paths for hospital and doctor base data, HIS diagnosis, prescription status,
 * sync and pre-settlement, CA stamps, logistics sieve and freight, payment order creation and
 * WeChat push. Most values equal the constants of the same name in URLMedicalConstant, and
 * QUERY_HOSPITAL_URL equals HYT_QUERY_HOSPITALID there, so a path edited in one class is not
 * edited in the other.
 */
package com.tormeria.circulation.common.constants;

public class URLConstant {

    public static final String  QUERY_HOSPITAL_URL = "/cloud/doctorbasedata/getOrganByOrganName";

    public static final String NCEFY_HIS_GET_DIAGNOSIS_URL="/nandaer-front/diagnoses/getDiagnoses";

    public static final String GET_DOCTOR_INFO_BY_DOCTOR_HIS_CODE = "/cloud/doctorbasedata/doctor/getDoctorInfoByCode";

    public static final String NCEFY_CA_STAMP_URL = "/cloud/ca/nd2/getNd2Stamp";

    public static final String HIS_HYT_PRES_STATE_URL = "/hyt-his/api/v1/prescription/getPrescriptionStatus";

    public static final  String LOGISTICS_SIVEORDER_URL  = "/access/sfmedical/sieveOrder";

    public static final String LOGISTICS_FREIGHT_URL = "/access/sfmedical/freightQuery";

    public static final String HIS_HYT_SYNC_PRES_URL = "/hyt-his/api/v1/card/queryPrescription";

    public static final String HIS_HYT_PRE_SETTLEMENT = "/hyt-his/api/v1/prescription/preSettlement";

    /**
     * 支付 下单
     */
    public static final String PAY_CREATE_ORDER = "/payment/trade/create-order";

    /**
     * Unlike most paths in this class, this one is not identical to its namesake in
     * URLMedicalConstant: here it starts with a slash, there it does not. Likewise
     * PAY_CREATE_ORDER here carries a /payment prefix that the one there lacks.
     */
    public static final String WECHAT_PUSH_URL = "/cloud/push/wechat_message/subscribe_push";
}
