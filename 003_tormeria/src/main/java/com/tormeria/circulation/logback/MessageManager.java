/*
 * Sends alarm messages to chat robot webhooks without blocking the caller. Both public methods
 * serialize their message with fastjson and pass the JSON to send, which queues an HTTP POST on a
 * small shared pool of daemon threads. The shared client posts the body, and only non-200 statuses
 * and errors are logged.
 */
package com.tormeria.circulation.logback;

import com.alibaba.fastjson.JSON;
import com.tormeria.circulation.logback.fs.FeiShuMessage;
import com.tormeria.circulation.logback.wx.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.concurrent.CustomizableThreadFactory;

/**
 * 告警消息发送：把消息以 JSON POST 到机器人 webhook，失败只记日志
 */
public class MessageManager {

    private static final Logger log = LoggerFactory.getLogger(MessageManager.class);

    /**
     * One client is shared by all posts. Connecting and leasing a pooled connection are capped at
     * 5 s and each read at 10 s, which limits how long a slow webhook holds a worker.
     */
    private static final CloseableHttpClient CLIENT = HttpClients.custom()
            .setDefaultRequestConfig(RequestConfig.custom().setConnectTimeout(5000).setConnectionRequestTimeout(5000).setSocketTimeout(10000).build())
            .build();

    private static final ExecutorService EXECUTOR = createExecutor();

    private MessageManager() {
    }

    public static void sendMessage(Message message, String url) {
        send(JSON.toJSONString(message), url);
    }

    public static void sendFeiShuMessage(FeiShuMessage message, String url) {
        send(JSON.toJSONString(message), url);
    }

    /**
     * execute can throw RejectedExecutionException, for example after the pool has been shut down.
     * Catching it keeps a delivery problem from reaching the code that raised the alarm.
     */
    private static void send(String body, String url) {
        try {
            EXECUTOR.execute(() -> post(body, url));
        } catch (RuntimeException e) {
            log.warn("告警消息未发送: {}", e.toString());
        }
    }

    private static void post(String body, String url) {
        HttpPost post = new HttpPost(url);
        post.setEntity(new StringEntity(body, ContentType.APPLICATION_JSON));
        // try-with-resources closes the response so its connection is released. Reading the body
        // also consumes the entity when the status is 200.
        try (CloseableHttpResponse response = CLIENT.execute(post)) {
            String result = response.getEntity() == null ? null : EntityUtils.toString(response.getEntity());
            if (response.getStatusLine().getStatusCode() != 200) {
                log.warn("告警消息发送失败, status={}, result={}", response.getStatusLine().getStatusCode(), result);
            }
        } catch (Exception e) {
            log.warn("告警消息发送异常: {}", e.toString());
        }
    }

    private static ExecutorService createExecutor() {
        CustomizableThreadFactory threadFactory = new CustomizableThreadFactory("alarm-message-");
        threadFactory.setDaemon(true);
        // One core thread, growing to two. Because the queue is bounded at 200, the second thread
        // starts only when the queue is full, and after that DiscardOldestPolicy drops the oldest
        // queued message to admit the new one. Daemon threads do not keep the JVM alive, so queued
        // messages can be lost at exit.
        return new ThreadPoolExecutor(1, 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(200),
                threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
    }
}
