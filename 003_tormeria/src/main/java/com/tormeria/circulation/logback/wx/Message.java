/*
 * fastjson writes an enum by its name, so MessageTypeEnum.text appears as "text" in the JSON.
 */
package com.tormeria.circulation.logback.wx;

import com.alibaba.fastjson.JSONObject;

import lombok.Data;

/**
 * 企业微信机器人消息 {"msgtype":"text","text":{"content":"..."}}
 */
@Data
public class Message {

    private MessageTypeEnum msgtype;

    private JSONObject text;
}
