package com.jh.qgp.message.dto;

public class OrderMsgDTO {
    private String flag;
    private String content;
    private String createtime;
    private String code;
    private String id;
    private String orderid;
    private String actid;
    private String urlType;
    private String itemId;
    private String linkUrl;
    public String contentTextColor;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String value) {
        flag = value;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getActid() {
        return actid;
    }

    public String getUrlType() {
        return urlType;
    }

    public String getItemId() {
        return itemId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
