/*
 * Concrete alarm appender whose webHookUrl and wxOrFsType are injected through setters from
 * Logback configuration. Each alarm goes to a Feishu sender when the type is "fs" and to a WeChat
 * sender otherwise. The sender is created lazily on the first alarm with the configured webhook
 * URL and then reused.
 */
package com.tormeria.circulation.logback;

import com.tormeria.circulation.logback.fs.FeiShuAlarm;
import com.tormeria.circulation.logback.fs.FsAlarmService;
import com.tormeria.circulation.logback.wx.WechatAlarm;
import com.tormeria.circulation.logback.wx.WxAlarmService;

public class AlarmAppender extends AbstractAlarmAppender {

    private String webHookUrl;

    private String wxOrFsType;

    private WxAlarmService alarmService;
    private FsAlarmService fsAlarmService;

    public void setWebHookUrl(String webHookUrl) {
        this.webHookUrl = webHookUrl;
    }

    public void setWxOrFsType(String wxOrFsType) {
        this.wxOrFsType = wxOrFsType;
    }

    // 告警方式：fs 飞书，其他为企业微信
    @Override
    protected void monitor(String messageText) {
        // wxOrFsType must be set before the first alarm; if it is null, equals throws and the base
        // append reports it through addError.
        if(wxOrFsType.equals("fs")){
            // Creating the sender under the lock means concurrent first events build only one
            // sender; the alarm call itself runs outside the lock.
            synchronized (this){
                if(null == fsAlarmService){
                    fsAlarmService = new FeiShuAlarm(webHookUrl);
                }
            }
            fsAlarmService.alarm(messageText);
        }else {
            synchronized (this){
                if(null == alarmService){
                    alarmService = new WechatAlarm(webHookUrl);
                }
            }
            alarmService.alarm(messageText);
        }

    }
}
