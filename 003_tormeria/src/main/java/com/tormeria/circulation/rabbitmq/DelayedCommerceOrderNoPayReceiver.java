/*
 * Cancels a commerce order once its delayed no-pay message arrives. The queued order id is wrapped
 * in a CancelOrderRequestVO and handed to OrderPayService.cancelOrder. Blank ids are ignored, and
 * failures are only logged.
 */
package com.tormeria.circulation.rabbitmq;

import com.tormeria.circulation.pojo.vo.order.CancelOrderRequestVO;
import com.tormeria.circulation.service.OrderPayService;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
* @Description: 超过规定时间未支付，自动取消订单
 * 商城购药
*/
@Component
public class DelayedCommerceOrderNoPayReceiver {

    private static final Logger log = LoggerFactory.getLogger(DelayedCommerceOrderNoPayReceiver.class);

    @Autowired
    private OrderPayService orderPayService;

    @RabbitListener(queues = "commerce.delayed.order.no.pay.queue")
    @RabbitHandler
    public void addMainNoPay(String orderId) {
        log.info("开始执行订单超时未支付执行,消息id:"+ orderId);
        if (StringUtils.isBlank(orderId)) {
            log.info("订单id为空，不进行修改");
            return;
        }
        try {
            // Any exception from cancellation is caught here, so the handler returns normally and
            // the completion log below still runs after a failure.
            orderPayService.cancelOrder(new CancelOrderRequestVO(orderId,1));
        } catch (Exception e) {
            log.error("执行定时取消订单出现问题", e);
        }
        log.info("mq消费完毕!");
    }
}
