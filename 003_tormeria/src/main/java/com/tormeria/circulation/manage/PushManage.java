/*
 * Wraps HTTP calls to the node gateway that send SMS and WeChat subscription messages, and that
 * fetch the client configuration and openId these messages need. Most URLs are built from
 * NodeConfig.address plus a path constant, while iWeChatPush posts to a URL the caller supplies.
 * The two push methods log and swallow IO failures, getClientCode turns failures into
 * BusinessException, and getOpenId turns reply problems into null.
 */
package com.tormeria.circulation.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.tormeria.circulation.common.constants.URLMedicalConstant;
import com.tormeria.circulation.common.enums.ReturnCodeEnum;
import com.tormeria.circulation.config.NodeConfig;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.utils.HttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 消息推送：短信、微信订阅消息，以及推送所需的客户端配置和 openId
 */
@Component
public class PushManage {

    private static final Logger log = LoggerFactory.getLogger(PushManage.class);

    @Autowired
    private NodeConfig nodeConfig;

    /**
     * Fire-and-forget: the gateway reply is only logged, so a rejected SMS is never reported to
     * the caller. params is nested as a JSON object under "params".
     */
    public void iSMSPush(String smsType, String appCode, String signCode, String templateCode, String phone, Map<String, ?> params) {
        JSONObject body = new JSONObject();
        body.put("smsType", smsType);
        body.put("appCode", appCode);
        body.put("signCode", signCode);
        body.put("templateCode", templateCode);
        body.put("phone", phone);
        body.put("params", params);
        String url = nodeConfig.getAddress() + URLMedicalConstant.SMS_PUSH_URL;
        log.info("发送短信请求url:{}，参数:{}", url, body.toJSONString());
        try {
            String result = HttpUtils.doPost(url, body.toJSONString(), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("发送短信返回:{}", result);
        } catch (IOException e) {
            log.error("发送短信失败,phone={}", phone, e);
        }
    }

    /**
     * Returns the reply's data object mapped to UcConfigurationVO. A transport error, an empty
     * body, a non-success code or a missing data object all raise BusinessException, so a normal
     * return is never null. Malformed JSON throws fastjson's own exception instead.
     */
    public UcConfigurationVO getClientCode(String appCode, String configType) {
        JSONObject body = new JSONObject();
        body.put("appCode", appCode);
        body.put("configType", configType);
        String url = nodeConfig.getAddress() + URLMedicalConstant.GET_CLIENT_CODE;
        log.info("查询客户端配置请求url:{}，参数:{}", url, body.toJSONString());
        String result;
        try {
            result = HttpUtils.doPost(url, body.toJSONString(), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
        } catch (IOException e) {
            log.error("查询客户端配置失败,appCode={}", appCode, e);
            throw new BusinessException("查询客户端配置失败");
        }
        log.info("查询客户端配置返回:{}", result);
        JSONObject jsonObject = JSON.parseObject(result);
        // code is read as a string before the comparison, so a numeric code whose text equals the
        // success value still matches.
        if (jsonObject == null || !ReturnCodeEnum.SUCCEED.getValue().equals(jsonObject.getString("code"))
                || jsonObject.getJSONObject("data") == null) {
            throw new BusinessException("未查询到客户端配置,appCode=" + appCode + ",configType=" + configType);
        }
        return jsonObject.getObject("data", UcConfigurationVO.class);
    }

    /**
     * url is used as given and not built from NodeConfig. data maps each template key to its value
     * object, and a failure is only logged.
     */
    public void iWeChatPush(String appCode, String templateCode, String openId, Map<String, Map<String, Object>> data, String page, String url) {
        JSONObject body = new JSONObject();
        body.put("appCode", appCode);
        body.put("templateCode", templateCode);
        body.put("openId", openId);
        body.put("page", page);
        body.put("data", data);
        log.info("微信推送请求url:{}，参数:{}", url, body.toJSONString());
        try {
            String result = HttpUtils.doPost(url, body.toJSONString(), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("微信推送返回:{}", result);
        } catch (IOException e) {
            log.error("微信推送失败,openId={}", openId, e);
        }
    }

    public String getOpenId(String appCode, String userId) {
        // appCode becomes a path segment between the gateway address and the openId path constant,
        // so each application is addressed under its own path.
        String url = nodeConfig.getAddress() + appCode + URLMedicalConstant.GET_WECHAT_OPENID_URL;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        log.info("查询openId请求url:{}，参数:{}", url, params);
        // This call sits outside the try, so any unchecked exception it throws propagates. Only
        // parsing problems below are turned into null.
        String result = HttpUtils.get(url, params);
        log.info("查询openId返回:{}", result);
        try {
            JSONObject jsonObject = JSON.parseObject(result);
            if (jsonObject == null || !ReturnCodeEnum.SUCCEED.getValue().equals(jsonObject.getString("code"))) {
                return null;
            }
            // data may be an object with an openId field, or the openId itself.
            // {"data":{"openId":"x"}} and {"data":"x"} both return "x", and a missing data returns
            // null.
            Object data = jsonObject.get("data");
            if (data instanceof JSONObject) {
                return ((JSONObject) data).getString("openId");
            }
            return data == null ? null : data.toString();
        } catch (RuntimeException e) {
            log.error("解析openId失败,userId={}", userId, e);
            return null;
        }
    }
}
