package com.tormeria.circulation.rabbitmq;

import lombok.Data;

import java.io.Serializable;

/**
 * @desc 发送信息
 */

@Data
public class RabbitInfo implements Serializable {

    /**
     * 地址
     */
    private String url;

    /**
     * 接口类型
     */
    private Integer type;

    /**
     * 方法类型：get/post
     */
    private String method;

    /**
     * 通知第三方请求参数
     */
    private String notifyReqVo;

    /**
     * 通知第三第返回参数
     */
    private String notifyRestVo;

    /**
     * 主表Id
     */
    private String mainId;

    /**
     * 药企id
     */
    private String pharmaceuticalCompanyId;


    /**
     * 0:表示无需处理，1：开始调用三方服务平台
     */
    private Integer erpPushAuthFlag;


}
