/*
 * Holds one push payload as three strings: a template code, the data body and a jump URL. Each
 * setter stores its argument unchanged, so null or empty values pass through as they are.
 */
package com.tormeria.three.push.vo;

public class WeChatPushDataVO{
    //模板id
    private String tempCode;
    //数据
    private String data;
    //跳转url
    private String jumpUrl;

    public String getTempCode() {
        return tempCode;
    }

    public String getData() {
        return data;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setTempCode(String tempCode) {
        this.tempCode = tempCode;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
