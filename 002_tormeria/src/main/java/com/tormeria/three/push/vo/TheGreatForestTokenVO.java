package com.tormeria.three.push.vo;

import lombok.Data;

/**
 * 大参林erp获取token返回结果
 */
@Data
public class TheGreatForestTokenVO {

    /**
     * 返回码 10000 成功
     */
    private String code;

    /**
     * 返回消息
     */
    private String msg;

    /**
     * token信息
     */
    private TheGreatForestTokenDataVO data;
}
