/*
 * Text body shared by both robot formats. Only the field that the target format reads needs to be
 * set.
 */
package com.tormeria.circulation.logback;

import lombok.Data;

/**
 * 文本消息体：企业微信用 content，飞书用 text
 */
@Data
public class TextMessage {

    private String content;

    private String text;
}
