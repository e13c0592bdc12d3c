/*
 * The getter keeps the name msg_type, so fastjson writes that key unchanged, and content carries
 * the nested text object.
 */
package com.tormeria.circulation.logback.fs;

import com.alibaba.fastjson.JSONObject;

import lombok.Data;

/**
 * 飞书机器人消息 {"msg_type":"text","content":{"text":"..."}}
 */
@Data
public class FeiShuMessage {

    private String msg_type;

    private JSONObject content;
}
