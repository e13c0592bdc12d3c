/*
 * Schedules delayed messages. Each method sends one string id to the same exchange with its own
 * routing key. A post-processor adds an x-delay header in milliseconds and logs the id before the
 * message goes out.
 */
package com.tormeria.circulation.utils.medicalcloud;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.core.RabbitTemplate;

/**
 * Rabbit mq的延迟队列消息发送
 */
public class RabbitMqUtils {

    private static final Logger log=LoggerFactory.getLogger(RabbitMqUtils.class);
    /**
     * Seconds-to-milliseconds factor for the x-delay header.
     */
    public static final int ONE_THOUSAND = 1000;

    /**
     * Header read by RabbitMQ's delayed-message exchange, holding the delay in milliseconds.
     */
    public static final String DELAY_STRING="x-delay";

    /**
     * 物流延迟
     */

    public static void senderDelayedLogisticsOrder(RabbitTemplate rabbitTemplate, final String logisticsOrderSeq, final Integer sec) {
        // The lambda runs after conversion and before publishing, so the log line means the
        // message was built, not that the broker confirmed it.
        rabbitTemplate.convertAndSend("logistics.delayed_exchange_pre_new", "logistics.delayed_order_routing_key_pre_new",
                logisticsOrderSeq,
                message -> {
                    // This is int arithmetic: 30 s gives 30000. Values above 2147483 overflow, and
                    // a null sec throws on unboxing.
                    message.getMessageProperties().setHeader(DELAY_STRING, sec * ONE_THOUSAND);
                    log.info("senderDelayedLogisticsOrder message to rabbitmq : " + logisticsOrderSeq);
                    return message;
                });
    }

    /**
     * 处方延迟
     */
    public static void senderDelayedPrescriptionOrder(RabbitTemplate rabbitTemplate, final String presId, final Integer sec) {
        // Same exchange as the logistics sender; only the routing key differs.
        rabbitTemplate.convertAndSend("logistics.delayed_exchange_pre_new", "prescription.delayed_order_routing_key_pre_new",
                presId,
                message -> {
                    message.getMessageProperties().setHeader(DELAY_STRING, sec * ONE_THOUSAND);
                    log.info("senderDelayedPrescriptionOrder message to rabbitmq: " + presId);
                    return message;
                });
    }
    /**
     * 主订单延迟
     */
    public static void addMainNoPay(RabbitTemplate rabbitTemplate, final String mainNo, final Integer sec) {
        // Same pattern with the unpaid-main-order routing key; sec has the same int limits.
        rabbitTemplate.convertAndSend("logistics.delayed_exchange_pre_new", "prescription.delayed.main.no.pay.routing.key",
                mainNo,
                message -> {
                    message.getMessageProperties().setHeader(DELAY_STRING, sec * ONE_THOUSAND);
                    log.info("addMainNoPay message to rabbitmq: " + mainNo);
                    return message;
                });
    }


    /**
     * 商城订单未支付延迟
     */
    public static void commerceNoPay(RabbitTemplate template, final String orderId, Integer expireTime) {
        template.convertAndSend("logistics.delayed_exchange_pre_new", "commerce.delayed.order.no.pay.routing.key",
                orderId,
                message -> {
                    // expireTime is in seconds, like sec above, and multiplied as an int.
                    message.getMessageProperties().setHeader(DELAY_STRING, expireTime * ONE_THOUSAND);
                    log.info("send commerceOrderNoPay message to rabbitmq: " + orderId);
                    return message;
                });
    }

    /**
     * 商城次付订单提醒
     */
    public static void commerceNextPayRemind(RabbitTemplate template, final String orderId, final Long remindTime) {
        template.convertAndSend("logistics.delayed_exchange_pre_new", "prescription.commerce.order.next.buy.remind.routing.key",
                orderId,
                message -> {
                    // Long arithmetic here, so remindTime has no int overflow limit, and the
                    // header holds a Long.
                    message.getMessageProperties().setHeader(DELAY_STRING, remindTime * 1000L);
                    log.info("send commerceNextPayRemind message to rabbitmq: " + orderId);
                    return message;
                });
    }

}
