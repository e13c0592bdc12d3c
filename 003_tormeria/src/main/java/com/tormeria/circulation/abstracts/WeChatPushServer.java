/*
 * Handles the WeChat push step for a prescription. The parameter becomes a JSONObject, and the
 * prescription named by its mainId is loaded. The prescription must have a patient user id and
 * must not be an e-commerce prescription, and an openId must be found for its organ and patient.
 * When all three hold, the openId is added to the JSON and passed to the injected
 * IDynamicServerService. The static pushWeChatMessage builds the template message from a config's
 * paramDesc and sends it through the PushManage held in a static field.
 */
package com.tormeria.circulation.abstracts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.annotation.PresRoamProcessCode;
import com.tormeria.circulation.common.enums.PrescriptionSourceEnum;
import com.tormeria.circulation.manage.PushManage;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DynamicServerConfigEntity;
import com.tormeria.circulation.pojo.vo.dynamic.DynamicServerVO;
import com.tormeria.three.push.vo.WeChatPushDoctorRemindVO;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.PostConstruct;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 类名称: WeChatPushServer
 * 类描述: 对接微信推送服务
 */
@Slf4j
@Component
@PresRoamProcessCode(value = "DOCKING_WE_CHAT_PUSH")
public class WeChatPushServer extends AbstractDynamicServer {

    @Autowired
    private PushManage pushManage;

    /** 在当前类型注入了pushManage后，将pushManage赋值，供静态方法使用 */
    @Autowired
    private static PushManage PUSH_MANAGE;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    /**
     * 模板id在param中定义的key
     */
    public static final String TEMPLATE_CODE_NAME = "templateCode";
    /**
     * 跳转到小程序界面时，url在param中定义的key
     */
    public static final String JUMP_URL_NAME = "jumpUrl";
    /**
     * 推送时传的data在param中定义的key
     */
    public static final String DATA_NAME = "data";

    /**
     * 将pushManage通过注入的时候进行赋值
     */
    @PostConstruct
    public void init() {
        // Copies the injected instance into the static field so the static pushWeChatMessage can
        // reach it; PUSH_MANAGE is null until this runs.
        this.PUSH_MANAGE = pushManage;
    }

    @Override
    protected <T> void execute(DynamicServerConfigEntity dynamicServerConfigEntity, T t) {
        log.info("开始执行微信推送服务总方法，参数为: {}", JSON.toJSONString(t));


        // Kept as a mutable JSONObject because openId is put into it before the service call.
        JSONObject weChatPushJSON = JSON.parseObject(JSON.toJSONString(t));


        log.info("查询处方");
        DrugMainEntity drugMainEntity = mosDrugMainMapper.selectByPrimaryKey(weChatPushJSON.getString("mainId"));
        // A missing record here only returns, whereas the other servers throw for a missing
        // prescription. The e-commerce check below compares prescriptionSource, not order source.
        if (Objects.isNull(drugMainEntity) || StringUtils.isEmpty(drugMainEntity.getPatientUserId())) {
            log.error("当前处方或者处方用户id不存在，不执行推送。");
            return;
        }
        //电商订单不执行推送
        if(PrescriptionSourceEnum.E_COMMERCE.getValue().equals(drugMainEntity.getPrescriptionSource())){
            log.info("电商订单不执行方法!");
            return;
        }


        log.info("开始查找openId:");

        String openId = PUSH_MANAGE.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId());

        if (StringUtils.isEmpty(openId)){
            log.error("没找到openId，取消推送！");
            return;
        }

        weChatPushJSON.put("openId", openId);

        // The service receives the enriched JSON rather than the original parameter.
        this.iDynamicServerService.invoke(new DynamicServerVO(dynamicServerConfigEntity, drugMainEntity), weChatPushJSON);
        log.info("请求微信推送结束！");

    }

    public static void pushWeChatMessage(WeChatPushDoctorRemindVO weChatPushVO, DynamicServerConfigEntity configEntity, DrugMainEntity drugMainEntity) {
        // paramDesc must be a JSON object holding templateCode, jumpUrl and a data object whose
        // every value is itself a JSON object.
        JSONObject paramJSON = JSONObject.parseObject(configEntity.getParamDesc());
        log.info("解析完毕:{}", paramJSON.toJSONString());
        log.info("appCode={},templateCode={},openId={}", drugMainEntity.getPresOrgan(), paramJSON.getString(TEMPLATE_CODE_NAME), weChatPushVO.getOpenId());

        JSONObject pushDataJson = paramJSON.getJSONObject(DATA_NAME);
        Map< String, Map<String,Object>> dataMap = new HashMap<>();
        Set<String> keys = pushDataJson.keySet();
        for (String s : keys) {
            // Each data entry becomes its own map; for example, data {"first":{"value":"x"}} gives
            // dataMap first -> {value=x}.
            HashMap<String, Object> map = JSON.parseObject(pushDataJson.getString(s), HashMap.class);
            dataMap.put(s, map);
        }

        // The jump URL is jumpUrl with the prescription's xId appended; for example, "pages/a?id="
        // and "42" give "pages/a?id=42". The config's requestUrl is passed as the last argument.
        PUSH_MANAGE.iWeChatPush(drugMainEntity.getPresOrgan(), paramJSON.getString(TEMPLATE_CODE_NAME), weChatPushVO.getOpenId(), dataMap, paramJSON.getString(JUMP_URL_NAME) + drugMainEntity.getxId(), configEntity.getRequestUrl());
    }

}
