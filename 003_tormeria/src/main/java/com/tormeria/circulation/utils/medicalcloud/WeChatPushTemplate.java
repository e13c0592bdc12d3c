/*
 * Holds the keys of push-notification templates, one constant per notification kind.
 */
package com.tormeria.circulation.utils.medicalcloud;

/**
 * The delivery, prescription-passed and prescription-timeout constants share one key, so they
 * select the same template and differ only in name.
 */
public class WeChatPushTemplate {

    //申请进程提醒
    public static final String APPLICATION_SUCCESS_NOTIF = "application_success_notify";
    //服务关闭提醒
    public static final String ORDER_CANCEL_NOTIFY = "order_cancel_notify";
    //服务完成提醒
    public static final String SERVER_FINISHED_NOTIFY = "server_finished_notify";
    //调配进程提醒
    public static final String DELIVERY_FINISHED_NOTIFY = "inquiry_common_notify";
    //处方审核通过提醒
    public static final String PRES_PASS_NOTIFY = "inquiry_common_notify";
    //处方单超时关闭提醒
    public static final String PRES_TIME_OUT_NOTIFY = "inquiry_common_notify";

}
