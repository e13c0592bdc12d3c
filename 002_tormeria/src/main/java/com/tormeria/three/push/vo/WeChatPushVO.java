/*
 * Serves as the base class for push messages, holding a main record id, an openId and a message
 * type string; WeChatPushDoctorRemindVO extends it. Fields can be filled through one of the three
 * constructors, or through setters afterwards.
 */
package com.tormeria.three.push.vo;

public class WeChatPushVO {
    private String mainId;
    private String openId;
    //消息类型
    private String actionTypeEnum;

    public WeChatPushVO() {
    }

    /**
     * Sets only the id and the type, leaving openId null until setOpenId is called.
     */
    public WeChatPushVO(String mainId, String actionTypeEnum) {
        this.mainId = mainId;
        this.actionTypeEnum = actionTypeEnum;
    }

    public String getMainId() {
        return mainId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getActionTypeEnum() {
        return actionTypeEnum;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setActionTypeEnum(String actionTypeEnum) {
        this.actionTypeEnum = actionTypeEnum;
    }

    public WeChatPushVO(String mainId, String openId, String actionTypeEnum) {
        this.mainId = mainId;
        this.openId = openId;
        this.actionTypeEnum = actionTypeEnum;
    }

}
