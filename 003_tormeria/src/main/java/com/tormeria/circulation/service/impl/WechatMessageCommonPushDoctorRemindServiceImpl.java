/*
 * Builds and sends a doctor-reminder message through WeChatPushServer for the process code on this
 * class. invoke converts the generic param to WeChatPushDoctorRemindVO by a JSON round trip. It
 * picks the template keyed by the action type name from the config's paramDesc JSON and fills in
 * the prescribing doctor's name. It then replaces paramDesc on the config entity with that single
 * message before pushing.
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
import com.tormeria.three.push.vo.WeChatPushDoctorRemindVO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 微信通用推送问诊提醒信息
 */
@PresRoamProcessCode("WE_CHAT_PUSH_MESSAGE_COMMON_DOCTOR_REMIND")
@Service("wechatMessageCommonPushDoctorRemindServiceImpl")
public class WechatMessageCommonPushDoctorRemindServiceImpl implements IDynamicServerService {
    private static final Logger log = LoggerFactory.getLogger(WechatMessageCommonPushDoctorRemindServiceImpl.class);

    @Override
    public <T> void invoke(DynamicServerVO dynamicServerVO, T param) {
        log.info("开始推送通用问诊提醒微信推送，参数为：{}", JSON.toJSONString(param));
        // Serializing and re-parsing lets any param type whose field names match become the
        // reminder VO.
        WeChatPushDoctorRemindVO weChatPushVO = JSON.parseObject(JSON.toJSONString(param), WeChatPushDoctorRemindVO.class);
        DynamicServerConfigEntity configEntity = dynamicServerVO.getConfigEntity();
        DrugMainEntity drugMainEntity = dynamicServerVO.getDrugMainEntity();
        log.info("开始解析配置:");
        JSONObject jsonObject = JSONObject.parseObject(configEntity.getParamDesc());
        //获取枚举类型
        PushWeChatMessageActionTypeEnum pushWeChatMessageActionTypeEnum = PushWeChatMessageActionTypeEnum.valueOf(weChatPushVO.getActionTypeEnum());
        // valueOf needs the action type to be an exact enum constant name, else it throws; every
        // constant then takes the default branch.
        switch (pushWeChatMessageActionTypeEnum) {
            default:
                //修改微信文本信息
                String messageOne = jsonObject.getString(weChatPushVO.getActionTypeEnum()).replace("DOCTOR_NAME", drugMainEntity.getPresDoctorName());
                // The template read just above has every DOCTOR_NAME replaced, e.g. 'Dr
                // DOCTOR_NAME replied' with doctor name A becomes 'Dr A replied'.
                jsonObject.put(weChatPushVO.getActionTypeEnum(), messageOne);
                // paramDesc now holds the filled message text instead of the JSON template map, so
                // WeChatPushServer receives only this one message.
                configEntity.setParamDesc(jsonObject.getString(weChatPushVO.getActionTypeEnum()));
                WeChatPushServer.pushWeChatMessage(weChatPushVO, configEntity, drugMainEntity);
        }
    }
}
