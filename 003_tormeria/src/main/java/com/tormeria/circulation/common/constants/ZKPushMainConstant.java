/*
 * Three strings for the prescription push: a fixed organization code and two order paths. The
 * insert path starts with a slash and the cancel path does not.
 */
package com.tormeria.circulation.common.constants;

//推送处方相关常量
public class ZKPushMainConstant {
    //本机构编码
    public static final String ORGAN_CODE = "40001";
    public static final String PUSH_SEND_MAIN_URL = "/api/Order/InsertOrder";
    public static final String CANCEL_MAIN_URL = "api/Order/CancelOrder";

}
