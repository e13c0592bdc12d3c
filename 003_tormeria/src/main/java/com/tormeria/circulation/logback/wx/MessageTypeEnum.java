package com.tormeria.circulation.logback.wx;

/**
 * 企业微信机器人消息类型，常量名即 msgtype 的取值
 */
public enum MessageTypeEnum {
    text
}
