/*
 * Sends alarm text to a chat webhook in the background, as the other webhook alarm does, but with
 * a different message shape. msgtype is the text enum value, and the serialized TextMessage goes
 * in the text property before MessageManager.sendMessage posts it to the configured URL.
 */
package com.tormeria.circulation.logback.wx;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.logback.MessageManager;
import com.tormeria.circulation.logback.TextMessage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.springframework.scheduling.concurrent.CustomizableThreadFactory;

public class WechatAlarm implements WxAlarmService {


    private String webHookUrl;


    private ExecutorService executor;

    public WechatAlarm(){}
    public WechatAlarm(String webHookUrl){
        this.webHookUrl = webHookUrl;
        this.executor = Executors.newCachedThreadPool(new CustomizableThreadFactory("wechat-thread-executor-"));
    }

    private Message buildParam(String messageText){
        Message message = new Message();
        message.setMsgtype(MessageTypeEnum.text);
        TextMessage textMessage = new TextMessage();
        // The text goes into the content field here rather than the text field, so the serialized
        // object differs from the other webhook's message.
        textMessage.setContent(messageText);
        JSONObject text = JSONObject.parseObject(JSONObject.toJSONString(textMessage));
        message.setText(text);
        return message;
    }

    @Override
    public boolean alarm(String messageText) {
        // The task is queued and alarm returns true at once. Errors are printed on the pool thread
        // and never reach the caller.
        this.executor.execute(() -> {
            try {
                Message message = this.buildParam(messageText);
                MessageManager.sendMessage(message,this.webHookUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return true;
    }
}
