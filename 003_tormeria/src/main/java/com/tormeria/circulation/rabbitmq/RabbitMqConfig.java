/*
 * Declares the RabbitMQ setup for delayed processing as Spring beans: six durable queues, one
 * delayed-message exchange that routes like a direct exchange, five bindings from queues to that
 * exchange, a message converter that limits Java deserialization, and a separate topic exchange.
 * Publishers send to EXCHANGE_NAME with one of the routing-key constants, and after the delay the
 * exchange delivers the message to the queue bound with exactly that key. The name and key
 * constants are public so that producers and listeners share the same strings.
 */
package com.tormeria.circulation.rabbitmq;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.CustomExchange;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.core.TopicExchange;
import org.springframework.amqp.support.converter.MessageConverter;
import org.springframework.amqp.support.converter.SimpleMessageConverter;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * rabbitMq 配置类
 */
@Configuration
public class RabbitMqConfig {


    /**
     * 延迟处理订单的rabbitmq队列名
     */
    public static final String DELAYED_QUEUE_NAME = "logistics.delayed.order.test_pre_new";

    /**
     * 延迟处理处方的rabbitmq队列名
     */
    public static final String DELAYED_PRESCRIPTION_QUEUE_NAME = "prescription.delayed.order.test_pre_new";

    /**
     * 处理处方重复推送的rabbitMQ队列名
     */
    public static final String ADD_PRESCRIPTION_ORDER_REPEAT_QUEUE_NAME = "prescription.add.order.repeat.test_pre_new";

    /**
     * rabbitmq  交换器名  ExchangeName
     */
    public static final String EXCHANGE_NAME = "logistics.delayed_exchange_pre_new";

    /**
     * 订单延迟处理的 routingKey
     */
    public static final String DELAY_ORDER_ROUTING_KEY = "logistics.delayed_order_routing_key_pre_new";
    /**
     * 处方延迟处理的 routingKey
     */
    public static final String DELAY_PRESCRIPTION_ORDER_ROUTING_KEY = "prescription.delayed_order_routing_key_pre_new";

    /**
     * 新增处方超时支付的取消队列详情
     */
    public static final String ADD_PRESCRIPTION_NO_PAY_QUEUE_NAME = "prescription.delayed.main.no.pay.queue";
    /**
     * Routing key that delivers to ADD_PRESCRIPTION_NO_PAY_QUEUE_NAME through
     * bindingMainNoPayProcessing.
     */
    public static final String ADD_PRESCRIPTION_NO_PAY_PROCESSING_ROUTING_KEY = "prescription.delayed.main.no.pay.routing.key";

    /**
     * 零售超时支付的取消队列详情
     */
    public static final String COMMERCE_ORDER_NO_PAY_QUEUE_NAME = "commerce.delayed.order.no.pay.queue";
    /**
     * 零售模式下处方药的下次领药提醒
     */
    public static final String COMMERCE_ORDER_NEXT_BUY_REMIND_QUEUE_NAME = "commerce.order.next.buy.remind.queue";

    /**
     * Routing key that delivers to COMMERCE_ORDER_NO_PAY_QUEUE_NAME through
     * bindingCommerceOrderNoPay.
     */
    public static final String COMMERCE_ORDER_NO_PAY_PROCESSING_ROUTING_KEY = "commerce.delayed.order.no.pay.routing.key";
    /**
     * Routing key for COMMERCE_ORDER_NEXT_BUY_REMIND_QUEUE_NAME; its prefix is not the queue
     * name's prefix, so producers must use this constant rather than build the key from the queue
     * name.
     */
    public static final String COMMERCE_ORDER_NEXT_BUY_REMIND_ROUTING_KEY = "prescription.commerce.order.next.buy.remind.routing.key";

    /**
     * 延迟订单队列
     */
    @Bean
    public Queue queue() {
        // The single-argument Queue constructor makes a durable, non-exclusive, non-auto-delete
        // queue; it receives messages sent with DELAY_ORDER_ROUTING_KEY through binding().
        return new Queue(DELAYED_QUEUE_NAME);
    }

    /**
     * 零售超时支付的队列
     * @return
     */
    @Bean
    public Queue commerceOrderNoPay(){
        // Receives messages sent with COMMERCE_ORDER_NO_PAY_PROCESSING_ROUTING_KEY through
        // bindingCommerceOrderNoPay.
        return new Queue(COMMERCE_ORDER_NO_PAY_QUEUE_NAME);
    }
    /**
     * 零售模式下 下次领药提醒
     */
    @Bean
    public Queue commerceNextBuyOrderRemind(){
        // Receives messages sent with COMMERCE_ORDER_NEXT_BUY_REMIND_ROUTING_KEY through
        // bindingCommerceNextBuyOrderRemind.
        return new Queue(COMMERCE_ORDER_NEXT_BUY_REMIND_QUEUE_NAME);
    }

    /**
     * 处方队列
     */
    @Bean
    public Queue prescriptionQueue() {
        // Receives messages sent with DELAY_PRESCRIPTION_ORDER_ROUTING_KEY through
        // bindingPrescription.
        return new Queue(DELAYED_PRESCRIPTION_QUEUE_NAME);
    }

    /**
     * 重复添加订单的队列
     */
    @Bean
    public Queue addOrderQueue(){
        return new Queue(ADD_PRESCRIPTION_ORDER_REPEAT_QUEUE_NAME);
    }

    /**
     * 主单超时支付默认取消队列
     *
     * @return
     */
    @Bean
    public Queue prescriptionNoPayQueue() {
        // Receives messages sent with ADD_PRESCRIPTION_NO_PAY_PROCESSING_ROUTING_KEY through
        // bindingMainNoPayProcessing.
        return new Queue(ADD_PRESCRIPTION_NO_PAY_QUEUE_NAME);
    }


    /**
     * 交换机
     */
    @Bean
    CustomExchange customExchange() {
        // These arguments are passed to the broker when it declares the exchange.
        Map<String, Object> properties = new HashMap<>();
        // The delayed-message exchange holds each message for the time in its x-delay header, then
        // routes it as this type. With direct routing, a message reaches only the queues bound
        // with its exact routing key.
        properties.put("x-delayed-type", "direct");
        // The x-delayed-message type needs the broker's delayed message exchange plugin. With
        // durable true and autoDelete false, the exchange survives broker restarts and stays in
        // place when no queue is bound to it.
        return new CustomExchange(EXCHANGE_NAME, "x-delayed-message", true, false, properties);
    }

    /**
     * 绑定处方队列与交换机
     */
    @Bean
    Binding bindingPrescription() {
        // Because @Configuration classes are proxied, prescriptionQueue() and customExchange()
        // return the container's singleton beans, so no second queue or exchange is created.
        // noargs() finishes the custom-exchange builder into a Binding that has no extra
        // arguments.
        return BindingBuilder.bind(prescriptionQueue()).to(customExchange()).with(DELAY_PRESCRIPTION_ORDER_ROUTING_KEY).noargs();
    }
    /**
     * 绑定零售下次领药提醒与交换机
     */
    @Bean
    Binding bindingCommerceNextBuyOrderRemind(){
        // Same pattern: the next-buy-remind queue receives messages sent with
        // COMMERCE_ORDER_NEXT_BUY_REMIND_ROUTING_KEY.
        return BindingBuilder.bind(commerceNextBuyOrderRemind()).to(customExchange()).with(COMMERCE_ORDER_NEXT_BUY_REMIND_ROUTING_KEY).noargs();
    }
    /**
     * 绑定零售购药超时与交换机
     */
    @Bean
    Binding bindingCommerceOrderNoPay(){
        // The no-pay queue for retail orders receives messages sent with
        // COMMERCE_ORDER_NO_PAY_PROCESSING_ROUTING_KEY.
        return BindingBuilder.bind(commerceOrderNoPay()).to(customExchange()).with(COMMERCE_ORDER_NO_PAY_PROCESSING_ROUTING_KEY).noargs();
    }

    /**
     * 绑定订单交换机和订单队列
     */
    @Bean
    Binding binding() {
        // The order queue from queue() receives messages sent with DELAY_ORDER_ROUTING_KEY.
        return BindingBuilder.bind(queue()).to(customExchange()).with(DELAY_ORDER_ROUTING_KEY).noargs();
    }

    /**
     * 绑定主单超时支付取消队列与交换机
     */
    @Bean
    Binding bindingMainNoPayProcessing() {
        // The main-order no-pay queue receives messages sent with
        // ADD_PRESCRIPTION_NO_PAY_PROCESSING_ROUTING_KEY.
        return BindingBuilder.bind(prescriptionNoPayQueue()).to(customExchange()).with(ADD_PRESCRIPTION_NO_PAY_PROCESSING_ROUTING_KEY).noargs();
    }


    /**
     * RabbitInfo 以 Java 序列化收发，只允许反序列化该类
     */
    @Bean
    public MessageConverter messageConverter() {
        // SimpleMessageConverter sends Strings as text, byte arrays as they are, and other
        // Serializable objects by Java serialization.
        SimpleMessageConverter converter = new SimpleMessageConverter();
        // On receipt, a Java-serialized payload is deserialized only if its class matches one of
        // these patterns: RabbitInfo by exact name, or anything in java.lang. Any other class
        // makes the conversion fail with an exception.
        converter.setAllowedListPatterns(Arrays.asList(RabbitInfo.class.getName(), "java.lang.*"));
        return converter;
    }

    /**
     * 上饶模拟云推送的交换机
     */
    @Bean
    public TopicExchange shangRaoPushExchange(){
        // The single-argument constructor gives a durable, non-auto-delete topic exchange, which
        // matches routing keys against dot-separated patterns; no binding in this class uses it.
        return new TopicExchange("-node-push-topic-exchange");
    }

}
