/*
 * Sends a WeChat subscribe reminder when a delayed message says an order's planned next purchase
 * is due. Lookups chain in a fixed order: the order by id, its prescription by the order's mainId,
 * the drug detail rows by the prescription's xId, then the user's openId by the order's userId. If
 * any of these is missing the method logs and stops without pushing. The template data is built
 * from the drug names, the order's nextBuyTime and a fixed message, and is sent through PushManage
 * to an endpoint under the NodeConfig address. Exceptions are caught and logged, so nothing
 * propagates to the listener container.
 */
package com.tormeria.circulation.rabbitmq;

import com.tormeria.circulation.config.NodeConfig;
import com.tormeria.circulation.manage.AuthManage;
import com.tormeria.circulation.manage.PushManage;
import com.tormeria.circulation.mapper.MosDrugDetailMapper;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugOrderMapper;
import com.tormeria.circulation.pojo.entity.DrugDetailEntity;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugOrderEntity;
import com.tormeria.circulation.utils.DateUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
* @Description: 
 *      商城购药
 *      延迟队列处理--到下次购药时间进行微信推送提醒
*/
@Component
public class DelayedCommerceNextBuyOrderRemindReceiver {

    private static final Logger log = LoggerFactory.getLogger(DelayedCommerceNextBuyOrderRemindReceiver.class);

    @Autowired
    private PushManage pushManage;

    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private MosDrugDetailMapper mosDrugDetailMapper;

    @Autowired
    private NodeConfig nodeConfig;

    @Autowired
    private AuthManage authManage;

    /**
     * The payload is the order id as a plain string. A blank id, a missing order, an empty userId,
     * a missing prescription or an empty drug list each end the method with only a log line.
     */
    @RabbitListener(queues = "commerce.order.next.buy.remind.queue")
    @RabbitHandler
    public void nextBuyOrder(String orderId) {
        log.info("开始执行微信推送,消息id:"+ orderId);
        try {
            if (StringUtils.isBlank(orderId)) {
                log.info("订单id为空，不进行修改");
                return;
            }
            //查询订单信息
            DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryById(orderId);
            if (Objects.isNull(drugOrderEntity)){
                log.error("当前订单为空");
                return;
            }
            if (StringUtils.isEmpty(drugOrderEntity.getUserId())){
                log.error("{}，当前订单用户id为空，不执行推送",drugOrderEntity.getxId());
                return;
            }
            //查询处方信息
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(drugOrderEntity.getMainId());
            if (Objects.isNull(drugMainEntity)){
                log.error("当前处方为空");
                return;
            }
            //查询药品
            List<DrugDetailEntity> drugs = mosDrugDetailMapper.queryByMainId(drugMainEntity.getxId());
            if (CollectionUtils.isEmpty(drugs)) {
                log.info("药品为空，不推送");
                return;
            }
            //查询openid
            String openId = authManage.getUserOpenId(drugOrderEntity.getUserId());

            //开始推送
            Map<String, Map<String,Object>> data = new LinkedHashMap<>();
            Map<String,Object> map1 = new HashMap<>();
            // joining on a parallel stream still keeps list order, so drugs A then B give "A,B".
            String s = drugs.parallelStream().map(DrugDetailEntity::getDrugName).collect(Collectors.joining(","));
            map1.put("value", s);
            data.put("drugName", map1);
            Map<String,Object> map2 = new HashMap<>();
            // The date is rendered with the year, month and day pattern that uses Chinese unit
            // characters. It comes from the order, not from the prescription.
            map2.put("value", DateUtils.formatDate(drugOrderEntity.getNextBuyTime(),"yyyy年MM月dd日"));
            data.put("issue", map2);
            Map<String,Object> map3 = new HashMap<>();
            map3.put("value", "已到您预约的购药时间，请进入小程序复购！");
            data.put("info", map3);

            // The push endpoint is the node address with a fixed path appended, so the address
            // should not end in a slash.
            String url = nodeConfig.getAddress() + "/cloud/push/wechat_message/subscribe_push";

            // The organ passed first is the prescription's presOrgan. The template key and the
            // landing page "pages/index/index" are fixed for this reminder.
            pushManage.iWeChatPush(drugMainEntity.getPresOrgan(),"COMMERCE_ORDER_NEXT_BUY_DRUG_REMIND",openId,data,"pages/index/index",url);
        } catch (Exception e) {
            log.error("出现异常，订单号为{}，错误为{}" ,orderId ,e);
        }
        // The early returns inside the try leave the method before this line. It is reached only
        // after a push attempt finishes or an exception is caught.
        log.info("mq消费完毕!");
    }
}
