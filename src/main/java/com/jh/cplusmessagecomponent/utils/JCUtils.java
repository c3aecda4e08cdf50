/*
 * Maps a message type name, compared case-insensitively, to its drawable resource id and to a
 * statistics code string.
 */
package com.jh.cplusmessagecomponent.utils;

import com.pelmedor.commonlib.R;

public class JCUtils {

    public static int getDrawableId(String msgType) {
        // 0 is returned for null or any unlisted type, since the literal's equalsIgnoreCase
        // returns false for null.
        int drawableId = 0;
        if ("call".equalsIgnoreCase(msgType)) {
            drawableId = R.drawable.jc_call;
        } else if ("crm".equalsIgnoreCase(msgType)) {
            drawableId = R.drawable.jc_crm;
        } else if ("schedule".equalsIgnoreCase(msgType)) {
            drawableId = R.drawable.jc_schedule;
        } else if ("task".equalsIgnoreCase(msgType)) {
            drawableId = R.drawable.jc_task;
        } else if ("undo".equalsIgnoreCase(msgType)) {
            drawableId = R.drawable.jc_undo;
        } else if ("unread".equalsIgnoreCase(msgType)) {
            drawableId = R.drawable.jc_unread;
        }
        return drawableId;
    }


    /**
     * 根据消息类型获取统计code
     *
     * @param msgType
     * @return
     */
    public static String getCode(String msgType) {
        // Null is the result for an unknown or null type; for example "TASK" gives "JCPLus_Task".
        String code = null;
        if ("call".equalsIgnoreCase(msgType)) {
            code = "JCPLus_Call";
        } else if ("crm".equalsIgnoreCase(msgType)) {
            code = "JCPLus_Crm";
        } else if ("schedule".equalsIgnoreCase(msgType)) {
            code = "JCPLus_Schedule";
        } else if ("task".equalsIgnoreCase(msgType)) {
            code = "JCPLus_Task";
        } else if ("undo".equalsIgnoreCase(msgType)) {
            code = "JCPLus_Undo";
        } else if ("unread".equalsIgnoreCase(msgType)) {
            code = "JCPLus_Unread";
        }
        return code;
    }
}
