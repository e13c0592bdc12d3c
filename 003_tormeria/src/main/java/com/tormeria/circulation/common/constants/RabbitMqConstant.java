/*
 * Holds two RabbitMQ strings: a dotted topic routing key and an exchange-name suffix that begins
 * with a hyphen.
 */
package com.tormeria.circulation.common.constants;

public class RabbitMqConstant {

    //推送路由键
    public static final String PUSH_ROUTER_KEY = "push.msg.umeng.userid";

    //交换机后缀
    public static final String EXCHANGE = "-node-push-topic-exchange";
}
