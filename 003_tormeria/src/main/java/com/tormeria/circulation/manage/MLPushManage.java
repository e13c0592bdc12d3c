/*
 * Sends prescription data and prescription status updates to an external ML endpoint whose URL and
 * signing key come from the caller. Both methods run the same sequence. They log the request
 * without appSecret, stamp a millisecond timestamp on it, and build headers with appId, appSecret,
 * mchId, timeStamp and a SHAUtil signature. They then POST the JSON body and treat an empty body
 * or a code other than "200" as failure. Nothing is returned on success; each failure surfaces as
 * a BusinessException.
 */
package com.tormeria.circulation.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.tormeria.circulation.config.MLPushMainConfig;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.utils.HttpUtils;
import com.tormeria.circulation.utils.SHAUtil;
import com.tormeria.ml.pojo.vo.MLPushMainRequestVO;
import com.tormeria.ml.pojo.vo.MLUpdateSynchronizationMainStatusVO;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MLPushManage {
    private static final Logger log = LoggerFactory.getLogger(MLPushManage.class);

    @Autowired
    private MLPushMainConfig mlPushMainConfig;

    /**
     * 推送电子处方单到美零。
     *
     * @param requestUrl
     * @param mlPushMainRequestVO
     * @param sinKey
     */
    public void pushMain(String requestUrl, MLPushMainRequestVO mlPushMainRequestVO, String sinKey) {
        // keep the app secret out of the log
        SimplePropertyPreFilter logFilter = new SimplePropertyPreFilter();
        logFilter.getExcludes().add("appSecret");
        // The request is logged before its timestamp is set, so the logged parameters do not show
        // the value that is signed and sent.
        log.info("开始请求美零推送处方接口，参数为{}", JSON.toJSONString(mlPushMainRequestVO, logFilter));
        log.info("请求链接为：{}", requestUrl);

        //签名计算。
        mlPushMainRequestVO.setTimeStamp(String.valueOf(new Date().getTime()));

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("appId", mlPushMainRequestVO.getAppId());
        headerMap.put("appSecret", mlPushMainRequestVO.getAppSecret());
        headerMap.put("mchId", mlPushMainRequestVO.getMchId());
        headerMap.put("timeStamp", String.valueOf(new Date().getTime()));
        // The sign covers the request object as it stands here with the caller's key; any change
        // made to the request after this line would not be covered.
        headerMap.put("sign", SHAUtil.createSign(mlPushMainRequestVO, sinKey));

        try {
            // Credentials and the sign travel in headers, while the body carries the serialized
            // request, including its timestamp.
            String result = HttpUtils.doPost(requestUrl, JSON.toJSONString(mlPushMainRequestVO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType(), headerMap);
            log.info("result : {}", result);
            if (StringUtils.isEmpty(result)) {
                throw new BusinessException("调用美零推送处方接口，返回数据为空");
            }
            JSONObject jsonObject = JSON.parseObject(result);
            // getString turns a numeric code into text, so both 200 and "200" pass this check.
            if (!"200".equals(jsonObject.getString("code"))) {
                log.error("调用美零推送处方接口，返回数据为失败:消息为：{},数据为{}", jsonObject.getString("msg"), jsonObject.getString("data"));
                throw new BusinessException("出现错误，状态为" + jsonObject.getString("msg") + ",消息为:" + jsonObject.getString("data"));
            }

            log.info("推送成功！返回数据为:{}", result);
        } catch (Exception e) {
            // This catch also receives the BusinessExceptions thrown above, so their messages
            // reach the caller with an extra prefix.
            log.error("调用美零推送处方接口，返回数据为失败" + e.getMessage(), e);
            throw new BusinessException("调用美零推送处方接口，返回数据为失败" + e.getMessage());
        }
    }

    /**
     * 同步美零推送后的处方的状态
     *
     * @param requestUrl
     * @param mlUpdateOrderMainStatusVO
     * @param signKey
     */
    public void updateMainStatus(String requestUrl, MLUpdateSynchronizationMainStatusVO mlUpdateOrderMainStatusVO, String signKey) {
        // keep the app secret out of the log
        SimplePropertyPreFilter logFilter = new SimplePropertyPreFilter();
        logFilter.getExcludes().add("appSecret");
        log.info("开始请求美零同步处方状态接口，参数为{}", JSON.toJSONString(mlUpdateOrderMainStatusVO, logFilter));
        log.info("请求链接为：{}", requestUrl);

        //签名计算。
        mlUpdateOrderMainStatusVO.setTimeStamp(String.valueOf(new Date().getTime()));

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("appId", mlUpdateOrderMainStatusVO.getAppId());
        headerMap.put("appSecret", mlUpdateOrderMainStatusVO.getAppSecret());
        headerMap.put("mchId", mlUpdateOrderMainStatusVO.getMchId());
        headerMap.put("timeStamp", String.valueOf(new Date().getTime()));
        // The sign is computed over the status object with the caller's key after the timestamp is
        // in place.
        headerMap.put("sign", SHAUtil.createSign(mlUpdateOrderMainStatusVO, signKey));

        try {
            String result = HttpUtils.doPost(requestUrl, JSON.toJSONString(mlUpdateOrderMainStatusVO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType(), headerMap);
            log.info("result : {}", result);
            if (StringUtils.isEmpty(result)) {
                throw new BusinessException("调用美零同步处方状态接口，返回数据为空");
            }
            JSONObject jsonObject = JSON.parseObject(result);
            // Any code other than "200", including a missing code, is treated as a failed sync.
            if (!"200".equals(jsonObject.getString("code"))) {
                log.error("调用美零同步处方状态接口，返回数据为失败:消息为：{},数据为{}", jsonObject.getString("msg"), jsonObject.getString("data"));
                throw new BusinessException("出现错误，状态为" + jsonObject.getString("msg") + ",消息为:" + jsonObject.getString("data"));
            }

            log.info("同步成功！返回数据为:{}", result);
        } catch (Exception e) {
            // Every failure here, from HTTP, parsing or the checks above, is rethrown as one
            // BusinessException carrying the original message.
            log.error("调用美零同步处方状态接口，返回数据为失败" + e.getMessage(), e);
            throw new BusinessException("调用美零同步处方接口，返回数据为失败" + e.getMessage());
        }
    }
}
