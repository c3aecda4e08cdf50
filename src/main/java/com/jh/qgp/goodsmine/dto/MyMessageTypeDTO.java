/*
 * Holds one row of a message-type list: a type id, an unread-count text, an icon resource id, a
 * title and the latest message text. The constructor also turns the count and latest text into two
 * View visibility values, so a list can show or hide the badge and preview directly. The setters
 * for count and latest text leave those two visibility fields as they are.
 */
package com.jh.qgp.goodsmine.dto;

import android.text.TextUtils;
import android.view.View;

public class MyMessageTypeDTO {
    /**
     * Display titles that pair with the type ids below: notificationTypeId 2 goes with the first
     * title, and logisticsTypeId 1 goes with the second.
     */
    public static final String notificationTitle = "通知消息";
    public static final String logisticsTypeTitle = "交易物流";
    public static final int notificationTypeId = 2;
    public static final int logisticsTypeId = 1;
    private int messageType;
    private String messageCount;
    /**
     * Defaults to GONE, but the constructor always overwrites it.
     */
    public int isVisibilityCount = View.GONE;
    public int isVisibilityContent = View.VISIBLE;
    private int messageTypeIconId;
    private String messageTitle;
    private String latestNews;

    public MyMessageTypeDTO(int messageType, String messageCount, int messageTypeIconId, String messageTitle, String latestNews) {
        this.messageType = messageType;
        this.messageCount = messageCount;
        // A null or empty count hides the badge. For example, "" gives GONE and "3" gives VISIBLE.
        isVisibilityCount = TextUtils.isEmpty(messageCount)?View.GONE:View.VISIBLE;
        this.messageTypeIconId = messageTypeIconId;
        this.messageTitle = messageTitle;
        this.latestNews = latestNews;
        // The same rule applies to the preview line: a null or empty latestNews hides it.
        isVisibilityContent = TextUtils.isEmpty(latestNews)?View.GONE:View.VISIBLE;

    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(String messageCount) {
        this.messageCount = messageCount;
    }

    public int getMessageTypeIconId() {
        return messageTypeIconId;
    }

    public void setMessageTypeIconId(int messageTypeIconId) {
        this.messageTypeIconId = messageTypeIconId;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getLatestNews() {
        return latestNews;
    }

    public void setLatestNews(String latestNews) {
        this.latestNews = latestNews;
    }
}
