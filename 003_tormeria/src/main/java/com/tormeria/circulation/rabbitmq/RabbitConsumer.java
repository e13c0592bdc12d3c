/*
 * Consumes push-notification messages from a RabbitMQ queue, calls the HTTP endpoint each message
 * describes, records the outcome in the push log table and schedules delayed retries. listen hands
 * each delivery to notifyServiceOrder. That method inserts a log row on a first delivery or
 * reloads it by mainId on a retried copy, sends the request, and judges the reply by its return
 * code. Every delivery is acknowledged in finally. retryNotify then republishes a copy through
 * RabbitProduct, with the next delay step chosen from the expiration recorded in the message's
 * x-death header.
 */
package com.tormeria.circulation.rabbitmq;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.common.constants.RetryCountConstant;
import com.tormeria.circulation.exception.ThirdBusinessException;
import com.tormeria.circulation.manage.ThreeManage;
import com.tormeria.circulation.mapper.MosBusiPushLogMapper;
import com.tormeria.circulation.mapper.PharmaceuticalCompanyMapper;
import com.tormeria.circulation.pojo.entity.MosBusiPushLogEntity;
import com.tormeria.circulation.utils.HttpUtils;
import com.tormeria.three.push.dto.TheGreatForestPresPushDTO;
import com.rabbitmq.client.Channel;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.messaging.handler.annotation.Headers;
import org.springframework.messaging.handler.annotation.Payload;
import org.springframework.stereotype.Component;

@Component
public class RabbitConsumer {
    private static final Logger log = LoggerFactory.getLogger(RabbitConsumer.class);
    /**
     * Publishes the delayed retry copies.
     */
    @Autowired
    private RabbitProduct rabbitProduct;

    @Autowired
    private MosBusiPushLogMapper mosBusiPushLogMapper;

    /**
     * Fetches a fresh access token when a first pass with erpPushAuthFlag 1 fails.
     */
    @Autowired
    private ThreeManage threeManage;

    @Autowired
    private PharmaceuticalCompanyMapper pharmaceuticalCompanyMapper;

    /**
     * 监听第三方推送结果
     */
    @RabbitListener(queues = "third-push-queueA-new", ackMode = "MANUAL")
    public void listen(@Payload RabbitInfo rabbitInfo, @Headers Map<String, Object> headers, Channel channel, Message message) throws IOException {
        notifyServiceOrder(rabbitInfo, headers, channel, message);
    }


    /**
     * 通知业务服务-结果
     *
     * @param rabbitInfo 消息实体
     * @param headers    消息头
     * @param channel    rabbit
     * @param message    rabbit
     * @throws IOException
     */
    public void notifyServiceOrder(@Payload RabbitInfo rabbitInfo, @Headers Map<String, Object> headers, Channel channel, Message message) throws IOException {
        // Stays "0" for a first delivery. For a dead-lettered copy it becomes the TTL that copy
        // expired with, which retryNotify uses to pick the next delay step.
        String originalExpiration = "0";
        //确认消息后再决定是否重试
        boolean needRetry = false;
        try {
            // Only a first pass writes a failed reply to the log; on later passes a failure just
            // leads to another retry.
            boolean firstPushFlag = false;
            //消息消费
            log.info("rabbit\u5373\u65f6\u961f\u5217\u76d1\u542c\u5230\u6d88\u606f{}", JSONObject.toJSONString(rabbitInfo));
            // Fallback row used when a retried copy finds no logged row for its mainId.
            MosBusiPushLogEntity mosBusiPushLogEntity = new MosBusiPushLogEntity();
            //获取业务回调失败后重试的次数
            List<Map<String, Object>> xDeath = (List<Map<String, Object>>) headers.get("x-death");
            log.info("xDeath={}", xDeath);
            if (xDeath != null && !xDeath.isEmpty()) {
                Map<String, Object> entrys = xDeath.get(0);
                // original-expiration is the expiration set in RabbitProduct.convertAndSend. For
                // example, a copy sent by pushB(info, ONE_TIMES) comes back carrying ONE_TIMES
                // here.
                originalExpiration = entrys.get("original-expiration").toString();
                log.info("\u4e1a\u52a1\u56de\u8c03\u5f02\u5e38\u91cd\u8bd5\u65f6\u95f4\u4e3a:{}", originalExpiration);
                // A retried copy updates the row its first pass logged.
                mosBusiPushLogEntity = Objects.requireNonNullElse(mosBusiPushLogMapper.selectByMainId(rabbitInfo.getMainId()), mosBusiPushLogEntity);
            } else {
                //第一次调用业务服务，记录入库
                firstPushFlag = true;
                // Logs mainId, url and the original request before the call, so a retried copy can
                // find this row by mainId.
                mosBusiPushLogEntity = insertMosBusiPushLog(rabbitInfo);
            }
            Integer erpPushAuthFlag = rabbitInfo.getErpPushAuthFlag();
            // With erpPushAuthFlag 1 the url field holds two comma-separated addresses: index 1 is
            // called here, and index 0 is the token address passed to getRequestString. For "a,b",
            // b is called.
            String url = 1 == erpPushAuthFlag ? rabbitInfo.getUrl().split(",")[1] : rabbitInfo.getUrl();
            //业务请求参数
            String notifyReqVo = rabbitInfo.getNotifyReqVo();
            String notifyRestVo = rabbitInfo.getNotifyRestVo();
            String method = rabbitInfo.getMethod();
            log.info("\u5f00\u59cb\u8c03\u7528\u4e1a\u52a1\u63a5\u53e3\u505a\u7ed3\u679c\u901a\u77e5,url={},\u8bf7\u6c42\u53c2\u6570{}", url, notifyReqVo);
            // The parsed notifyRestVo is used only as the query map of a GET.
            JSONObject object = JSONObject.parseObject(notifyRestVo);
            // Stays empty unless a failing first pass with erpPushAuthFlag 1 rebuilds it. An empty
            // value leaves the logged request unchanged.
            String request = "";
            //发起请求
            String result = "";
            // Methods other than post or get send nothing and leave result as an empty string.
            if ("post".equalsIgnoreCase(method)) {
                result = HttpUtils.doPost(url, notifyReqVo, Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            } else if ("get".equalsIgnoreCase(method)) {
                // A GET uses the whole url field, not the split address.
                result = HttpUtils.get(rabbitInfo.getUrl(), (Map) object);
            }
            log.info("\u4e1a\u52a1\u670d\u52a1\u56de\u8c03\u8fd4\u56de\u7ed3\u679c\uff1aresult{}", result);
            // A missing reply is retried without touching the log. The return still runs finally,
            // which acks the delivery and republishes.
            if (null == result) {
                needRetry = true;
                return;
            }
            JSONObject respResult = JSONObject.parseObject(result);
            String code = respResult.getString("returnCode");
            String msg = respResult.getString("msg");
            // For erpPushAuthFlag 1, success is read from result.code instead. "10000" is mapped
            // to "1" so that both reply shapes share the check below: {"result":{"code":"10000"}}
            // passes, and any other code fails.
            if (1 == erpPushAuthFlag) {
                JSONObject respResultStr = respResult.getJSONObject("result");
                code = "10000".equals(respResultStr.getString("code")) ? String.valueOf(1) : respResultStr.getString("code");
                msg = respResult.getString("msg");
            }
            // A success on any pass writes status 1 and the reply. request is empty here, so the
            // stored request stays as first logged.
            if (null != code && String.valueOf(1).equals(code)) {
                log.info("\u8bb0\u5f55\u4e1a\u52a1\u670d\u52a1\u56de\u8c03\u6210\u529f:url={},\u8fd4\u56de\u53c2\u6570{}", rabbitInfo.getUrl(), notifyRestVo);
                rabbitInfo.setNotifyRestVo(result);
                updateMosBusiPushLog(mosBusiPushLogEntity, request, result, 1);
            } else {
                // A failing first pass writes status 2 and then throws, so the catch below marks
                // it for retry. Later failures skip the log update.
                if (firstPushFlag) {
                    //token可能过期，重新获取后记录请求报文
                    if (1 == erpPushAuthFlag) {
                        // The new token changes only the request text stored in the log; the call
                        // above is not repeated with it.
                        request = getRequestString(rabbitInfo.getUrl().split(",")[0], notifyReqVo, rabbitInfo.getPharmaceuticalCompanyId());
                    }
                    updateMosBusiPushLog(mosBusiPushLogEntity, request, result, 2);
                    throw new ThirdBusinessException(msg);
                } else {
                    needRetry = true;
                }
            }
        } catch (Exception e) {
            log.error("\u4e1a\u52a1\u670d\u52a1\u56de\u8c03\u8fd4\u56de\u5f02\u5e38\uff0c\u5f02\u5e38\u539f\u56e0{},\u5f02\u5e38\u4fe1\u606f", e.getMessage(), e);
            // Any exception, including the ThirdBusinessException thrown above, schedules a retry.
            needRetry = true;
        } finally {
            // The delivery is acked even on failure, so the broker does not redeliver it. A retry
            // exists only as a new copy published after the ack.
            channel.basicAck(message.getMessageProperties().getDeliveryTag(), false);
            if (needRetry) {
                retryNotify(rabbitInfo, originalExpiration);
            }
        }
    }

    /**
     * 重试机制
     */
    public void retryNotify(RabbitInfo rabbitInfo, String originalExpiration) {
        try {
            // The delay the current copy expired with selects the next step. ZERO_TIMES sends a
            // copy through pushB that expires after ONE_TIMES. ONE_TIMES sends one through pushC
            // that expires after TWO_TIMES. Any other value ends retrying.
            if (originalExpiration.equals(RetryCountConstant.ZERO_TIMES.toString())) {
                log.info("------------\u4e1a\u52a1\u670d\u52a1\u56de\u8c03\u7b2c\u4e00\u6b21\u91cd\u8bd5-----------");
                rabbitProduct.pushB(rabbitInfo, RetryCountConstant.ONE_TIMES);
            }
            if (originalExpiration.equals(RetryCountConstant.ONE_TIMES.toString())) {
                log.info("------------\u4e1a\u52a1\u670d\u52a1\u56de\u8c03\u7b2c\u4e8c\u6b21\u91cd\u8bd5-----------");
                rabbitProduct.pushC(rabbitInfo, RetryCountConstant.TWO_TIMES);
            }
        } catch (Exception e) {
            // A failed publish is only logged, so no further copy of this message is sent.
            log.error("\u91cd\u8bd5\u673a\u5236\u8fd4\u56de\u5f02\u5e38\uff0c\u5f02\u5e38\u539f\u56e0{},\u5f02\u5e38\u4fe1\u606f", e.getMessage(), e);
        }
    }

    /**
     * 第一次新增业务推送日志信息
     */
    public MosBusiPushLogEntity insertMosBusiPushLog(RabbitInfo rabbitInfo) {
        // A new row with only mainId, url and the original request set; status and response are
        // filled in later by updateMosBusiPushLog.
        MosBusiPushLogEntity mosBusiPushLogEntity = new MosBusiPushLogEntity();
        mosBusiPushLogEntity.setMainId(rabbitInfo.getMainId());
        mosBusiPushLogEntity.setUrl(rabbitInfo.getUrl());
        mosBusiPushLogEntity.setRequestParams(rabbitInfo.getNotifyReqVo());
        mosBusiPushLogMapper.insertSelective(mosBusiPushLogEntity);
        return mosBusiPushLogEntity;
    }

    /**
     * 修改业务推送日志信息
     */
    public void updateMosBusiPushLog(MosBusiPushLogEntity mosBusiPushLogEntity, String request, String result, Integer status) {
        // Callers pass 1 for a successful reply and 2 for a failed first pass.
        mosBusiPushLogEntity.setStatus(status);
        // An empty request keeps the stored request parameters.
        if (StringUtils.isNotEmpty(request)) {
            mosBusiPushLogEntity.setRequestParams(request);

        }
        mosBusiPushLogEntity.setResponseResult(result);
        mosBusiPushLogMapper.updateByPrimaryKeySelective(mosBusiPushLogEntity);
    }

    /**
     * 获取业务请求报文
     */
    public String getRequestString(String url, String notifyReqVo, String pharmaceuticalCompanyId) {
        //获取新的token
        String accessToken = threeManage.getTheGreatForestAccessToken(url, pharmaceuticalCompanyId);
        //转成对应实体，保存新的token
        TheGreatForestPresPushDTO theGreatForestPresPushDTO = JSONObject.parseObject(notifyReqVo, TheGreatForestPresPushDTO.class);
        // Only app_auth_token is replaced; every other field comes from notifyReqVo as parsed into
        // TheGreatForestPresPushDTO.
        theGreatForestPresPushDTO.setApp_auth_token(accessToken);
        //设置请求参数
        return JSON.toJSONString(theGreatForestPresPushDTO);
    }

}
