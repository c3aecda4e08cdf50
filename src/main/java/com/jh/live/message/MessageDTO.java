package com.jh.live.message;

public class MessageDTO {
    private String storeId;
    private String appId;
    private String title;
    private String msgContent;
    private String msgId;
    private String timeTxt;
    private String nickName;
    private String msgType;
    private String storeName;
    private String auditInfo;
    private long createTime;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String value) {
        storeId = value;
    }

    public void setAppId(String value) {
        appId = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        title = value;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String value) {
        msgContent = value;
    }

    public void setMsgId(String value) {
        msgId = value;
    }

    public String getTimeTxt() {
        return timeTxt;
    }

    public void setTimeTxt(String value) {
        timeTxt = value;
    }

    public void setNickName(String value) {
        nickName = value;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String value) {
        msgType = value;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String value) {
        storeName = value;
    }

    public String getAuditInfo() {
        return auditInfo;
    }

    public void setAuditInfo(String value) {
        auditInfo = value;
    }

    public void setCreateTime(long value) {
        createTime = value;
    }
}
