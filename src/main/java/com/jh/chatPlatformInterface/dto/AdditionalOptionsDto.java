package com.jh.chatPlatformInterface.dto;

/**
 * 网页发给聊天的附加操作项；body 中多项以分隔符相连
 */
public class AdditionalOptionsDto {
    private String callId;
    private String msgType;
    private String title;
    private String url;
    private String body;

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
