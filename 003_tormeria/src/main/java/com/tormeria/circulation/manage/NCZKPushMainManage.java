/*
 * Posts a prescription push or a prescription cancel request as JSON to a URL the caller supplies,
 * and turns any reply that is not a success into a BusinessException. Both methods follow the same
 * steps: serialise the VO, POST it as UTF-8 application/json, reject an empty body, then require
 * an escaped success marker in the raw reply text. They share no state, so they can be called in
 * any order.
 */
package com.tormeria.circulation.manage;

import com.alibaba.fastjson.JSON;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.utils.HttpUtils;
import com.tormeria.three.zkhouse.pojo.vo.ZKRequestCancelMainVO;
import com.tormeria.three.zkhouse.pojo.vo.ZKRequestPushSendMainVO;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class NCZKPushMainManage {

    private static final Logger log = LoggerFactory.getLogger(NCZKPushMainManage.class);

    /**
     * Completes normally only when the reply contains the success marker; every other outcome ends
     * in a BusinessException.
     */
    public void cancelMainOrder(String requestUrl, ZKRequestCancelMainVO zkRequestPushSendMainVO) {
        log.info("开始请求众康货仓撤销处方接口，路径为{}，参数为{}", requestUrl, JSON.toJSONString(zkRequestPushSendMainVO));
        try {
            String result = HttpUtils.doPost(requestUrl, JSON.toJSONString(zkRequestPushSendMainVO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("result : {}", result);
            if (StringUtils.isEmpty(result)) {
                throw new BusinessException("调用众康货仓撤销处方接口，返回数据为空");
            }

            // The literal holds real backslash characters, so it matches only text in which the
            // quotes are escaped, such as a reply carrying "{\"resultcode\":\"1000\",...}" as a
            // string; an unescaped {"resultcode":"1000"} does not match.
            if (!result.contains("{\\\"resultcode\\\":\\\"1000\\\"")) {
                log.error("调用众康货仓撤销处方接口，返回数据为失败:消息为：{}", result);
                throw new BusinessException("出现错误，消息为:" + result);
            }
            log.info("撤销成功！返回数据为:{}", result);
        } catch (Exception e) {
            log.error("调用众康货仓撤销处方接口，返回数据为失败" + e.getMessage(), e);
            // Every failure lands here, including the BusinessExceptions thrown a few lines up,
            // and is re-thrown with this prefix before the inner message. The original exception
            // goes only to the log and is not attached to the new one.
            throw new BusinessException("调用众康货仓撤销处方接口，返回数据为失败" + e.getMessage());
        }
    }

    /**
     * 调用众康货仓推送处方信息
     * @param requestUrl
     * @param zkRequestPushSendMainVO
     */
    public void pushMainOrder(String requestUrl, ZKRequestPushSendMainVO zkRequestPushSendMainVO) {
        log.info("开始请求众康货仓推送处方接口，路径为{}，参数为{}", requestUrl, JSON.toJSONString(zkRequestPushSendMainVO));
        try {
            String result = HttpUtils.doPost(requestUrl, JSON.toJSONString(zkRequestPushSendMainVO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("result : {}", result);
            if (StringUtils.isEmpty(result)) {
                throw new BusinessException("调用众康货仓推送处方接口，返回数据为空");
            }

            // Same escaped-marker check as in cancelMainOrder, with the same literal.
            if (!result.contains("{\\\"resultcode\\\":\\\"1000\\\"")) {
                log.error("调用众康货仓推送处方接口，返回数据为失败:消息为：{}", result);
                throw new BusinessException("出现错误，消息为:" + result);
            }
            log.info("推送成功！返回数据为:{}", result);
        } catch (Exception e) {
            log.error("调用众康货仓推送处方接口，返回数据为失败" + e.getMessage(), e);
            throw new BusinessException("调用众康货仓推送处方接口，返回数据为失败" + e.getMessage());
        }
    }
}
