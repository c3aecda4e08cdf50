/*
 * Serializable holder for one message-center entry: an id, a code and content, plus activity,
 * message, item and link fields. Fields are set and read only through plain getters and setters
 * with no checks, so any string may be null.
 */
package com.jh.qgp.message.dto;

import java.io.Serializable;

/**
 * 消息中心对象
 */
public class BTPMessageDTO implements Serializable {
    private static final long serialVersionUID = 8616958162821968754L;
    private String Id;
    private String Code;
    private String Content;
    // ----拼拼新增字段-----
    private String actId; // 活动id
    private String msgId; // 消息id
    /**
     * Being an int, a missing value reads as 0, which is the same as the activity case listed
     * beside it, so an unset type cannot be told apart from an explicit one.
     */
    private int urlType;// 0.活动,5 商品详情 6.店铺详情
    private String itemId;
    private String linkUrl;// 链接地址

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }


}
