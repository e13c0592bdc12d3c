/*
 * Shared static constants for business codes, application codes, push channel types, payment
 * types, fee labels and fixed user-facing texts. The class holds no state or behaviour; callers
 * read its fields directly.
 */
package com.tormeria.circulation.common.constants;

public class BusinessConstant {

    public static final String YYY_BUSI_CODE = "zxzx";

    public static final String SMS_APP_SDK_TYPE = "ali";

    public static final String PATIENT_APPLICATION_CODE = "EHOS_PATIENT";

    public static final String DOCTOR_APPLICATION_CODE = "EHOS_DOCTOR";

    public static final String PATIENT_APP_MSG_APP_CODE = "hytdz";

    public static final String DOCTOR_APP_MSG_APP_CODE = "hytys";

    public static final String SYSTEM_ACTION_TYPE = "system";

    /**
     * Declared as a boxed Long, not a primitive, so comparing it with another Long needs equals
     * rather than ==.
     */
    public static final Long COMMON_DELAY_TIME = 1000L;

    public static final String COURIER_PRICE_MSG = "配送费";

    public static final String SERVICE_FEE_MSG = "药师服务费及保险费";

    /**
     * JSAPI_PAY_TYPE and APP_PAY_TYPE are the two pay-type strings defined here.
     */
    public static final String JSAPI_PAY_TYPE = "JSAPI";

    public static final String APP_PAY_TYPE = "APP";

    //系统默认赠送
    public static final Integer SERVICE_SYSTEM_FREE_TYPE = 2;

    /**
     * Pairs with SERVICE_SYSTEM_FREE_TYPE above: 1 and 2 are the two service type codes held here.
     */
    public static final Integer SERVICE_SYSTEM_POINT_TYPE = 1;

    public static final String PHARMACEUTIST_CODE = "cfgl";

    public static final String PHARMACEUTIST_CODE_ZY = "cfglzy";

    //系统默认的驳回信息
    public static final String BACK_MESSAGE = "审核不通过退款";

    /**
     * SMS_PUSH_TYPE, APP_PUSH_TYPE and WX_PUSH_TYPE are the three push channel type strings
     * defined in this class.
     */
    public static final String SMS_PUSH_TYPE = "sms";

    public static final String APP_PUSH_TYPE = "youmengPush";

    public static final String WX_PUSH_TYPE = "weChatApplets";

    public static final String FREE_HT_EAST = "航天二院东工业区";

    public static final String FREE_HT_WEST = "航天二院西工业区";

    /**
     * Held as the string "0", not a number, so it has to be compared as text.
     */
    public static final String FREE_LOGISTICS = "0";

    public static final String NCEFY_PHONE = "400-000-0000";

    public static final String WORK_SERVICE_CODE ="yyy";
}
