/*
 * Sends a ZK-variant WeChat reminder for the process code on this class. invoke converts param to
 * WeChatPushDoctorRemindVO through JSON and looks up the template stored under the action type
 * name in the config's paramDesc JSON. The two logistics-order payment and refund actions get the
 * doctor's name filled in; every other action gets the current send time. The filled text then
 * replaces paramDesc on the config entity and is pushed through WeChatPushServer.
 */
package com.tormeria.circulation.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.abstracts.WeChatPushServer;
import com.tormeria.circulation.annotation.PresRoamProcessCode;
import com.tormeria.circulation.common.enums.PushWeChatMessageActionTypeEnum;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DynamicServerConfigEntity;
import com.tormeria.circulation.pojo.vo.dynamic.DynamicServerVO;
import com.tormeria.circulation.service.IDynamicServerService;
import com.tormeria.circulation.utils.DateUtils;
import com.tormeria.three.push.vo.WeChatPushDoctorRemindVO;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 微信众康推送问诊发送信息
 */
@PresRoamProcessCode("WE_CHAT_PUSH_MESSAGE_ZK_DOCTOR_REMIND")
@Service("wechatMessageZKPushDoctorRemindServiceImpl")
public class WechatMessageZKPushDoctorRemindServiceImpl implements IDynamicServerService {
    private static final Logger log = LoggerFactory.getLogger(WechatMessageZKPushDoctorRemindServiceImpl.class);

    @Override
    public <T> void invoke(DynamicServerVO dynamicServerVO, T param) {
        log.info("开始推送众康问诊提醒微信推送，参数为：{}", JSON.toJSONString(param));
        WeChatPushDoctorRemindVO weChatPushVO = JSON.parseObject(JSON.toJSONString(param), WeChatPushDoctorRemindVO.class);
        DynamicServerConfigEntity configEntity = dynamicServerVO.getConfigEntity();
        DrugMainEntity drugMainEntity = dynamicServerVO.getDrugMainEntity();
        log.info("开始解析配置");
        JSONObject jsonObject = JSONObject.parseObject(configEntity.getParamDesc());
        //获取枚举类型
        PushWeChatMessageActionTypeEnum pushWeChatMessageActionTypeEnum = PushWeChatMessageActionTypeEnum.valueOf(weChatPushVO.getActionTypeEnum());
        // An action type that is not an enum constant name makes valueOf throw before any template
        // is read.
        switch (pushWeChatMessageActionTypeEnum) {
            case MAIN_LOGISTICS_ORDER_PAY_SUCCESS:
            case MAIN_LOGISTICS_ORDER_REFUND_SUCCESS:
                //修改微信文本信息
                String message = jsonObject.getString(weChatPushVO.getActionTypeEnum()).replace("DOCTOR_NAME", drugMainEntity.getPresDoctorName());
                // For MAIN_LOGISTICS_ORDER_PAY_SUCCESS and MAIN_LOGISTICS_ORDER_REFUND_SUCCESS,
                // every DOCTOR_NAME is swapped for the prescribing doctor's name; the break keeps
                // these cases out of the time substitution.
                jsonObject.put(weChatPushVO.getActionTypeEnum(), message);
                break;
            // Other actions replace SEND_TIME with the moment of the call in the pattern
            // yyyy年MM月dd日 HH:mm:ss, so the text shows the send time, not any stored order time.
            default:
                String messageDefault = jsonObject.getString(weChatPushVO.getActionTypeEnum()).replace("SEND_TIME", DateUtils.formatDate(new Date(), "yyyy年MM月dd日 HH:mm:ss"));
                jsonObject.put(weChatPushVO.getActionTypeEnum(), messageDefault);
        }
        // Runs after both branches: the config entity now carries only the filled message, which
        // is what WeChatPushServer receives.
        configEntity.setParamDesc(jsonObject.getString(weChatPushVO.getActionTypeEnum()));
        WeChatPushServer.pushWeChatMessage(weChatPushVO, configEntity, drugMainEntity);
    }
}
