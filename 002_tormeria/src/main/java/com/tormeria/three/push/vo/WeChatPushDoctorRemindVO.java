/*
 * Extends the base push message with a doctor's name, an issue text and an info text for a doctor
 * reminder. The id, openId and message type are inherited from WeChatPushVO.
 */
package com.tormeria.three.push.vo;

public class WeChatPushDoctorRemindVO extends WeChatPushVO {
    private String doctorName;
    //问题
    private String issue;
    //更多风险咨询相关医生，及时沟通
    private String info;

    /**
     * Hands the id and message type to the parent's two-argument constructor, which leaves openId
     * null.
     */
    public WeChatPushDoctorRemindVO(String mainId, String actionType) {
        super(mainId, actionType);
        this.doctorName=doctorName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getIssue() {
        return issue;
    }

    public String getInfo() {
        return info;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public WeChatPushDoctorRemindVO() {
    }
}
