/*
 * Sends alarm text to a chat webhook in the background. alarm hands the work to a cached thread
 * pool. On a pool thread, buildParam wraps the text as a "text" message whose content is the
 * serialized TextMessage, and MessageManager posts it to the configured URL. The URL and the pool
 * are set only by the one-argument constructor, and alarm depends on both.
 */
package com.tormeria.circulation.logback.fs;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.logback.MessageManager;
import com.tormeria.circulation.logback.TextMessage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.concurrent.CustomizableThreadFactory;

public class FeiShuAlarm implements FsAlarmService {

    private static final Logger log = LoggerFactory.getLogger(FeiShuAlarm.class);


    private String webHookUrl;


    private ExecutorService executor;

    public FeiShuAlarm(){}
    public FeiShuAlarm(String webHookUrl){
        this.webHookUrl = webHookUrl;
        this.executor = Executors.newCachedThreadPool(new CustomizableThreadFactory("feishu-thread-executor-"));
    }

    private FeiShuMessage buildParam(String messageText){
        FeiShuMessage message = new FeiShuMessage();
        message.setMsg_type("text");
        TextMessage textMessage = new TextMessage();
        textMessage.setText(messageText);
        // The TextMessage is serialized to JSON and parsed back, so the content carries the same
        // fields as a JSONObject.
        JSONObject text = JSONObject.parseObject(JSONObject.toJSONString(textMessage));
        message.setContent(text);
        return message;
    }


    @Override
    public boolean alarm(String messageText) {
        // The task is queued and alarm returns at once. Errors from building or posting are only
        // printed on the worker thread, so alarm returns true whatever happens.
        this.executor.execute(() -> {
            try {
                FeiShuMessage message = this.buildParam(messageText);
                MessageManager.sendFeiShuMessage(message,this.webHookUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return true;
    }
}
