package com.jh.publiccomtactinterface.model;

import android.text.SpannableString;

/**
 * 聊天记录中的一条消息
 */
public class ChatMsgEntity {
    private String message;
    private int type;
    private String url;
    private String dateChar;
    private SpannableString spannableString;

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getDateChar() {
        return dateChar;
    }

    public void setSpannableString(SpannableString spannableString) {
        this.spannableString = spannableString;
    }
}
