/*
 * Publishes RabbitInfo messages through AmqpTemplate. pushA sends straight to exchange A. pushB
 * and pushC go through convertAndSend to exchange B with a per-message expiration and persistent
 * delivery. RabbitConsumer reads that expiration back from x-death to pick its next retry step.
 */
package com.tormeria.circulation.rabbitmq;

import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.amqp.core.MessageDeliveryMode;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * RabbitMq生产者
 */
@Component
public class RabbitProduct {

    @Autowired
    private AmqpTemplate amqpTemplate;

    /**
     * 普通发送
     *
     * @param rabbitInfo 消息参数
     */
    public void pushA(RabbitInfo rabbitInfo) {
        // No expiration is set on this copy, so it never carries an original-expiration value.
        amqpTemplate.convertAndSend(
                "third-push-exchangeA-new", "notifyKey-new", rabbitInfo);
    }

    /**
     * 延时队列发送
     *
     * @param rabbitInfo 消息参数
     */
    public void pushB(RabbitInfo rabbitInfo, int millis) {
        // pushB and pushC differ only in routing key; the caller passes the delay in milliseconds.
        convertAndSend(rabbitInfo, "notifyKey-new", millis);
    }

    public void pushC(RabbitInfo rabbitInfo, int millis) {
        convertAndSend(rabbitInfo, "notifyKeyC-new", millis);
    }

    /**
     * @param rabbitInfo 消息参数
     * @param rongKey    路由键
     */
    public void convertAndSend(RabbitInfo rabbitInfo, String rongKey, int millis) {
        amqpTemplate.convertAndSend(
                "third-push-exchangeB-new", rongKey, rabbitInfo,
                msg -> {
                    //超时时间
                    msg.getMessageProperties().setExpiration(String.valueOf(millis));
                    //持久化消息内容
                    msg.getMessageProperties().setDeliveryMode(MessageDeliveryMode.PERSISTENT);
                    return msg;
                }
        );
    }
}
